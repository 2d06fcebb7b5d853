/*
 * The sign-in endpoints of the shop API stand-in (see ShopServer): phone check, SMS codes and their
 * verification, phone registration, Google login and the e-mail account (login, registration,
 * verification and reset mails, whose links this server serves). SMS and mails go to the store's
 * "sms" and "mails" outboxes; the sessions they open are the store's (signIn), so the profile
 * endpoints see the same users.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

import static stub.server.ShopServer.error;
import static stub.server.ShopServer.ok;

final class LoginRoutes {
    /** How long an SMS code and an authorization code hold, in seconds (the app counts down 2 min). */
    static final int CODE_SECONDS = 120;
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // login.json's users join the shop's
        for (JsonElement user : store.list("login_users")) store.list("users").add(user);

        // {status}: 1 a code went to the known number, 2 the number must register first
        server.route("POST", "login/check-phone", call -> {
            String phone = phone(call);
            if (phone == null) return error(422, store.message("invalid_phone", call.language()));
            if (store.find("users", "phone", phone) == null) return status(2);
            sendCode(store, phone, call);
            return status(1);
        });
        server.route("POST", "login/register", call -> {
            String phone = phone(call);
            String name = string(call.json(), "full_name");
            if (phone == null) return error(422, store.message("invalid_phone", call.language()));
            if (store.find("users", "phone", phone) != null) return error(422, store.message("phone_registered", call.language()));
            newUser(store, phone, null, name, null, true);
            sendCode(store, phone, call);
            return status(1);
        });
        // VerifyLoginResponse: the code the app exchanges for its token
        server.route("POST", "login/verify", call -> {
            String phone = phone(call);
            JsonObject sent = phone == null ? null : store.find("sms_codes", "phone", phone);
            if (sent == null) return error(422, store.message("code_not_sent", call.language()));
            if (sent.get("expires_at").getAsLong() < now()) return error(422, store.message("code_expired", call.language()));
            if (!sent.get("code").getAsString().equals(string(call.json(), "verification"))) {
                return error(422, store.message("wrong_code", call.language()));
            }
            store.list("sms_codes").remove(sent);
            JsonObject code = new JsonObject();
            code.addProperty("authorization_code", UUID.randomUUID().toString());
            code.addProperty("expires_at", now() + CODE_SECONDS);
            code.addProperty("user_id", store.find("users", "phone", phone).get("id").getAsInt());
            store.list("authorization_codes").add(code);
            return ok(code);
        });
        server.route("POST", "login/access-token", call -> {
            JsonObject code = store.find("authorization_codes", "authorization_code",
                    string(call.json(), "authorization_code"));
            if (code == null || code.get("expires_at").getAsLong() < now()) {
                return error(422, store.message("invalid_authorization_code", call.language()));
            }
            store.list("authorization_codes").remove(code);
            return ok(token(store, code.get("user_id").getAsInt()));
        });
        // The Google ID token's claims name the account; its e-mail is verified by Google
        server.route("POST", "login/google", call -> {
            JsonObject claims = claims(string(call.json(), "token"));
            String email = claims == null ? null : string(claims, "email");
            if (email == null) return error(422, store.message("invalid_google_token", call.language()));
            JsonObject user = store.find("users", "email", email);
            if (user == null) user = newUser(store, null, email, string(claims, "name"), null, true);
            return ok(token(store, user.get("id").getAsInt()));
        });
        server.route("POST", "login/email", call -> {
            JsonObject body = call.json();
            JsonObject user = store.find("users", "email", string(body, "email"));
            if (user == null || !user.get("password").getAsString().equals(string(body, "password"))) {
                return error(422, store.message("wrong_password", call.language()));
            }
            if (!verified(user)) return error(403, store.message("email_not_verified", call.language()));
            return ok(token(store, user.get("id").getAsInt()));
        });
        server.route("POST", "login/email/register", call -> {
            JsonObject body = call.json();
            String email = string(body, "email");
            if (store.find("users", "email", email) != null) return error(422, store.message("email_taken", call.language()));
            JsonObject user = newUser(store, null, email, string(body, "full_name"), string(body, "password"), false);
            mail(server, user, "verification");
            return ok(null);
        });
        server.route("POST", "login/email/verification", call -> {
            JsonObject user = store.find("users", "email", string(call.json(), "email"));
            if (user == null) return error(422, store.message("unknown_email", call.language()));
            mail(server, user, "verification");
            return ok(null);
        });
        server.route("POST", "login/email/reset", call -> {
            JsonObject user = store.find("users", "email", string(call.json(), "email"));
            if (user == null) return error(422, store.message("unknown_email", call.language()));
            mail(server, user, "reset");
            return ok(null);
        });
        // {status}: 1 an account has the e-mail, 2 the address must register first
        server.route("POST", "login/email/check", call ->
                status(store.find("users", "email", string(call.json(), "email")) == null ? 2 : 1));
        // The verification link of a mail: the address is verified, the link used up
        server.route("GET", "login/email/verify", call -> {
            JsonObject user = linked(store, call, "verification");
            if (user == null) return error(422, store.message("invalid_link", call.language()));
            user.addProperty("email_verified", true);
            return ok(null);
        });
        // The reset link of a mail: a new password is set and mailed, the link used up
        server.route("GET", "login/email/new-password", call -> {
            JsonObject user = linked(store, call, "reset");
            if (user == null) return error(422, store.message("invalid_link", call.language()));
            String password = Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36).substring(0, 8);
            user.addProperty("password", password);
            JsonObject mail = new JsonObject();
            mail.addProperty("email", user.get("email").getAsString());
            mail.addProperty("kind", "password");
            mail.addProperty("password", password);
            store.list("mails").add(mail);
            return ok(null);
        });
        // The signed-in account's e-mail is taken off it
        server.route("POST", "login/email/delete", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            if (!String.valueOf(string(call.json(), "email")).equals(string(user, "email"))) {
                return error(422, store.message("unknown_email", call.language()));
            }
            user.add("email", com.google.gson.JsonNull.INSTANCE);
            user.getAsJsonObject("profile").add("email", com.google.gson.JsonNull.INSTANCE);
            return ok(null);
        });
    }

    /** The request's phone as the store keeps and answers it (+998 and nine digits), or null. */
    static String phone(ShopServer.Call call) {
        String digits = String.valueOf(string(call.json(), "phone")).replaceAll("\\D", "");
        return digits.matches("998\\d{9}") ? "+" + digits : null;
    }

    /** A new six-digit code for the phone, replacing an earlier one, sent as an SMS. */
    static void sendCode(Store store, String phone, ShopServer.Call call) {
        JsonObject old = store.find("sms_codes", "phone", phone);
        if (old != null) store.list("sms_codes").remove(old);
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject sent = new JsonObject();
        sent.addProperty("phone", phone);
        sent.addProperty("code", code);
        sent.addProperty("expires_at", now() + CODE_SECONDS);
        store.list("sms_codes").add(sent);
        sms(store, phone, String.format(store.message("sms_text", call.language()), code));
    }

    /** Puts an SMS with the text for the phone into the "sms" outbox. */
    static void sms(Store store, String phone, String text) {
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("text", text);
        store.list("sms").add(sms);
    }

    /**
     * Puts a verification or reset link for the user into the "mails" outbox; the user keeps the
     * link's token (a new mail of the kind replaces it) until the link is followed.
     */
    private static void mail(ShopServer server, JsonObject user, String kind) {
        String token = UUID.randomUUID().toString();
        user.addProperty(kind + "_token", token);
        String email = user.get("email").getAsString();
        JsonObject mail = new JsonObject();
        mail.addProperty("email", email);
        mail.addProperty("kind", kind);
        mail.addProperty("link", server.url() + ("verification".equals(kind) ? "login/email/verify" : "login/email/new-password")
                + "?email=" + java.net.URLEncoder.encode(email, StandardCharsets.UTF_8) + "&token=" + token);
        server.store.list("mails").add(mail);
    }

    /** The user a followed link of that kind names, its token used up; null when it holds none. */
    private static JsonObject linked(Store store, ShopServer.Call call, String kind) {
        JsonObject user = store.find("users", "email", call.query.get("email"));
        String token = call.query.get("token");
        if (user == null || token == null || !token.equals(string(user, kind + "_token"))) return null;
        user.remove(kind + "_token");
        return user;
    }

    /** A user with the profile shape of the shop's users; an e-mail account starts unverified. */
    private static JsonObject newUser(Store store, String phone, String email, String name, String password,
            boolean emailVerified) {
        int id = store.nextId("users");
        JsonObject profile = new JsonObject();
        profile.addProperty("account", String.valueOf(100000 + id));
        profile.addProperty("avatar", "");
        profile.addProperty("balance", 0);
        profile.addProperty("ball", 0);
        profile.addProperty("email", email);
        profile.addProperty("full_name", name);
        profile.add("graduated_at", null);
        profile.addProperty("id", id);
        profile.add("info", null);
        profile.addProperty("is_student", false);
        profile.addProperty("phone", phone);
        profile.add("murobaha_id", null);
        profile.addProperty("has_signature", false);
        profile.add("topics", null);
        profile.add("installment", null);
        profile.addProperty("is_verified_session", false);
        profile.addProperty("asaxiy_plus", false);
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("phone", phone);
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("email_verified", emailVerified);
        user.add("profile", profile);
        store.list("users").add(user);
        return user;
    }

    /** Users without the flag (the shop's seed) have verified e-mails. */
    private static boolean verified(JsonObject user) {
        return !user.has("email_verified") || user.get("email_verified").getAsBoolean();
    }

    /** AccessToken {access_token, expires_at} of a new session. */
    private static JsonObject token(Store store, int userId) {
        JsonObject token = new JsonObject();
        token.addProperty("access_token", store.signIn(userId));
        token.addProperty("expires_at", now() + 30 * 24 * 3600);
        return token;
    }

    /** The payload of a JWT (header.payload.signature), or null when it is not one. */
    private static JsonObject claims(String jwt) {
        String[] parts = jwt == null ? new String[0] : jwt.split("\\.");
        if (parts.length != 3) return null;
        try {
            String json = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The envelope with a status other than the plain 1 and the same status as data. */
    private static ShopServer.Reply status(int status) {
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", "");
        body.add("data", data);
        return new ShopServer.Reply(200, body);
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
