/*
 * The installment checkout endpoints of the shop API stand-in (see ShopServer): the companies and
 * periods with the payments of an amount, the passport session check against the identified
 * persons, and installment order creation for a verified session (kept in "installment_orders" for the
 * installment account).
 */
package stub.server;

import static stub.server.ShopServer.error;
import static stub.server.ShopServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class InstallmentCheckoutRoutes {
    /** The company whose applications are finished on its own web page. */
    private static final int UZUM_NASIYA = 2;

    private InstallmentCheckoutRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // CalculateAmountRequest {amount, product_ids} -> InstallmentByCompany for each period; none for no products
        server.route("POST", "installment/calculate-amount", call -> {
            JsonObject request = call.json();
            if (request.getAsJsonArray("product_ids").isEmpty()) return ok(new JsonArray());
            return ok(ProductRoutes.installments(store, request.get("amount").getAsLong(), call.language()));
        });
        // UserPassport {passport, birth_date}: the session is verified when the identified persons hold it
        server.route("POST", "profile/re-check-is-verified-session", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject passport = call.json();
            for (JsonElement e : store.list("identified_persons")) {
                JsonObject person = e.getAsJsonObject();
                if (person.get("passport").equals(passport.get("passport")) && person.get("birth_date").equals(passport.get("birth_date"))) {
                    user.getAsJsonObject("profile").addProperty("is_verified_session", true);
                    return ok(store.message("session_verified", call.language()));
                }
            }
            return error(403, store.message("session_not_verified", call.language()));
        });
        // CreateOrderRequest -> BeforeUzumNasiyaCheckoutDto; the order is priced from the catalogue
        server.route("POST", "installment/create-order", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            String language = call.language();
            if (user == null) return error(401, store.message("unauthorized", language));
            JsonObject request = call.json();
            if (request.getAsJsonArray("cart").isEmpty()) return error(422, store.message("cart_empty", language));
            if (!request.has("passer") || !request.has("pasnum") || !request.has("pasdob")) {
                return error(422, store.message("passport_required", language));
            }
            // a passport the identification refused leaves the session unverified
            if (!user.getAsJsonObject("profile").get("is_verified_session").getAsBoolean()) {
                return error(403, store.message("session_not_verified", language));
            }
            long price = 0;
            for (JsonElement e : request.getAsJsonArray("cart")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject product = ProductRoutes.product(store, line.get("product_id").getAsInt());
                price += product.get("price").getAsLong() * line.get("quantity").getAsInt();
            }
            int months = request.has("installment_id") ? request.get("installment_id").getAsInt() : -1;
            JsonObject company = request.has("company_id") ? store.find("installment_companies", "company_id", request.get("company_id").getAsInt()) : null;
            JsonElement percent = company == null ? null : company.getAsJsonObject("percent").get(String.valueOf(months));
            if (percent == null) return error(422, store.message("company_not_found", language));
            if (price > company.get("max_limit").getAsLong()) return error(422, store.message("over_limit", language));
            long total = price * (100 + percent.getAsInt()) / 100;
            JsonObject order = new JsonObject();
            order.addProperty("id", store.nextId("installment_orders"));
            order.addProperty("user_id", user.get("id").getAsInt());
            order.addProperty("company_id", company.get("company_id").getAsInt());
            order.addProperty("months", months);
            order.addProperty("total", total);
            order.addProperty("monthly", (total + months - 1) / months);
            order.add("cart", request.getAsJsonArray("cart"));
            order.add("region_id", request.get("region_id"));
            order.add("city_id", request.get("city_id"));
            order.addProperty("address", request.get("address").getAsString());
            order.addProperty("passport", request.get("passer").getAsString() + request.get("pasnum").getAsString());
            order.addProperty("status", "new");
            order.addProperty("created_at", System.currentTimeMillis() / 1000);
            store.list("installment_orders").add(order);
            boolean webView = company.get("company_id").getAsInt() == UZUM_NASIYA;
            JsonObject answer = new JsonObject();
            answer.addProperty("is_web_view", webView);
            answer.addProperty("status", true);
            answer.addProperty("web_view", webView ? "https://nasiya.example/application/" + order.get("id").getAsInt() : null);
            answer.addProperty("message", String.format(store.message("installment_order_created", language),
                    order.get("id").getAsInt(), order.get("monthly").getAsLong()));
            return ok(answer);
        });
    }
}
