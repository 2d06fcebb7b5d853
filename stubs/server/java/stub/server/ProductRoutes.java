/*
 * The product page, review and question endpoints of the shop API stand-in (see ShopServer): a
 * product of the catalogue with its details from product.json, its reviews and questions (paged,
 * newest first), posting a question or a review (kept, and counted on the page after), review
 * photos, the installment offers computed from the price, and the bought products still waiting
 * for a review.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static stub.server.ShopServer.error;
import static stub.server.ShopServer.ok;

final class ProductRoutes {
    private ProductRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // SingleProduct: the catalogue product with its details, reviews, questions and offers
        server.route("GET", "product/single", call -> {
            JsonObject product = product(store, call.intQuery("id", -1));
            if (product == null) return error(404, store.message("product_not_found", call.language()));
            return ok(single(store, product, store.user(call.header("x-access-token")), call.language()));
        });
        // ReviewsPaging {count, items}
        server.route("GET", "product/get-list-reviews", call ->
                ok(page(of(store, "reviews", call.intQuery("product_id", -1)), call.intQuery("page", 1), call.intQuery("pageSize", 10))));
        // QuestionPaging {count, items}
        server.route("GET", "product/get-list-questions", call -> {
            List<JsonObject> questions = new ArrayList<>();
            for (JsonObject q : of(store, "questions", call.intQuery("product_id", -1))) questions.add(question(q));
            return ok(page(questions, call.intQuery("page", 1), call.intQuery("pageSize", 10)));
        });
        // "1" once the signed-in user's question is kept
        server.route("POST", "product/post-question", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject body = call.json();
            if (body.get("description").getAsString().trim().isEmpty()) {
                return error(422, store.message("question_empty", call.language()));
            }
            JsonObject question = entry(store, "questions", user, body);
            store.list("questions").add(question);
            return ok("1");
        });
        // Review: the signed-in user's review, kept; the product no longer waits for one
        server.route("POST", "product/post-review", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject body = call.json();
            if (body.get("description").getAsString().trim().isEmpty()) {
                return error(422, store.message("review_empty", call.language()));
            }
            JsonObject review = entry(store, "reviews", user, body);
            review.addProperty("vote", body.get("vote").getAsInt());
            store.list("reviews").add(review);
            JsonArray pending = store.list("pending_reviews");
            for (int i = pending.size() - 1; i >= 0; i--) {
                JsonObject p = pending.get(i).getAsJsonObject();
                if (p.get("user_id").getAsInt() == user.get("id").getAsInt()
                        && p.get("product_id").getAsInt() == review.get("product_id").getAsInt()) {
                    review.add("order_id", p.get("order_id"));
                    pending.remove(i);
                }
            }
            return ok(review);
        });
        // One photo of a review (multipart "file"): kept, and served from the URL added to the
        // review's images
        server.route("POST", "product/upload-review-photo", call -> {
            if (store.user(call.header("x-access-token")) == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject review = store.find("reviews", "id", call.intQuery("review_id", -1));
            if (review == null) return error(404, store.message("review_not_found", call.language()));
            JsonArray images = review.getAsJsonArray("images");
            String path = "review-photo/" + review.get("id").getAsInt() + "-" + (images.size() + 1);
            JsonObject photo = new JsonObject();
            photo.addProperty("path", path);
            photo.addProperty("data", Base64.getEncoder().encodeToString(call.part("file")));
            store.list("review_photos").add(photo);
            images.add(server.url() + path);
            return ok(true);
        });
        server.route("GET", "review-photo/.+", call -> {
            JsonObject photo = store.find("review_photos", "path", call.path);
            if (photo == null) return error(404, store.message("review_not_found", call.language()));
            return new ShopServer.Reply(Base64.getDecoder().decode(photo.get("data").getAsString()), "image/jpeg");
        });
        // RangeInstallmentPrice: the smallest and largest price an installment company takes
        server.route("GET", "installment/price-range", call -> {
            long max = 0;
            for (JsonElement c : store.list("installment_companies")) max = Math.max(max, c.getAsJsonObject().get("max_limit").getAsLong());
            JsonObject range = new JsonObject();
            range.addProperty("min", 0);
            range.addProperty("max", max);
            range.addProperty("min_for_passport_images", max / 2);
            return ok(range);
        });
        // MyPendingReviewsResponse {count, items}: the user's bought products without a review,
        // only those of the last order when is_last_order
        server.route("GET", "profile/pending-reviews-by-order", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            boolean lastOrder = Boolean.parseBoolean(call.query.getOrDefault("is_last_order", "false"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : store.list("pending_reviews")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("user_id").getAsInt() != user.get("id").getAsInt()) continue;
                if (lastOrder && !p.get("last_order").getAsBoolean()) continue;
                JsonObject product = product(store, p.get("product_id").getAsInt());
                JsonObject item = new JsonObject();
                item.addProperty("created_at", p.get("created_at").getAsString());
                item.addProperty("main_image", product.get("image").getAsString());
                item.addProperty("order_id", p.get("order_id").getAsInt());
                item.addProperty("product_id", p.get("product_id").getAsInt());
                item.addProperty("product_name", product.get("name").getAsString());
                items.add(item);
            }
            return ok(page(items, call.intQuery("page", 1), call.intQuery("pageSize", 10)));
        });
    }

    /** The product of the catalogue (catalog.json's "products"). */
    static JsonObject product(Store store, int id) {
        return store.find("products", "id", id);
    }

    static JsonObject single(Store store, JsonObject p, JsonObject user, String language) {
        int id = p.get("id").getAsInt();
        JsonObject details = store.data.getAsJsonObject("product_details").getAsJsonObject(String.valueOf(id));
        if (details == null) details = new JsonObject();
        JsonObject s = new JsonObject();
        for (String key : new String[] {"has_discount", "has_installment", "id", "min_installment", "name", "old_price",
                "partner_price", "product_installments", "trust_price", "url", "is_available", "discount_till",
                "is_special_discount", "corner_badge"}) {
            s.add(key, p.get(key));
        }
        s.add("actual_price", p.get("price"));
        s.addProperty("main_image", p.get("image").getAsString());
        if (p.has("brand_id")) {
            JsonObject brand = new JsonObject();
            brand.add("id", p.get("brand_id"));
            brand.add("name", p.get("brand"));
            s.add("brand", brand);
        }
        s.addProperty("category", details.has("category") ? details.get("category").getAsString() : "");
        s.addProperty("description", details.has("description") ? details.get("description").getAsString() : "");
        s.addProperty("model", details.has("model") ? details.get("model").getAsString() : "");
        s.add("images", details.has("images") ? details.get("images") : p.get("images"));
        s.add("characteristics", details.has("characteristics") ? details.get("characteristics") : new JsonArray());
        s.addProperty("state", details.has("state") ? details.get("state").getAsInt() : 2);
        s.addProperty("quantity", details.has("quantity") ? details.get("quantity").getAsInt() : -1000);
        s.addProperty("is_tshirt", details.has("is_tshirt") && details.get("is_tshirt").getAsBoolean());
        s.add("marker", details.has("marker") ? details.get("marker") : JsonNull.INSTANCE);
        s.addProperty("is_favourite", user != null && user.has("favourites") && user.getAsJsonArray("favourites").contains(p.get("id")));
        s.addProperty("is_bought", user != null && bought(store, user, id));

        List<JsonObject> reviews = of(store, "reviews", id);
        List<JsonObject> questions = new ArrayList<>();
        for (JsonObject q : of(store, "questions", id)) questions.add(question(q));
        JsonArray all = new JsonArray();
        double votes = 0;
        for (JsonObject r : reviews) {
            all.add(r);
            votes += r.get("vote").getAsInt();
        }
        s.add("review", all);
        JsonObject stat = new JsonObject();
        stat.addProperty("read_count", 0);
        stat.addProperty("review_count", reviews.size());
        stat.addProperty("share_count", 0);
        stat.addProperty("vote", reviews.isEmpty() ? 0 : Math.round(votes / reviews.size() * 10) / 10.0);
        int wishes = 0;
        for (JsonElement u : store.list("users")) {
            JsonObject o = u.getAsJsonObject();
            if (o.has("favourites") && o.getAsJsonArray("favourites").contains(p.get("id"))) wishes++;
        }
        stat.addProperty("wish_count", wishes);
        s.add("stat", stat);
        JsonObject rq = new JsonObject();
        rq.add("reviews", page(reviews, 1, 3));
        rq.add("questions", page(questions, 1, 3));
        s.add("reviews_and_questions", rq);

        JsonArray similar = new JsonArray();
        for (JsonElement e : store.list("products")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() != id && o.get("category_id").equals(p.get("category_id"))) similar.add(o);
        }
        s.add("similar", similar);
        s.add("installments", p.get("has_installment").getAsBoolean() ? installments(store, p.get("price").getAsLong(), language) : new JsonArray());
        return s;
    }

    /**
     * InstallmentByCompany for each period any company offers, with each company's payments; the
     * periods are labelled in the language.
     */
    static JsonArray installments(Store store, long price, String language) {
        String label = store.message("months", language);
        TreeSet<Integer> periods = new TreeSet<>();
        for (JsonElement c : store.list("installment_companies")) {
            for (Map.Entry<String, JsonElement> e : c.getAsJsonObject().getAsJsonObject("percent").entrySet()) periods.add(Integer.parseInt(e.getKey()));
        }
        JsonArray result = new JsonArray();
        for (int months : periods) {
            JsonArray companies = new JsonArray();
            boolean active = false;
            for (JsonElement e : store.list("installment_companies")) {
                JsonObject c = e.getAsJsonObject();
                JsonElement percent = c.getAsJsonObject("percent").get(String.valueOf(months));
                if (percent == null) continue;
                long total = price * (100 + percent.getAsInt()) / 100;
                boolean fits = price <= c.get("max_limit").getAsLong();
                active |= fits;
                JsonObject company = new JsonObject();
                for (String key : new String[] {"company_id", "company_logo", "company_name", "info", "max_limit"}) company.add(key, c.get(key));
                company.addProperty("is_active", fits);
                company.addProperty("label", String.format(label, months));
                company.addProperty("monthly", (total + months - 1) / months);
                company.addProperty("total", total);
                company.add("corner_badge", JsonNull.INSTANCE);
                companies.add(company);
            }
            JsonObject period = new JsonObject();
            period.addProperty("type", months);
            period.addProperty("label", String.format(label, months));
            period.addProperty("periods", months);
            period.addProperty("is_active", active);
            period.add("companies", companies);
            result.add(period);
        }
        return result;
    }

    /** The product's entries of a list, newest first. */
    private static List<JsonObject> of(Store store, String list, int productId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list(list)) {
            if (e.getAsJsonObject().get("product_id").getAsInt() == productId) found.add(e.getAsJsonObject());
        }
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get("created_at").getAsLong()).reversed());
        return found;
    }

    /** A new review or question of the user on the body's product. */
    private static JsonObject entry(Store store, String list, JsonObject user, JsonObject body) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", store.nextId(list));
        entry.addProperty("product_id", body.get("product_id").getAsInt());
        entry.add("user_id", user.get("id"));
        entry.addProperty("user", user.getAsJsonObject("profile").get("full_name").getAsString());
        entry.add("user_avatar", JsonNull.INSTANCE);
        entry.addProperty("description", body.get("description").getAsString());
        entry.add("answer", JsonNull.INSTANCE);
        entry.add("admin", JsonNull.INSTANCE);
        entry.add("images", new JsonArray());
        entry.addProperty("created_at", System.currentTimeMillis() / 1000);
        return entry;
    }

    /** QuestionItem: the stored question with its answer flag. */
    private static JsonObject question(JsonObject q) {
        JsonObject item = q.deepCopy();
        item.addProperty("has_answer", !q.get("answer").isJsonNull());
        item.addProperty("vote", 0);
        item.add("images_s3", new JsonArray());
        return item;
    }

    private static boolean bought(Store store, JsonObject user, int productId) {
        for (JsonElement e : store.list("pending_reviews")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("user_id").getAsInt() == user.get("id").getAsInt() && p.get("product_id").getAsInt() == productId) return true;
        }
        return false;
    }

    /** {count, items} of one page of the list (pages count from 1). */
    private static JsonObject page(List<JsonObject> all, int page, int size) {
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(all.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("count", all.size());
        result.add("items", items);
        return result;
    }
}
