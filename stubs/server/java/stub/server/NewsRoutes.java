/*
 * The news endpoints of the shop API stand-in (see ShopServer): the news list, one item, its
 * comments and a new comment, seeded from news.json.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stub.server.ShopServer.error;
import static stub.server.ShopServer.ok;

final class NewsRoutes {
    private NewsRoutes() {
    }

    static void register(ShopServer server) throws IOException {
        Store store = server.store;
        // News in the asked language, newest first, a page of pageSize
        server.route("GET", "news/all", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : store.list("news")) list.add(e.getAsJsonObject());
            list.sort(Comparator.comparing((JsonObject n) -> n.get("date").getAsString()).reversed());
            int size = call.intQuery("pageSize", 10), from = (call.intQuery("page", 1) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(list.size(), from + size); i++) {
                page.add(news(list.get(i), call.language()));
            }
            return ok(page);
        });
        server.route("GET", "news/single", call -> {
            JsonObject news = store.find("news", "id", call.query.get("id"));
            return news == null ? error(404, "Not found") : ok(news(news, call.language()));
        });
        server.route("GET", "news/get-comments", call -> {
            int id = call.intQuery("id", 0), size = call.intQuery("pageSize", 10);
            int from = (call.intQuery("page", 1) - 1) * size, at = 0;
            JsonArray page = new JsonArray();
            for (JsonElement e : store.list("news_comments")) {
                JsonObject comment = e.getAsJsonObject();
                if (comment.get("news_id").getAsInt() != id) continue;
                if (at >= from && at < from + size) page.add(comment);
                at++;
            }
            return ok(page);
        });
        // A signed-in user's comment with text is kept under the news item
        server.route("POST", "news/add-comment", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            if (store.find("news", "id", call.query.get("id")) == null) return error(404, "Not found");
            JsonElement text = call.json().get("description");
            if (text == null || text.getAsString().isBlank()) return error(422, store.message("comment_empty", call.language()));
            JsonObject comment = new JsonObject();
            comment.addProperty("id", store.nextId("news_comments"));
            comment.addProperty("news_id", Integer.parseInt(call.query.get("id")));
            comment.addProperty("user_id", user.get("id").getAsInt());
            comment.addProperty("full_name", user.getAsJsonObject("profile").get("full_name").getAsString());
            comment.addProperty("date", java.time.LocalDate.now().toString());
            comment.addProperty("description", text.getAsString());
            comment.addProperty("vote", 0);
            comment.add("answers", new JsonArray());
            store.list("news_comments").add(comment);
            return ok(comment.get("id"));
        });
    }

    private static JsonObject news(JsonObject news, String language) {
        JsonObject out = new JsonObject();
        out.add("id", news.get("id"));
        out.add("date", news.get("date"));
        for (String field : new String[] {"title", "description"}) {
            JsonObject texts = news.getAsJsonObject(field);
            out.add(field, texts.has(language) ? texts.get(language) : texts.get("uz"));
        }
        return out;
    }
}
