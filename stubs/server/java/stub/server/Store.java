/*
 * The server stand-in's in-memory store (part of the shop API stand-in, see ShopServer): the
 * lists of shop.json, changed by the requests, and the sessions (token -> user id).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Store {
    /** The seed, changed in place. */
    public final JsonObject data;
    private final Map<String, Integer> sessions = new HashMap<>();
    /** Whether the billing stand-ins take the payments asked of them; off unless a test's own call sets it. */
    public boolean paymentsApproved;

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load() throws IOException {
        return new Store(ShopServer.readSeed());
    }

    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The element of a list whose field equals value, or null. */
    public JsonObject find(String list, String field, Object value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    public int nextId(String list) {
        int max = 0;
        for (JsonElement e : list(list)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    /** A text of shop.json's "messages" in the asked language. */
    public String message(String key, String language) {
        JsonObject texts = data.getAsJsonObject("messages").getAsJsonObject(key);
        return texts.has(language) ? texts.get(language).getAsString() : texts.get("uz").getAsString();
    }

    /** Opens a session for the user and returns its token. */
    public String signIn(int userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return token;
    }

    /** Ends the token's session. */
    public void signOut(String token) {
        sessions.remove(token);
    }

    /** The signed-in user of the token, or null. */
    public JsonObject user(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : find("users", "id", id);
    }
}
