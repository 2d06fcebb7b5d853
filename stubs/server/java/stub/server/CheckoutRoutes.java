/*
 * The standard checkout's endpoints of the shop API stand-in (see ShopServer): the delivery price
 * of a region and delivery type with the payers the order can be paid by (asked through
 * OrderRoutes' order/shipping-price), a coupon's price against
 * the cart, placing an order (kept in the store's orders, as the orders screens read them) and the
 * payment of an order paid online (on the billing stand-in's page, PaymentRoutes). Seed: data/checkout.json.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static stub.server.ShopServer.error;
import static stub.server.ShopServer.ok;

import stub.server.ShopServer.Call;
import stub.server.ShopServer.Reply;

final class CheckoutRoutes {
    private CheckoutRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // CouponPrice {amount, id, is_found, message}: a coupon nobody else has taken, up to the cart's total
        server.route("POST", "coupon/price", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject body = call.json();
            JsonObject coupon = coupon(store, body.get("code").getAsString());
            if (coupon == null) return error(404, store.message("coupon_unknown", call.language()));
            if (!free(coupon, user)) return error(409, store.message("coupon_taken", call.language()));
            JsonObject answer = new JsonObject();
            answer.addProperty("amount", Math.min(coupon.get("amount").getAsLong(), cartTotal(store, body.getAsJsonArray("cart"))));
            answer.add("id", coupon.get("id"));
            answer.addProperty("is_found", true);
            answer.add("message", coupon.get("description"));
            return ok(answer);
        });
        // MakePaymentResponse {id, link}: the order kept; link is its payment page when it is paid online
        server.route("POST", "order/create", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject body = call.json();
            JsonArray cart = body.getAsJsonArray("cart");
            if (cart == null || cart.isEmpty()) return error(422, store.message("order_cart_empty", call.language()));
            if (store.find("regions", "id", body.get("region_id").getAsInt()) == null) {
                return error(422, store.message("order_region_unknown", call.language()));
            }
            String payment = body.has("payment") && !body.get("payment").isJsonNull()
                    ? body.getAsJsonObject("payment").get("type").getAsString() : "";
            JsonObject payer = store.find("payers", "key", payment);
            if (payer == null) return error(422, store.message("order_payment_unknown", call.language()));
            JsonObject coupon = null;
            String code = body.has("coupon") ? body.get("coupon").getAsString() : "";
            if (!code.isEmpty()) {
                coupon = coupon(store, code);
                if (coupon == null) return error(404, store.message("coupon_unknown", call.language()));
                if (!free(coupon, user)) return error(409, store.message("coupon_taken", call.language()));
            }
            long goods = cartTotal(store, cart);
        int shipping = shipping(store, body);
            long discount = coupon == null ? 0 : Math.min(coupon.get("amount").getAsLong(), goods);
            long total = goods + shipping - discount;
            boolean byAccount = payment.equals("byAccount");
            if (byAccount && balance(user) < total) return error(422, store.message("order_balance_low", call.language()));

            JsonObject order = new JsonObject();
            int id = store.nextId("orders");
            order.addProperty("id", id);
            order.add("user_id", user.get("id"));
            order.addProperty("status", "new");
            order.addProperty("status_id", 0);
            order.addProperty("stage_name", store.message("order_new", call.language()));
            order.addProperty("date", LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy")));
            order.addProperty("is_installment", false);
            JsonArray items = new JsonArray();
            for (JsonElement e : cart) {
                JsonObject line = e.getAsJsonObject(), item = new JsonObject();
                JsonObject p = ProductRoutes.product(store, line.get("product_id").getAsInt());
                item.add("product_id", line.get("product_id"));
                item.add("product_name", p == null ? null : p.get("name"));
                item.add("image", p == null ? null : p.get("image"));
                item.add("quantity", line.get("quantity"));
                items.add(item);
            }
            order.add("items", items);
            for (String field : new String[] {"full_name", "phone", "region_id", "city_id", "address", "note", "coupon"}) {
                order.add(field, body.get(field));
            }
            order.add("delivery_point_type", body.get("delivery_point_type"));
            order.addProperty("payment", payment);
            order.addProperty("total", total);
            order.addProperty("shipping", shipping);
            order.addProperty("discount", discount);
            // the account pays at once; cash is paid on delivery; an online payer pays on its page
            order.addProperty("paid_amount", byAccount ? total : 0);
            order.addProperty("remained_amount", byAccount ? 0 : total);
            order.addProperty("is_payable", payer.get("online").getAsBoolean());
            store.list("orders").add(order);
            if (byAccount) user.getAsJsonObject("profile").addProperty("balance", balance(user) - total);
            if (coupon != null) {
                coupon.add("user_id", user.get("id"));
                coupon.addProperty("is_used", true);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("id", id);
            answer.addProperty("link", payer.get("online").getAsBoolean() ? PaymentRoutes.open(server, user, order, total, payment) : "");
            return ok(answer);
        });
    }

    /**
     * ShippingPriceWithPayer {shipping, validPayers} of a new order (OrderRoutes' order/shipping-price hands on the
     * requests that name a delivery type): the price of the region's delivery of that type, and the payers, the
     * account only when its balance covers the order.
     */
    static Reply shippingPrice(Store store, JsonObject user, JsonObject body, Call call) {
        int shipping = shipping(store, body);
        long total = cartTotal(store, body.getAsJsonArray("cart")) + shipping;
        JsonArray payers = new JsonArray();
        for (JsonElement e : store.list("payers")) {
            JsonObject p = e.getAsJsonObject(), payer = new JsonObject();
            payer.add("id", p.get("id"));
            payer.add("key", p.get("key"));
            payer.add("name", p.getAsJsonObject("name").get(call.language().equals("ru") ? "ru" : "uz"));
            payer.addProperty("image", "");
            payer.addProperty("image_dark", "");
            payer.addProperty("available", !p.get("key").getAsString().equals("byAccount") || balance(user) >= total);
            payers.add(payer);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("shipping", shipping);
        answer.add("validPayers", payers);
        return ok(answer);
    }

    /** The price of the region's delivery of the type asked, 0 where none is set. */
    private static int shipping(Store store, JsonObject body) {
        JsonElement type = body.get("delivery_point_type");
        if (type == null || type.isJsonNull()) return 0;
        for (JsonElement e : store.list("shipping_prices")) {
            JsonObject price = e.getAsJsonObject();
            if (price.get("region_id").getAsInt() == body.get("region_id").getAsInt()
                    && price.get("delivery_point_type").getAsInt() == type.getAsInt()) {
                return price.get("price").getAsInt();
            }
        }
        return 0;
    }

    /** The cart's price: each product's trust price times its quantity. */
    private static long cartTotal(Store store, JsonArray cart) {
        long total = 0;
        if (cart == null) return total;
        for (JsonElement e : cart) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = ProductRoutes.product(store, line.get("product_id").getAsInt());
            if (p != null) total += p.get("trust_price").getAsLong() * line.get("quantity").getAsInt();
        }
        return total;
    }

    private static JsonObject coupon(Store store, String code) {
        return store.find("coupons", "code", code.trim().toUpperCase());
    }

    /** Unused, and nobody's or the user's own. */
    private static boolean free(JsonObject coupon, JsonObject user) {
        JsonElement owner = coupon.get("user_id");
        return !coupon.get("is_used").getAsBoolean() && (owner.isJsonNull() || owner.getAsInt() == user.get("id").getAsInt());
    }

    private static long balance(JsonObject user) {
        return user.getAsJsonObject("profile").get("balance").getAsLong();
    }
}
