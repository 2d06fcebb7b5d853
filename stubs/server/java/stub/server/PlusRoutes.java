/*
 * The Plus subscription endpoints of the shop API stand-in (see ShopServer), seeded from plus.json:
 * what the subscription gives, its plans, paying for a plan with one of the user's confirmed cards
 * (a card charge: declined unless the store approves payments; once taken, the payment is booked in
 * plus_payments and the user becomes a member until the plan's months run out) and ending the subscription.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.ZonedDateTime;

import static stub.server.ShopServer.error;
import static stub.server.ShopServer.ok;

final class PlusRoutes {
    private PlusRoutes() {
    }

    static void register(ShopServer server) throws IOException {
        Store store = server.store;
        // List<PlusFeatures> {label, png, svg} in the asked language
        server.route("GET", "profile/asaxiy-plus-features", call -> {
            JsonArray features = new JsonArray();
            for (JsonElement e : store.list("plus_features")) {
                JsonObject f = e.getAsJsonObject(), feature = new JsonObject();
                feature.add("label", f.has(call.language()) ? f.get(call.language()) : f.get("uz"));
                feature.add("png", f.get("png"));
                feature.add("svg", f.get("svg"));
                features.add(feature);
            }
            return ok(features);
        });
        // List<PlusPriceModel> {id, is_popular, old_price, period (months), price}
        server.route("GET", "profile/plus-price-list", call -> {
            if (store.user(call.header("x-access-token")) == null) return error(401, store.message("unauthorized", call.language()));
            return ok(store.list("plus_plans"));
        });
        // PlusInfoModel of the user's running subscription
        server.route("GET", "profile/asaxiy-plus", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject subscription = running(store, user);
            if (subscription == null) return error(404, store.message("plus_not_member", call.language()));
            JsonObject info = new JsonObject();
            info.addProperty("asaxiy_plus", true);
            info.add("active_details", subscription);
            info.addProperty("is_frozen", false);
            info.add("frozen_details", JsonNull.INSTANCE);
            return ok(info);
        });
        // PlusActivateRequest {id, card_id, is_auto_pay}: the plan's price is taken from the card, when payments are approved
        server.route("POST", "profile/activate-plus", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject body = call.json();
            JsonObject plan = store.find("plus_plans", "id", body.get("id").getAsInt());
            if (plan == null) return error(404, store.message("plus_plan_unknown", call.language()));
            JsonObject card = store.find("cards", "id", body.get("card_id").getAsInt());
            if (card == null || card.get("user_id").getAsInt() != user.get("id").getAsInt() || !card.get("is_connected").getAsBoolean()) {
                return error(422, store.message("plus_card_unknown", call.language()));
            }
            if (running(store, user) != null) return error(409, store.message("plus_member_already", call.language()));
            if (!store.paymentsApproved) return error(402, store.message("payment_declined", call.language()));
            ZonedDateTime now = ZonedDateTime.now();
            JsonObject payment = new JsonObject();
            payment.add("user_id", user.get("id"));
            payment.add("card_id", card.get("id"));
            payment.add("plan_id", plan.get("id"));
            payment.add("amount", plan.get("price"));
            payment.addProperty("paid_at", now.toEpochSecond());
            store.list("plus_payments").add(payment);
            JsonObject subscription = new JsonObject();
            subscription.add("user_id", user.get("id"));
            subscription.addProperty("is_plus", true);
            subscription.addProperty("is_frozen", false);
            subscription.add("period", plan.get("period"));
            subscription.add("price", plan.get("price"));
            subscription.addProperty("is_auto_pay", body.get("is_auto_pay").getAsBoolean());
            subscription.add("card_id", card.get("id"));
            subscription.add("card", card.get("id"));
            subscription.addProperty("started_at", now.toEpochSecond());
            subscription.addProperty("expires_in", now.plusMonths(plan.get("period").getAsInt()).toEpochSecond());
            store.list("plus_subscriptions").add(subscription);
            user.getAsJsonObject("profile").addProperty("asaxiy_plus", true);
            return ok(true);
        });
        // The running subscription ends, and with it the membership
        server.route("POST", "profile/cancel-plus", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject subscription = running(store, user);
            if (subscription == null) return error(404, store.message("plus_not_member", call.language()));
            subscription.addProperty("is_plus", false);
            subscription.addProperty("is_auto_pay", false);
            user.getAsJsonObject("profile").addProperty("asaxiy_plus", false);
            return ok(true);
        });
    }

    /** The user's subscription that is on and not yet expired, or null. */
    private static JsonObject running(Store store, JsonObject user) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : store.list("plus_subscriptions")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("user_id").getAsInt() == user.get("id").getAsInt() && s.get("is_plus").getAsBoolean()
                    && s.get("expires_in").getAsLong() > now) return s;
        }
        return null;
    }
}
