/*
 * The coupon endpoints of the shop API stand-in (see ShopServer): the signed-in user's coupons and
 * activating a coupon by its code, seeded from coupons.json.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import static stub.server.ShopServer.error;
import static stub.server.ShopServer.ok;

final class CouponRoutes {
    private CouponRoutes() {
    }

    static void register(ShopServer server) throws IOException {
        Store store = server.store;
        // CouponResponse {count, coupons}: the coupons activated by the user
        server.route("GET", "coupon/list", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonArray coupons = new JsonArray();
            for (JsonElement e : store.list("coupons")) {
                JsonElement owner = e.getAsJsonObject().get("user_id");
                if (!owner.isJsonNull() && owner.getAsInt() == user.get("id").getAsInt()) coupons.add(e);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", coupons.size());
            answer.add("coupons", coupons);
            return ok(answer);
        });
        // A coupon that nobody has activated yet becomes the user's
        server.route("POST", "coupon/activate", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonElement code = call.json().get("code");
            JsonObject coupon = code == null ? null : store.find("coupons", "code", code.getAsString().trim().toUpperCase());
            if (coupon == null) return error(404, store.message("coupon_unknown", call.language()));
            if (!coupon.get("user_id").isJsonNull()) return error(409, store.message("coupon_taken", call.language()));
            coupon.add("user_id", user.get("id"));
            return ok(null);
        });
    }
}
