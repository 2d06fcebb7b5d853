/*
 * The profile endpoints of the shop API stand-in (see ShopServer).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        // Me: the name (multipart "full_name") and, when a picture comes, a new avatar
        server.route("POST", "profile/update", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            Map<String, String> parts = parts(call);
            String name = parts.getOrDefault("full_name", "").trim();
            if (name.isEmpty()) return error(422, store.message("empty_name", call.language()));
            JsonObject profile = user.getAsJsonObject("profile");
            profile.addProperty("full_name", name);
            if (parts.containsKey("file")) {
                String path = "avatars/" + user.get("id").getAsInt() + "-" + (store.list("avatars").size() + 1) + ".jpg";
                JsonObject avatar = new JsonObject();
                avatar.addProperty("path", path);
                avatar.addProperty("data", Base64.getEncoder().encodeToString(call.part("file")));
                store.list("avatars").add(avatar);
                profile.addProperty("avatar", server.url() + path);
            }
            return ok(profile);
        });
        // The picture of an avatar profile/update kept
        server.route("GET", "avatars/.+", call -> {
            JsonObject avatar = store.find("avatars", "path", call.path);
            if (avatar == null) return error(404, "Not found");
            return new ShopServer.Reply(Base64.getDecoder().decode(avatar.get("data").getAsString()), "image/jpeg");
        });
        // The account and its sessions go
        server.route("POST", "profile/delete", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            store.list("users").remove(user);
            store.signOut(call.header("x-access-token"));
            return ok(1);
        });
        // A new password for the account of the e-mail given, which must be the signed-in user's
        server.route("POST", "profile/change-password", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject request = call.json();
            if (!user.has("email") || user.get("email").isJsonNull() || !user.get("email").getAsString().equals(request.get("email").getAsString()))
                return error(422, store.message("wrong_email", call.language()));
            String password = request.get("password").getAsString();
            if (password.length() < 8) return error(422, store.message("short_password", call.language()));
            user.addProperty("password", password);
            return ok(1);
        });
        // A new number: without a code an SMS code is sent to it; with the code ("verification") it becomes the user's
        server.route("POST", "profile/change-phone-number", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            String phone = LoginRoutes.phone(call);
            if (phone == null) return error(422, store.message("invalid_phone", call.language()));
            JsonObject owner = store.find("users", "phone", phone);
            if (owner != null && owner != user) return error(422, store.message("phone_registered", call.language()));
            JsonObject request = call.json();
            if (!request.has("verification")) {
                LoginRoutes.sendCode(store, phone, call);
                return ok(1);
            }
            JsonObject sent = store.find("sms_codes", "phone", phone);
            if (sent == null) return error(422, store.message("code_not_sent", call.language()));
            if (sent.get("expires_at").getAsLong() < LoginRoutes.now()) return error(422, store.message("code_expired", call.language()));
            if (!sent.get("code").getAsString().equals(request.get("verification").getAsString()))
                return error(422, store.message("wrong_code", call.language()));
            store.list("sms_codes").remove(sent);
            user.addProperty("phone", phone);
            user.getAsJsonObject("profile").addProperty("phone", phone);
            return ok(user.get("profile"));
        });
        // [Faq]: the site's questions and answers in the asked language
        server.route("GET", "info/site-information", call -> {
            JsonArray answer = new JsonArray();
            for (JsonElement e : store.list("faq")) answer.add(localized(e.getAsJsonObject(), call.language()));
            return ok(answer);
        });
        // AboutUs: the page about the shop
        server.route("GET", "info/about", call -> ok(localized(store.data.getAsJsonObject("about"), call.language())));
        // [Manager]: the shop's managers, each position in both languages
        server.route("GET", "site/top-managers-list", call -> ok(store.list("managers")));
        // [ProductCategory]: the compared products grouped by their category
        server.route("POST", "product/compare-list-data", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            Map<Integer, JsonObject> groups = new LinkedHashMap<>();
            for (JsonElement id : call.json().getAsJsonArray("product_ids")) {
                JsonObject product = store.find("products", "id", id.getAsInt());
                if (product == null) continue;
                int categoryId = product.get("category_id").getAsInt();
                JsonObject category = store.find("categories", "id", categoryId);
                String name = category == null ? "" : category.get("name_" + call.language()).getAsString();
                JsonObject group = groups.computeIfAbsent(categoryId, k -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("category_id", k);
                    g.addProperty("category_name", name);
                    g.add("product_ids", new JsonArray());
                    g.add("items", new JsonArray());
                    return g;
                });
                group.getAsJsonArray("product_ids").add(product.get("id"));
                JsonObject item = new JsonObject();
                item.add("id", product.get("id"));
                item.add("name", product.get("name"));
                item.addProperty("category_id", categoryId);
                item.addProperty("category_name", name);
                item.addProperty("vote", Math.round(product.get("rating").getAsDouble()));
                item.add("main_image", product.get("image"));
                item.add("old_price", product.get("old_price"));
                item.add("actual_price", product.get("price"));
                JsonObject details = store.data.getAsJsonObject("product_details").getAsJsonObject(product.get("id").getAsString());
                item.add("characteristics", details != null && details.has("characteristics") ? details.get("characteristics") : new JsonArray());
                item.addProperty("is_favourite", user != null && user.has("favourites") && user.getAsJsonArray("favourites").contains(product.get("id")));
                group.getAsJsonArray("items").add(item);
            }
            JsonArray answer = new JsonArray();
            groups.values().forEach(answer::add);
            return ok(answer);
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
            JsonObject answer = new JsonObject();
            answer.addProperty("pay_url", PaymentRoutes.open(server, user, null, amount, merchant.isEmpty() ? (visa ? "visa" : "in_app") : merchant));
            return ok(answer);
        });
    }

    /** A seed entry with its "title" and "body" taken from the asked language's object. */
    static JsonObject localized(JsonObject entry, String language) {
        JsonObject texts = entry.getAsJsonObject(entry.has(language) ? language : "uz");
        JsonObject answer = new JsonObject();
        answer.add("id", entry.get("id"));
        texts.entrySet().forEach(t -> answer.add(t.getKey(), t.getValue()));
        return answer;
    }

    /** The fields of a multipart body by name; a file part's value is its raw bytes as text. */
    static Map<String, String> parts(ShopServer.Call call) {
        Map<String, String> parts = new LinkedHashMap<>();
        String type = String.valueOf(call.header("content-type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return parts;
        for (String part : call.body.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) continue;
            String value = part.substring(split + 4);
            parts.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return parts;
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
