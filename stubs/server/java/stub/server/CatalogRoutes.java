/*
 * The home feed, product list, search, favourite and category endpoints of the shop API stand-in
 * (see ShopServer): banners, stories, list types, weekly deals and the category tree of
 * catalog.json, and its products filtered, sorted and paged as each request asks.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static stub.server.ShopServer.error;
import static stub.server.ShopServer.ok;

final class CatalogRoutes {
    private CatalogRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // MainBanner list, in their sort order
        server.route("GET", "product/banner", call -> ok(store.list("banners")));
        // StoryResponse {stories}
        server.route("GET", "story/list", call -> {
            JsonObject data = new JsonObject();
            data.add("stories", store.list("stories"));
            return ok(data);
        });
        // ProductListType list: the tabs of the home feed, named in the asked language
        server.route("GET", "product/list-type", call -> ok(listTypes(store, call)));
        // ProductList of the products with a running weekly discount, paged
        server.route("GET", "product/weekly-product-list", call -> {
            List<JsonObject> weekly = new ArrayList<>();
            for (JsonObject p : products(store, call)) if (p.get("discount_till").getAsLong() > 0) weekly.add(p);
            return ok(page(null, weekly, call.intQuery("page", 1), call.intQuery("pageSize", 20)));
        });
        // HomeData: the banners, root categories, weekly deals, list types and stories of the home
        // feed in one answer, with the strip of stories then categories
        server.route("GET", "home", call -> {
            JsonObject home = new JsonObject();
            home.add("bannerList", store.list("banners"));
            JsonArray categories = children(store, 0, lang(call));
            home.add("categoryList", categories);
            JsonArray weekly = new JsonArray();
            for (JsonObject p : products(store, call)) if (p.get("discount_till").getAsLong() > 0) weekly.add(p);
            home.add("weeklyList", weekly);
            home.add("typeList", listTypes(store, call));
            home.add("storyList", store.list("stories"));
            JsonArray strip = new JsonArray();
            for (JsonElement e : store.list("stories")) strip.add(chip(e.getAsJsonObject(), "image", "", true));
            for (JsonElement e : categories) strip.add(chip(e.getAsJsonObject(), "mobile_image", null, false));
            home.add("storiesAndCategories", strip);
            return ok(home);
        });
        // Sort list: the orders a product list can be sorted in
        server.route("GET", "product/static-filters", call -> {
            JsonArray sorts = new JsonArray();
            for (JsonElement e : store.list("sorts")) {
                JsonObject s = e.getAsJsonObject(), sort = new JsonObject();
                sort.addProperty("key", s.get("key").getAsString());
                sort.addProperty("name", s.get("name_" + lang(call)).getAsString());
                sorts.add(sort);
            }
            return ok(sorts);
        });
        // Filter list of a category: the filters of the category and of its ancestors
        server.route("GET", "product/category-filters", call -> {
            int categoryId = call.intQuery("category_id", -1);
            JsonArray filters = new JsonArray();
            for (JsonElement e : store.list("category_filters")) {
                JsonObject f = e.getAsJsonObject();
                if (!within(store, categoryId, f.get("category_id").getAsInt())) continue;
                JsonObject filter = new JsonObject();
                filter.addProperty("attribute", f.get("attribute").getAsString());
                filter.addProperty("option_name", f.get("option_name_" + lang(call)).getAsString());
                filter.addProperty("options_slug", f.get("options_slug").getAsString());
                filter.add("values", f.get("values"));
                filters.add(filter);
            }
            return ok(filters);
        });
        // ProductList for a ProductListRequest: categories (with their subcategories), brands,
        // search key, options, price bounds and list type; sorted by sort_by; one page
        server.route("POST", "product/list", call -> {
            JsonObject request = call.json();
            Set<Integer> categories = ids(request, "categories"), brands = ids(request, "brands");
            String key = string(request, "search_key").toLowerCase(Locale.ROOT);
            long min = number(request, "min_price"), max = number(request, "max_price");
            int listType = (int) number(request, "list_type");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : products(store, call)) {
                if (!categories.isEmpty() && categories.stream().noneMatch(c -> within(store, p.get("category_id").getAsInt(), c))) continue;
                if (!brands.isEmpty() && !brands.contains(p.get("brand_id").getAsInt())) continue;
                if (!key.isEmpty() && !p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(key)) continue;
                long price = p.get("trust_price").getAsLong();
                if (min > 0 && price < min || max > 0 && price > max) continue;
                if (listType > 0 && !ids(p, "list_types").contains(listType)) continue;
                if (!matchesOptions(p, request)) continue;
                found.add(p);
            }
            found.sort(order(string(request, "sort_by")));
            String name = null;
            if (categories.size() == 1) {
                JsonObject category = store.find("categories", "id", categories.iterator().next());
                if (category != null) name = category.get("name_" + lang(call)).getAsString();
            }
            return ok(page(name, found, (int) Math.max(number(request, "page"), 1), (int) Math.max(number(request, "pageSize"), 1)));
        });
        // Boolean: the product added to (is_add 1) or removed from (0) the user's favourites
        server.route("GET", "product/add-to-favourite", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            int id = call.intQuery("product_id", -1);
            if (!user.has("favourites")) user.add("favourites", new JsonArray());
            JsonArray favourites = user.getAsJsonArray("favourites");
            favourites.remove(new com.google.gson.JsonPrimitive(id));
            if (call.intQuery("is_add", 0) == 1) favourites.add(id);
            return ok(true);
        });
        // [Product]: one page (page, pageSize) of the signed-in user's favourites, in catalogue order
        server.route("GET", "product/favourite-list", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : products(store, call)) if (p.get("is_favourite").getAsBoolean()) found.add(p);
            int page = Math.max(call.intQuery("page", 1), 1), size = Math.max(call.intQuery("pageSize", 10), 1);
            JsonArray answer = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) answer.add(found.get(i));
            return ok(answer);
        });
        // RootCategory {categories}: the top of the category tree
        server.route("GET", "category/root", call -> {
            JsonObject data = new JsonObject();
            data.add("categories", children(store, 0, lang(call)));
            return ok(data);
        });
        // Category list: the direct children of category_id
        server.route("GET", "category/children", call -> ok(children(store, call.intQuery("category_id", -1), lang(call))));
    }

    /** ProductListType list, each named in the asked language. */
    private static JsonArray listTypes(Store store, ShopServer.Call call) {
        JsonArray types = new JsonArray();
        for (JsonElement e : store.list("list_types")) {
            JsonObject t = e.getAsJsonObject(), type = new JsonObject();
            type.add("id", t.get("id"));
            type.addProperty("name", t.get("name_" + lang(call)).getAsString());
            types.add(type);
        }
        return types;
    }

    /** StoriesAndCategories: one chip of the home strip (a story has no name). */
    private static JsonObject chip(JsonObject o, String image, String name, boolean story) {
        JsonObject chip = new JsonObject();
        chip.add("id", o.get("id"));
        chip.add("image", o.get(image));
        chip.addProperty("name", name != null ? name : o.get("name").getAsString());
        chip.addProperty("isStory", story);
        return chip;
    }

    private static String lang(ShopServer.Call call) {
        return "ru".equals(call.language()) ? "ru" : "uz";
    }

    /** The catalogue's products, each marked is_favourite for the signed-in user. */
    private static List<JsonObject> products(Store store, ShopServer.Call call) {
        JsonObject user = store.user(call.header("x-access-token"));
        Set<Integer> favourites = user == null ? Set.of() : ids(user, "favourites");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("is_favourite", favourites.contains(p.get("id").getAsInt()));
            list.add(p);
        }
        return list;
    }

    /** Whether category id is ancestor or one of its ancestors. */
    private static boolean within(Store store, int id, int ancestor) {
        for (int c = id; c > 0; ) {
            if (c == ancestor) return true;
            JsonObject category = store.find("categories", "id", c);
            c = category == null ? 0 : category.get("parent_id").getAsInt();
        }
        return false;
    }

    /** Every option of the request ({key, ids}) must share a value with the product's. */
    private static boolean matchesOptions(JsonObject product, JsonObject request) {
        if (!request.has("options") || !request.get("options").isJsonArray()) return true;
        JsonObject own = product.getAsJsonObject("options");
        for (JsonElement e : request.getAsJsonArray("options")) {
            JsonObject option = e.getAsJsonObject();
            Set<Integer> wanted = ids(option, "ids");
            if (wanted.isEmpty()) continue;
            Set<Integer> values = ids(own, option.get("key").getAsString());
            values.retainAll(wanted);
            if (values.isEmpty()) return false;
        }
        return true;
    }

    private static Comparator<JsonObject> order(String sortBy) {
        Comparator<JsonObject> byId = Comparator.comparingInt(p -> p.get("id").getAsInt());
        Comparator<JsonObject> byPrice = Comparator.comparingLong(p -> p.get("trust_price").getAsLong());
        switch (sortBy) {
            case "cheap": return byPrice.thenComparing(byId);
            case "expensive": return byPrice.reversed().thenComparing(byId);
            case "new": return byId.reversed();
            case "popular": return Comparator.<JsonObject>comparingInt(p -> p.get("review_count").getAsInt()).reversed().thenComparing(byId);
            default: return byId;
        }
    }

    /** ProductList {name, count, products} of one page. */
    private static JsonObject page(String name, List<JsonObject> all, int page, int size) {
        JsonObject data = new JsonObject();
        data.addProperty("name", name);
        data.addProperty("count", all.size());
        JsonArray products = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) products.add(all.get(i));
        data.add("products", products);
        return data;
    }

    /** Category list of the children of parent, named in the language. */
    private static JsonArray children(Store store, int parent, String lang) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("parent_id").getAsInt() != parent) continue;
            JsonObject category = c.deepCopy();
            category.addProperty("name", c.get("name_" + lang).getAsString());
            list.add(category);
        }
        return list;
    }

    private static Set<Integer> ids(JsonObject o, String field) {
        Set<Integer> set = new HashSet<>();
        if (o != null && o.has(field) && o.get(field).isJsonArray()) for (JsonElement e : o.getAsJsonArray(field)) set.add(e.getAsInt());
        return set;
    }

    private static String string(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static long number(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsLong() : 0;
    }
}
