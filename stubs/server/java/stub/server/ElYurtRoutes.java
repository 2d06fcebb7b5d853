/*
 * The el-yurt trust programme endpoints of the shop API stand-in (see ShopServer): the programme's
 * text, the user's student status and the check of a passport and birth date against the
 * programme's students, seeded from elyurt.json.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import static stub.server.ShopServer.error;
import static stub.server.ShopServer.ok;

final class ElYurtRoutes {
    private ElYurtRoutes() {
    }

    static void register(ShopServer server) throws IOException {
        Store store = server.store;
        // Faq {id, title, body} in the asked language
        server.route("GET", "info/trust", call -> {
            JsonObject text = store.data.getAsJsonObject("trust_text"), answer = new JsonObject();
            answer.add("id", text.get("id"));
            for (String field : new String[] {"title", "body"}) {
                JsonObject texts = text.getAsJsonObject(field);
                answer.add(field, texts.has(call.language()) ? texts.get(call.language()) : texts.get("uz"));
            }
            return ok(answer);
        });
        server.route("GET", "profile/student-status", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject profile = user.getAsJsonObject("profile"), answer = new JsonObject();
            JsonElement graduated = profile.get("graduated_at");
            answer.addProperty("graduated_at", graduated == null || graduated.isJsonNull() ? 0 : graduated.getAsInt());
            answer.addProperty("is_student", profile.get("is_student").getAsBoolean());
            answer.add("name", profile.get("full_name"));
            return ok(answer);
        });
        // A passport and birth date of one of the programme's students make the user a student
        server.route("POST", "profile/set-trust-information", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject body = call.json();
            String passport = body.has("passport") ? body.get("passport").getAsString().replace(" ", "").toUpperCase() : "";
            String birthDate = body.has("birth_date") ? body.get("birth_date").getAsString() : "";
            for (JsonElement e : store.list("trust_students")) {
                JsonObject student = e.getAsJsonObject();
                if (!student.get("passport").getAsString().equals(passport) || !student.get("birth_date").getAsString().equals(birthDate)) continue;
                user.getAsJsonObject("profile").addProperty("is_student", true);
                user.getAsJsonObject("profile").add("graduated_at", student.get("graduated_at"));
                return ok(store.message("trust_confirmed", call.language()));
            }
            return error(404, store.message("trust_unknown", call.language()));
        });
    }
}
