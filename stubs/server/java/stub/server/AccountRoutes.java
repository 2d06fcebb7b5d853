/*
 * The profile's card endpoints of the shop API stand-in (see ShopServer): the signed-in user's bank
 * cards, adding one (an SMS code is made, sent and kept with the card until it is confirmed), confirming
 * it with that code, and deleting one; the user's own reviews (newest first; a deleted one puts its
 * product back among those waiting for a review, with its order's date) and questions; the user's
 * orders, newest first, in pages and of the chosen status, and the statuses to choose from. Seeded
 * from account.json.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import static stub.server.ShopServer.error;
import static stub.server.ShopServer.ok;

final class AccountRoutes {
    private AccountRoutes() {
    }

    private static final Random RANDOM = new Random();

    static void register(ShopServer server) throws IOException {
        Store store = server.store;
        reviewRoutes(server, store);
        orderRoutes(server, store);
        // List<CardItem>
        server.route("GET", "profile/my-cards", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonArray cards = new JsonArray();
            for (JsonElement e : store.list("cards")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("user_id").getAsInt() == user.get("id").getAsInt()) cards.add(item(c));
            }
            return ok(cards);
        });
        // AddCardResponse {status, card, bind_data, message}: a 16-digit Uzcard or Humo number and a
        // four-digit expiry (YYMM) make an unconfirmed card and an SMS code for it, sent to the user's phone
        server.route("POST", "profile/add-card", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject body = call.json();
            String number = body.get("number").getAsString(), expiry = body.get("expiry").getAsString();
            if (!number.matches("(8600|5614|9860)\\d{12}") || !expiry.matches("\\d{2}(0[1-9]|1[0-2])")) {
                return error(422, store.message("card_invalid", call.language()));
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", store.nextId("cards"));
            card.add("user_id", user.get("id"));
            card.addProperty("number", number);
            card.addProperty("expiry", expiry);
            card.addProperty("owner_name", user.getAsJsonObject("profile").get("full_name").getAsString().toUpperCase());
            card.addProperty("is_connected", false);
            card.addProperty("transaction_id", 7000 + card.get("id").getAsInt() + RANDOM.nextInt(1000) * 100);
            card.addProperty("otp", String.format("%06d", RANDOM.nextInt(1_000_000)));
            store.list("cards").add(card);
            LoginRoutes.sms(store, user.get("phone").getAsString(), card.get("otp").getAsString());
            JsonObject bind = new JsonObject();
            bind.addProperty("code", 0);
            bind.addProperty("message", store.message("card_sms_sent", call.language()));
            bind.addProperty("status", true);
            bind.add("transaction_id", card.get("transaction_id"));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", true);
            answer.add("card", bindCard(card, user));
            answer.add("bind_data", bind);
            answer.add("message", bind.get("message"));
            return ok(answer);
        });
        // BindCardResponse {status, card}: the card of the transaction is confirmed by its SMS code
        server.route("POST", "profile/bind-card", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject body = call.json();
            JsonObject card = store.find("cards", "transaction_id", body.get("transaction_id").getAsInt());
            if (card == null || card.get("user_id").getAsInt() != user.get("id").getAsInt()) {
                return error(404, store.message("card_not_found", call.language()));
            }
            if (!card.get("otp").getAsString().equals(body.get("otp").getAsString())) {
                return error(422, store.message("card_wrong_code", call.language()));
            }
            card.addProperty("is_connected", true);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", true);
            answer.add("card", bindCard(card, user));
            return ok(answer);
        });
        server.route("DELETE", "profile/delete-card", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonArray cards = store.list("cards");
            for (int i = 0; i < cards.size(); i++) {
                JsonObject c = cards.get(i).getAsJsonObject();
                if (c.get("id").getAsInt() == call.intQuery("card_id", -1) && c.get("user_id").getAsInt() == user.get("id").getAsInt()) {
                    cards.remove(i);
                    return ok(true);
                }
            }
            return error(404, store.message("card_not_found", call.language()));
        });
    }

    private static void orderRoutes(ShopServer server, Store store) {
        // List<Sort> {key, name}: the statuses the orders can be filtered by
        server.route("GET", "order/status-list", call -> {
            if (store.user(call.header("x-access-token")) == null) return error(401, store.message("unauthorized", call.language()));
            JsonArray sorts = new JsonArray();
            for (JsonElement e : store.list("order_statuses")) {
                JsonObject status = e.getAsJsonObject(), sort = new JsonObject();
                sort.add("key", status.get("key"));
                sort.add("name", status.has(call.language()) ? status.get(call.language()) : status.get("uz"));
                sorts.add(sort);
            }
            return ok(sorts);
        });
        // List<Order>: a page of the user's standard or installment orders of the status asked (any when none), newest first
        server.route("POST", "order/list", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject request = call.json();
            boolean installment = request.get("is_installment").getAsBoolean();
            String status = request.has("status") && !request.get("status").isJsonNull() ? request.get("status").getAsString() : null;
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement e : store.list("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("user_id").getAsInt() != user.get("id").getAsInt()) continue;
                if ((order.has("is_installment") && order.get("is_installment").getAsBoolean()) != installment) continue;
                if (status != null && !status.equals(order.get("status").getAsString())) continue;
                orders.add(order);
            }
            orders.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
            int page = request.get("page").getAsInt(), limit = request.get("limit").getAsInt();
            JsonArray answer = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(orders.size(), page * limit); i++) answer.add(orders.get(i));
            return ok(answer);
        });
    }

    private static void reviewRoutes(ShopServer server, Store store) {
        server.route("GET", "profile/my-list-review", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            return ok(mine(store, "reviews", user, call.intQuery("page", 1), call.intQuery("pageSize", 10)));
        });
        server.route("GET", "profile/my-questions", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            return ok(mine(store, "questions", user, call.intQuery("page", 1), call.intQuery("pageSize", 10)));
        });
        // ReviewDeleteResponse {message}: the user's review is removed and its product waits for a review of its order again
        server.route("DELETE", "product/delete-review", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonArray reviews = store.list("reviews");
            for (int i = 0; i < reviews.size(); i++) {
                JsonObject r = reviews.get(i).getAsJsonObject();
                if (r.get("id").getAsInt() != call.intQuery("id", -1) || !r.has("user_id")
                        || r.get("user_id").getAsInt() != user.get("id").getAsInt()) continue;
                reviews.remove(i);
                JsonObject pending = new JsonObject();
                pending.add("user_id", user.get("id"));
                pending.addProperty("order_id", r.has("order_id") ? r.get("order_id").getAsInt() : 0);
                pending.add("product_id", r.get("product_id"));
                JsonObject order = store.find("orders", "id", pending.get("order_id").getAsInt());
                pending.addProperty("created_at", order != null ? order.get("date").getAsString()
                        : new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date()));
                pending.addProperty("last_order", false);
                store.list("pending_reviews").add(pending);
                JsonObject answer = new JsonObject();
                answer.addProperty("message", store.message("review_deleted", call.language()));
                return ok(answer);
            }
            return error(404, store.message("review_not_found", call.language()));
        });
    }

    /** MyReviewsResponse / MyQuestionPagingResponse {count, items}: the user's entries, newest first. */
    private static JsonObject mine(Store store, String list, JsonObject user, int page, int size) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : store.list(list)) {
            JsonObject entry = e.getAsJsonObject();
            if (!entry.has("user_id") || entry.get("user_id").getAsInt() != user.get("id").getAsInt()) continue;
            JsonObject product = ProductRoutes.product(store, entry.get("product_id").getAsInt());
            JsonObject item = entry.deepCopy();
            item.addProperty("has_answer", !entry.get("answer").isJsonNull());
            item.addProperty("product_name", product.get("name").getAsString());
            item.addProperty("product_main_image", product.get("image").getAsString());
            item.add("product_rating", product.has("rating") ? product.get("rating") : new JsonPrimitive(0));
            if (!item.has("vote")) item.addProperty("vote", 0);
            item.add("images_s3", new JsonArray());
            items.add(0, item);
        }
        items.sort(Comparator.comparingLong((JsonObject i) -> i.get("created_at").getAsLong()).reversed());
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) pageItems.add(items.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("count", items.size());
        result.add("items", pageItems);
        return result;
    }

    private static String bank(String number) {
        return number.startsWith("9860") ? "Humo" : "Uzcard";
    }

    private static String masked(String number) {
        return number.substring(0, 4) + " **** **** " + number.substring(12);
    }

    /** CardItem {expiry (MM/YY), id, is_connected, owner_name, pan, bank, type, type_name} */
    private static JsonObject item(JsonObject c) {
        String number = c.get("number").getAsString(), expiry = c.get("expiry").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("expiry", expiry.substring(2) + "/" + expiry.substring(0, 2));
        item.add("id", c.get("id"));
        item.add("is_connected", c.get("is_connected"));
        item.add("owner_name", c.get("owner_name"));
        item.addProperty("pan", masked(number));
        item.addProperty("bank", bank(number));
        item.addProperty("type", number.startsWith("9860") ? 2 : 1);
        item.addProperty("type_name", bank(number));
        return item;
    }

    /** BindCard / Card {card_type, card_type_name, full_name, id, pan, phone, user_id} */
    private static JsonObject bindCard(JsonObject c, JsonObject user) {
        String number = c.get("number").getAsString();
        JsonObject card = new JsonObject();
        card.addProperty("card_type", number.startsWith("9860") ? 2 : 1);
        card.addProperty("card_type_name", bank(number));
        card.add("full_name", c.get("owner_name"));
        card.add("id", c.get("id"));
        card.addProperty("pan", masked(number));
        card.add("phone", user.get("phone"));
        card.add("user_id", user.get("id"));
        return card;
    }
}
