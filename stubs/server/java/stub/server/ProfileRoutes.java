/*
 * The profile endpoints of the shop API stand-in (see ShopServer).
 */
package stub.server;

import com.google.gson.JsonObject;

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
