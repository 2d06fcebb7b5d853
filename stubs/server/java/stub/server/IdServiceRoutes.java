/*
 * Stand-in for the identification service behind the identification screens, a sign-in service
 * that can't be had: its four endpoints, answered from what they are sent (the app's setting
 * myid.service.url points the screens at this server). The client's authorization opens a session
 * (its oauth2_id, in the redirect's Location); the photo job (JWE, decrypted with the service's
 * private key, data/idservice-key.pem, whose public half the screens encrypt with) is kept with the
 * person's passport or PINFL and birth date; its status is the result: a face in the photo (a patch
 * of skin-toned pixels) gives an access token, none gives the service's code 21; authorize-client
 * with that token answers the MyID code in the redirect's Location and puts it in the store's
 * myid_codes ({code, passport, birth_date dd.MM.yyyy}), which the shop's installment/my-id-verify
 * accepts once.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.crypto.RSADecrypter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.UUID;
import javax.imageio.ImageIO;

import stub.server.ShopServer.Reply;

final class IdServiceRoutes {
    private IdServiceRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("GET", "api/v1/oauth2/authorization", call -> {
            String client = call.query.getOrDefault("client_id", "");
            if (client.isEmpty() || !"code".equals(call.query.get("response_type"))) return refuse(400, "client_id and response_type=code are required");
            JsonObject session = new JsonObject();
            session.addProperty("oauth2_id", UUID.randomUUID().toString());
            session.addProperty("client_id", client);
            store.list("myid_sessions").add(session);
            return redirect("api/v1/oauth2/identify?oauth2_id=" + session.get("oauth2_id").getAsString());
        });
        server.route("POST", "api/v1/authentication/sdk-authentication-request", call -> {
            JsonObject job = decrypt(call);
            String oauth2Id = text(job, "oauth2_id");
            String person = text(job, "pass_data").isEmpty() ? text(job, "pinfl") : text(job, "pass_data");
            if (store.find("myid_sessions", "oauth2_id", oauth2Id) == null) return refuse(400, "unknown oauth2_id");
            if (person.isEmpty() || !text(job, "birth_date").matches("\\d{4}-\\d{2}-\\d{2}")) {
                JsonObject detail = new JsonObject();
                detail.addProperty("msg", "the passport or PINFL and the birth date are required");
                JsonArray details = new JsonArray();
                details.add(detail);
                JsonObject body = new JsonObject();
                body.add("detail", details);
                return new Reply(422, body);
            }
            JsonObject kept = new JsonObject();
            kept.addProperty("job_id", UUID.randomUUID().toString());
            kept.addProperty("oauth2_id", oauth2Id);
            kept.addProperty("person", person);
            kept.addProperty("birth_date", text(job, "birth_date"));
            kept.addProperty("threshold", job.get("threshold").getAsDouble());
            kept.addProperty("face", hasFace(job.getAsJsonObject("photo_from_camera").get("front").getAsString()));
            store.list("myid_jobs").add(kept);
            JsonObject body = new JsonObject();
            body.add("job_id", kept.get("job_id"));
            return new Reply(200, body);
        });
        server.route("POST", "api/v1/authentication/sdk-authentication-request-status", call -> {
            JsonObject job = store.find("myid_jobs", "job_id", text(decrypt(call), "job_id"));
            if (job == null) return refuse(404, "unknown job_id");
            JsonObject body = new JsonObject();
            if (!job.get("face").getAsBoolean()) {
                body.addProperty("result_code", 21);
                body.addProperty("result_note", "No face in the photo");
                return new Reply(200, body);
            }
            if (!job.has("access_token")) job.addProperty("access_token", UUID.randomUUID().toString());
            body.add("access_token", job.get("access_token"));
            body.addProperty("token_type", "Bearer");
            // The comparison_value sent back is just the threshold the photo job arrived with. A
            // real status check would answer with a likeness measured from the photo, so here it
            // always equals the threshold.
            body.add("comparison_value", job.get("threshold"));
            return new Reply(200, body);
        });
        server.route("POST", "api/v1/oauth2/authorize-client", call -> {
            String token = String.valueOf(call.header("authorization")).replaceFirst("^Bearer ", "");
            JsonObject job = store.find("myid_jobs", "access_token", token);
            if (job == null || !text(job, "oauth2_id").equals(call.query.get("oauth2_id"))) return refuse(401, "invalid token");
            job.remove("access_token");
            String[] date = text(job, "birth_date").split("-");
            JsonObject code = new JsonObject();
            code.addProperty("code", UUID.randomUUID().toString().replace("-", ""));
            code.add("passport", job.get("person"));
            code.addProperty("birth_date", date[2] + "." + date[1] + "." + date[0]);
            store.list("myid_codes").add(code);
            return redirect("api/v1/oauth2/client-redirect?code=" + code.get("code").getAsString());
        });
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    private static Reply refuse(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return new Reply(status, body);
    }

    private static Reply redirect(String location) {
        Reply reply = new Reply(302, new JsonObject());
        reply.headers.put("Location", "/" + location);
        return reply;
    }

    /** The request's encrypted_data, a JWE made with the service's public key. */
    private static JsonObject decrypt(ShopServer.Call call) throws Exception {
        JWEObject jwe = JWEObject.parse(call.json().get("encrypted_data").getAsString());
        jwe.decrypt(new RSADecrypter(privateKey()));
        return JsonParser.parseString(jwe.getPayload().toString()).getAsJsonObject();
    }

    private static PrivateKey privateKey() throws Exception {
        try (InputStream in = IdServiceRoutes.class.getResourceAsStream("/idservice-key.pem")) {
            String pem = new String(in.readAllBytes(), StandardCharsets.US_ASCII).replaceAll("-----[A-Z ]+-----|\\s", "");
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        }
    }

    /** Whether the photo (a data URI) shows a face: a twentieth of it or more skin-toned. */
    private static boolean hasFace(String dataUri) throws Exception {
        byte[] bytes = Base64.getMimeDecoder().decode(dataUri.substring(dataUri.indexOf(',') + 1));
        BufferedImage image = bytes.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) return false;
        int skin = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                int r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
                double cb = 128 - 0.168736 * r - 0.331264 * g + 0.5 * b;
                double cr = 128 + 0.5 * r - 0.418688 * g - 0.081312 * b;
                if (0.299 * r + 0.587 * g + 0.114 * b >= 80 && cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173) skin++;
            }
        }
        return skin * 20 >= image.getWidth() * image.getHeight();
    }
}
