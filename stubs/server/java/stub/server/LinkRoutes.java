/*
 * The push-token and link endpoints of the shop API stand-in (see ShopServer): the devices'
 * Firebase tokens kept per user, and shop URLs decoded against the catalogue and the news.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import static stub.server.ShopServer.error;
import static stub.server.ShopServer.ok;

final class LinkRoutes {
    private LinkRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // the device's token, kept with the signed-in user
        server.route("GET", "profile/firebase-token", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject device = new JsonObject();
            device.addProperty("user_id", user.get("id").getAsInt());
            device.addProperty("token", call.query.getOrDefault("token", ""));
            store.list("device_tokens").add(device);
            return ok(null);
        });
        // DecodeUrl: a product's own URL, a news item, or a list filtered by the category slug in the
        // path and the brand, sort and search parameters of the query
        server.route("POST", "info/decode-full-url", call -> {
            String url = call.json().has("url") ? call.json().get("url").getAsString() : "";
            URI uri = URI.create(url.trim());
            String path = uri.getPath() == null ? "" : uri.getPath();
            JsonObject decoded = new JsonObject();
            for (JsonElement e : store.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("url") && URI.create(p.get("url").getAsString()).getPath().equals(path)) {
                    decoded.addProperty("product_id", p.get("id").getAsInt());
                    return ok(decoded);
                }
            }
            String[] segments = path.split("/");
            for (int i = 0; i + 1 < segments.length; i++) {
                if (segments[i].equals("news") && segments[i + 1].matches("\\d+") && store.find("news", "id", segments[i + 1]) != null) {
                    decoded.addProperty("news_id", Integer.parseInt(segments[i + 1]));
                    return ok(decoded);
                }
            }
            JsonArray categories = new JsonArray();
            for (String segment : segments) {
                JsonObject category = segment.isEmpty() ? null : store.find("categories", "slug", segment);
                if (category != null) categories.add(category.get("id").getAsInt());
            }
            if (categories.size() > 0) decoded.add("categories", categories);
            String query = uri.getRawQuery();
            if (query != null) for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) continue;
                String key = pair.substring(0, eq), value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                if (key.equals("brand") && value.matches("\\d+(,\\d+)*")) {
                    JsonArray brands = new JsonArray();
                    for (String id : value.split(",")) brands.add(Integer.parseInt(id));
                    decoded.add("brands", brands);
                } else if (key.equals("sort") || key.equals("sort_by")) {
                    decoded.addProperty("sort_by", value);
                } else if (key.equals("key") || key.equals("search_key")) {
                    decoded.addProperty("search_key", value);
                }
            }
            return decoded.size() == 0 ? error(404, store.message("link_unknown", call.language())) : ok(decoded);
        });
    }
}
