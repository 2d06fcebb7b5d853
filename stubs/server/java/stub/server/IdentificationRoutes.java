/*
 * The identification endpoints of the shop API stand-in (see ShopServer): the MyID code check and
 * the signature upload (the verified-session check is InstallmentCheckoutRoutes', over the same
 * identified persons). The MyID codes the identification service
 * issued are kept in the store's "myid_codes" list ({code, passport, birth_date}); a code is
 * taken once, and the user it is sent by stays verified with that passport.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static stub.server.ShopServer.error;
import static stub.server.ShopServer.ok;

final class IdentificationRoutes {
    private IdentificationRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // MyIdVerify {photo, code}: the code must be one the identification service issued and not yet taken
        server.route("POST", "installment/my-id-verify", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject body = call.json();
            String code = body.has("code") ? body.get("code").getAsString() : "";
            JsonObject issued = store.find("myid_codes", "code", code);
            if (code.isEmpty() || issued == null || issued.has("taken_by")) {
                return error(400, store.message("myid_code_invalid", call.language()));
            }
            issued.addProperty("taken_by", user.get("id").getAsInt());
            user.getAsJsonObject("profile").addProperty("is_verified_session", true);
            JsonObject person = new JsonObject();
            person.add("passport", issued.get("passport"));
            person.add("birth_date", issued.get("birth_date"));
            store.list("identified_persons").add(person);
            return ok(1);
        });
        // Me: a photo of the user (multipart "file" and "field"); a signature marks the profile signed
        server.route("POST", "profile/upload-photo", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            String field = new String(call.part("field"), StandardCharsets.UTF_8);
            if (call.part("file").length == 0 || field.isEmpty()) return error(422, store.message("photo_missing", call.language()));
            JsonObject profile = user.getAsJsonObject("profile");
            if (field.equals("signature")) profile.addProperty("has_signature", true);
            else profile.addProperty(field, "https://example.uz/" + field + "/" + user.get("id").getAsInt() + ".jpg");
            return ok(profile);
        });
    }
}
