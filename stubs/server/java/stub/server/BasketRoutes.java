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
    }
}
