/*
 * The help-centre chat endpoints of the shop API stand-in (see ShopServer): the signed-in user's
 * messages page by page, sending a message (kept), the help centre's messages the store holds and the
 * app has not yet fetched, and the message types; seeded from chat.json.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static stub.server.ShopServer.error;
import static stub.server.ShopServer.ok;

final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(ShopServer server) throws IOException {
        Store store = server.store;
        server.route("GET", "chat/type-list", call -> ok(store.list("chat_types")));
        // Page 1 holds the newest page_size messages, each page newest first, as the chat lists them
        server.route("GET", "chat/get-list", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            List<JsonObject> mine = messages(store, user);
            int size = call.intQuery("page_size", 20), page = call.intQuery("page", 1);
            int to = Math.max(0, mine.size() - (page - 1) * size), from = Math.max(0, to - size);
            JsonArray answer = new JsonArray();
            for (int i = to - 1; i >= from; i--) {
                JsonObject m = mine.get(i);
                m.addProperty("delivered", true);
                answer.add(m);
            }
            return ok(answer);
        });
        // The user's text is kept; the help centre's answers are the messages the store is given
        server.route("POST", "chat/send-message", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonElement text = call.json().get("message");
            if (text == null || text.getAsString().isBlank()) return error(422, "message is empty");
            JsonObject sent = message(store, user, "right", text.getAsString());
            return ok(sent.get("id"));
        });
        // The help centre's messages the app hasn't fetched yet, newest first
        server.route("GET", "chat/on-message", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonArray answer = new JsonArray();
            List<JsonObject> mine = messages(store, user);
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject m = mine.get(i);
                if (m.get("delivered").getAsBoolean()) continue;
                m.addProperty("delivered", true);
                answer.add(m);
            }
            return ok(answer);
        });
    }

    private static List<JsonObject> messages(Store store, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : store.list("chat_messages")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == user.get("id").getAsInt()) mine.add(e.getAsJsonObject());
        }
        return mine;
    }

    private static JsonObject message(Store store, JsonObject user, String align, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("id", store.nextId("chat_messages"));
        m.addProperty("user_id", user.get("id").getAsInt());
        m.addProperty("align", align);
        m.addProperty("data", text);
        m.addProperty("date", (int) (System.currentTimeMillis() / 1000));
        m.addProperty("type", 1);
        m.addProperty("reply", "");
        m.add("reply_id", null);
        // the user's own message is shown by the app as it sends it
        m.addProperty("delivered", align.equals("right"));
        store.list("chat_messages").add(m);
        return m;
    }
}
