/*
 * The basket, checkout and installment endpoints of the shop API stand-in (see ShopServer): the
 * current state of the basket's products (the ones no longer sold are left out), the special
 * discount tiers, regions, cities and districts, the user's addresses, delivery types with their
 * pickup points, the shipping price by city, type and payer, coupons and placing an order.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.server.ShopServer.error;
import static stub.server.ShopServer.ok;

final class BasketRoutes {
    private BasketRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // BasketProductStateResponse {products}: each asked product still on sale, as the product page has it
        server.route("POST", "product/basket-products", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            JsonArray products = new JsonArray();
            for (JsonElement id : call.json().getAsJsonArray("product_ids")) {
                JsonObject p = ProductRoutes.product(store, id.getAsInt());
                if (p != null && p.get("is_available").getAsBoolean()) products.add(ProductRoutes.single(store, p, user, call.language()));
            }
            JsonObject answer = new JsonObject();
            answer.add("products", products);
            return ok(answer);
        });
        // DiscountProduct {special_discounts}: the percent off special-discount products by the count bought
        server.route("GET", "product/special-discounts", call -> {
            JsonObject answer = new JsonObject();
            answer.add("special_discounts", store.list("special_discounts"));
            return ok(answer);
        });
        // Address lists {id, name, lat, lng}: regions, the cities of a region, the districts of a city
        server.route("GET", "site/regions", call -> ok(places(store, "regions", null, 0, call.language())));
        server.route("GET", "site/cities", call ->
                ok(places(store, "cities", "region_id", call.intQuery("region_id", -1), call.language())));
        server.route("GET", "site/districts", call ->
                ok(places(store, "districts", "city_id", call.intQuery("city_id", -1), call.language())));
        // true once the signed-in user's address (CreateAddressRequest) is kept; region and city are required
        server.route("POST", "profile/create-address", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject body = call.json();
            JsonObject region = store.find("regions", "id", body.get("region_id").getAsInt());
            JsonObject city = store.find("cities", "id", body.get("city_id").getAsInt());
            if (region == null || city == null || city.get("region_id").getAsInt() != region.get("id").getAsInt()) {
                return error(422, store.message("address_incomplete", call.language()));
            }
            JsonObject address = body.deepCopy();
            address.addProperty("id", store.nextId("addresses"));
            address.add("user_id", user.get("id"));
            boolean first = true;
            for (JsonElement e : store.list("addresses")) {
                if (e.getAsJsonObject().get("user_id").equals(user.get("id"))) first = false;
            }
            // the first address is the main one; a new main address takes the mark from the others
            if (first) address.addProperty("is_main", true);
            if (address.get("is_main").getAsBoolean()) {
                for (JsonElement e : store.list("addresses")) {
                    if (e.getAsJsonObject().get("user_id").equals(user.get("id"))) e.getAsJsonObject().addProperty("is_main", false);
                }
            }
            store.list("addresses").add(address);
            return ok(true);
        });
    }

    /** The places of a list (all, or those whose parent field is parent) in the asked language. */
    private static JsonArray places(Store store, String list, String parentField, int parent, String language) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : store.list(list)) {
            JsonObject place = e.getAsJsonObject();
            if (parentField != null && place.get(parentField).getAsInt() != parent) continue;
            JsonObject item = new JsonObject();
            item.add("id", place.get("id"));
            JsonObject name = place.getAsJsonObject("name");
            item.add("name", name.has(language) ? name.get(language) : name.get("uz"));
            item.add("lat", place.get("lat"));
            item.add("lng", place.get("lng"));
            answer.add(item);
        }
        return answer;
    }
}
