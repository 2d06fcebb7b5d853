/*
 * The billing stand-in of the shop API stand-in (see ShopServer): the payment page of each payment the
 * checkout, an order's payment, the balance top-up and an installment contract's payers open (kept unpaid in
 * the store's "payments"). The page's pay button charges the payment only when the store approves payments (Store.paymentsApproved,
 * which no route and no start sets), then sends the page on to its return address (status=successful,
 * which the app watches for); else to its failure address (status=failed), whose page says it was declined.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static stub.server.ShopServer.error;

import stub.server.ShopServer.Reply;

final class PaymentRoutes {
    private PaymentRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // The page: the amount and the pay button, or that it is paid
        server.route("GET", "pay/(\\d+)", call -> {
            JsonObject payment = store.find("payments", "id", call.pathParams.get(0));
            if (payment == null) return error(404, "payment");
            String page = "<p>" + payment.get("amount").getAsLong() + "</p>";
            if (payment.get("paid").getAsBoolean()) page += "<p>" + store.message("payment_paid", call.language()) + "</p>";
            else {
                if ("failed".equals(call.query.get("status"))) page += "<p>" + store.message("payment_declined", call.language()) + "</p>";
                page += "<a href=\"" + address(server, payment) + "/charge\">" + payment.get("merchant").getAsString() + "</a>";
            }
            return new Reply(("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        // The pay button: the amount is booked to the order, the contract's month, or the user's balance for a top-up, when payments are approved
        server.route("GET", "pay/(\\d+)/charge", call -> {
            JsonObject payment = store.find("payments", "id", call.pathParams.get(0));
            if (payment == null) return error(404, "payment");
            if (!store.paymentsApproved) return redirect(address(server, payment) + "?status=failed");
            if (!payment.get("paid").getAsBoolean()) {
                long amount = payment.get("amount").getAsLong();
                payment.addProperty("paid", true);
                if (payment.has("order_id")) {
                    JsonObject order = store.find("orders", "id", payment.get("order_id").getAsInt());
                    order.addProperty("paid_amount", order.get("paid_amount").getAsLong() + amount);
                    order.addProperty("remained_amount", order.get("remained_amount").getAsLong() - amount);
                    order.addProperty("is_payable", order.get("remained_amount").getAsLong() > 0);
                } else if (payment.has("item_id")) {
                    for (JsonElement c : store.list("installment_contracts")) {
                        for (JsonElement e : c.getAsJsonObject().getAsJsonArray("items")) {
                            if (e.getAsJsonObject().get("item_id").equals(payment.get("item_id"))) e.getAsJsonObject().addProperty("paid", true);
                        }
                    }
                } else {
                    JsonObject profile = store.find("users", "id", payment.get("user_id").getAsInt()).getAsJsonObject("profile");
                    profile.addProperty("balance", profile.get("balance").getAsLong() + amount);
                }
            }
            return redirect(address(server, payment) + "?status=successful");
        });
    }

    /** Keeps an unpaid payment of the amount by the merchant, for the order or (null) a top-up; answers its page's address. */
    static String open(ShopServer server, JsonObject user, JsonObject order, long amount, String merchant) {
        JsonObject payment = keep(server, user, amount, merchant);
        if (order != null) payment.addProperty("order_id", order.get("id").getAsInt());
        return address(server, payment);
    }

    /** Keeps an unpaid payment of an installment contract's month (item) by the payer; answers its page's address. */
    static String openMonth(ShopServer server, JsonObject user, JsonObject item, String merchant) {
        JsonObject payment = keep(server, user, item.get("amount").getAsLong(), merchant);
        payment.add("item_id", item.get("item_id"));
        return address(server, payment);
    }

    private static JsonObject keep(ShopServer server, JsonObject user, long amount, String merchant) {
        JsonObject payment = new JsonObject();
        payment.addProperty("id", server.store.nextId("payments"));
        payment.addProperty("user_id", user.get("id").getAsInt());
        payment.addProperty("amount", amount);
        payment.addProperty("merchant", merchant);
        payment.addProperty("paid", false);
        server.store.list("payments").add(payment);
        return payment;
    }

    private static String address(ShopServer server, JsonObject payment) {
        return server.url() + "pay/" + payment.get("id").getAsInt();
    }

    private static Reply redirect(String location) {
        Reply reply = new Reply(302, new JsonObject());
        reply.headers.put("Location", location);
        return reply;
    }
}
