/*
 * The profile endpoints of the shop API stand-in (see ShopServer).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.server.ShopServer.error;
import static stub.server.ShopServer.ok;

final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // ForceUpdate {message, result}: result when the app's version is below the minimum one
        server.route("GET", "site/is-force-update", call -> {
            String minimum = store.data.getAsJsonObject("app").get("min_version").getAsString();
            boolean forced = compareVersions(call.query.getOrDefault("app_version", "0"), minimum) < 0;
            JsonObject answer = new JsonObject();
            answer.addProperty("message", forced ? store.message("update_required", call.language()) : "");
            answer.addProperty("result", forced);
            return ok(answer);
        });
        // Me: the signed-in user
        server.route("GET", "profile/me", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            return user == null ? error(401, store.message("unauthorized", call.language())) : ok(user.get("profile"));
        });
        // OrderProcessing {order_count, orders}: the user's orders not yet delivered or cancelled
        server.route("GET", "profile/processing-orders", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonArray orders = new JsonArray();
            for (JsonElement e : store.list("orders")) {
                JsonObject order = e.getAsJsonObject();
                String status = order.has("status") ? order.get("status").getAsString() : "";
                if (order.get("user_id").getAsInt() != user.get("id").getAsInt() || status.equals("delivered") || status.equals("cancelled")) continue;
                JsonObject row = new JsonObject();
                for (String field : new String[] {"id", "date", "stage_name", "items"}) if (order.has(field)) row.add(field, order.get(field));
                row.addProperty("item_count", order.has("items") ? order.getAsJsonArray("items").size() : 0);
                orders.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("order_count", orders.size());
            answer.add("orders", orders);
            return ok(answer);
        });
        // The session of the token ends
        server.route("POST", "profile/logout", call -> {
            if (store.user(call.header("x-access-token")) == null) return error(401, store.message("unauthorized", call.language()));
            store.signOut(call.header("x-access-token"));
            return ok(1);
        });
        // MerchantPaymentStatus: which merchants take top-ups now
        server.route("GET", "in-app-purchase/merchant-payment-status", call -> {
            if (store.user(call.header("x-access-token")) == null) return error(401, store.message("unauthorized", call.language()));
            return ok(store.data.get("merchants"));
        });
        // PayUrl: a top-up waiting on its payment page; a merchant that is off or an amount of nothing is refused
        server.route("POST", "in-app-purchase/make-payment", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject request = call.json();
            String merchant = request.get("merchant_id").getAsString();
            boolean visa = request.get("is_visa").getAsBoolean();
            int amount = request.get("amount").getAsInt();
            if (amount <= 0) return error(422, store.message("invalid_amount", call.language()));
            JsonObject merchants = store.data.getAsJsonObject("merchants");
            if (!merchant.isEmpty() && !(merchants.has(merchant) && merchants.get(merchant).getAsBoolean()))
                return error(422, store.message("merchant_off", call.language()));
            JsonObject payment = new JsonObject();
            payment.addProperty("id", store.nextId("payments"));
            payment.addProperty("user_id", user.get("id").getAsInt());
            payment.addProperty("amount", amount);
            payment.addProperty("merchant", merchant.isEmpty() ? (visa ? "visa" : "in_app") : merchant);
            payment.addProperty("paid", false);
            store.list("payments").add(payment);
            JsonObject answer = new JsonObject();
            answer.addProperty("pay_url", server.url() + "pay/" + payment.get("id").getAsInt());
            return ok(answer);
        });
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
