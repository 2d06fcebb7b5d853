/*
 * The order endpoints of the shop API stand-in (see ShopServer): one of the user's orders, its
 * stages looked up by the buyer's phone and the order number, its tracking steps, and paying what
 * is still due with one of the checkout's payers (from the Asaxiy account at once, else by the
 * billing stand-in's payment page, PaymentRoutes). Seeded from orders.json; the orders are account.json's and the checkout's.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static stub.server.ShopServer.error;
import static stub.server.ShopServer.ok;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // Order: the user's own order
        server.route("GET", "order/single", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject order = own(store, user, call.intQuery("id", -1));
            return order == null ? error(404, store.message("order_not_found", call.language())) : ok(order);
        });
        // List<OrderStatus>: the stages of the order with this number whose buyer has this phone
        server.route("GET", "order/status", call -> {
            JsonObject order = store.find("orders", "id", call.intQuery("id", -1));
            String phone = digits(call.query.get("phone"));
            if (order == null || phone.length() < 9 || !digits(order.get("phone").getAsString()).endsWith(phone.substring(phone.length() - 9))) {
                return error(404, store.message("order_not_found", call.language()));
            }
            List<JsonObject> history = history(store, order);
            boolean cancelled = history.stream().anyMatch(step -> step.get("status").getAsString().equals("cancelled"));
            JsonArray stages = new JsonArray();
            for (JsonElement e : store.list("order_stages")) {
                JsonObject stage = e.getAsJsonObject(), answer = new JsonObject();
                JsonArray statuses = new JsonArray();
                for (JsonObject step : history) {
                    if (step.get("status").getAsString().equals(stage.get("key").getAsString())) statuses.add(status(store, step, call.language()));
                }
                // the cancelled stage is shown only for the order that reached it, the stages it won't reach are not
                if (statuses.isEmpty() && (cancelled || stage.get("key").getAsString().equals("cancelled"))) continue;
                answer.add("stage_id", stage.get("stage_id"));
                answer.add("stage_name", stage.get(stage.has(call.language()) ? call.language() : "uz"));
                answer.add("status_list", statuses);
                answer.addProperty("is_done", !statuses.isEmpty());
                answer.addProperty("is_view", true);
                stages.add(answer);
            }
            return ok(stages);
        });
        // List<Track>: the steps of the user's order, oldest first
        server.route("GET", "order/track", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject order = own(store, user, call.intQuery("id", -1));
            if (order == null) return error(404, store.message("order_not_found", call.language()));
            JsonArray steps = new JsonArray();
            for (JsonObject step : history(store, order)) {
                JsonObject track = status(store, step, call.language());
                track.add("date", step.get("time"));
                track.add("executor", step.get("executor"));
                steps.add(track);
            }
            return ok(steps);
        });
        // ShippingPriceWithPayer, the checkout's pricing: the region's delivery of the type asked (none without one)
        // and the payers
        server.route("POST", "order/shipping-price", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            return CheckoutRoutes.shippingPrice(store, user, call.json(), call);
        });
        // String: "" when the balance paid what is due, else the card payment page's address
        server.route("POST", "order/make-payment", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject request = call.json();
            JsonObject order = own(store, user, request.get("id").getAsInt());
            if (order == null) return error(404, store.message("order_not_found", call.language()));
            long amount = Math.min(request.get("amount").getAsLong(), order.get("remained_amount").getAsLong());
            if (amount <= 0) return error(422, store.message("order_nothing_due", call.language()));
            String payer = request.get("payment_type").getAsString();
            if (store.find("payers", "key", payer) == null) return error(422, store.message("order_payer_unknown", call.language()));
            if (payer.equals("byAccount")) {
                JsonObject profile = user.getAsJsonObject("profile");
                if (profile.get("balance").getAsLong() < amount) return error(422, store.message("order_low_balance", call.language()));
                profile.addProperty("balance", profile.get("balance").getAsLong() - amount);
                order.addProperty("paid_amount", order.get("paid_amount").getAsLong() + amount);
                order.addProperty("remained_amount", order.get("remained_amount").getAsLong() - amount);
                order.addProperty("is_payable", order.get("remained_amount").getAsLong() > 0);
                return ok("");
            }
            return ok(PaymentRoutes.open(server, user, order, amount, payer));
        });
    }

    private static JsonObject own(Store store, JsonObject user, int id) {
        JsonObject order = store.find("orders", "id", id);
        return order != null && order.get("user_id").getAsInt() == user.get("id").getAsInt() ? order : null;
    }

    private static List<JsonObject> history(Store store, JsonObject order) {
        List<JsonObject> steps = new ArrayList<>();
        for (JsonElement e : store.list("order_history")) {
            if (e.getAsJsonObject().get("order_id").getAsInt() == order.get("id").getAsInt()) steps.add(e.getAsJsonObject());
        }
        steps.sort((a, b) -> Long.compare(a.get("time").getAsLong(), b.get("time").getAsLong()));
        return steps;
    }

    /** Status {status_id, status_name, date} of a step, named in the language asked. */
    private static JsonObject status(Store store, JsonObject step, String language) {
        JsonObject stage = store.find("order_stages", "key", step.get("status").getAsString()), status = new JsonObject();
        status.add("status_id", stage.get("stage_id"));
        status.add("status_name", stage.get(stage.has(language) ? language : "uz"));
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Tashkent"));
        status.addProperty("date", format.format(new Date(step.get("time").getAsLong() * 1000)));
        return status;
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }
}
