/*
 * The saved addresses and pickup points of the shop API stand-in (see ShopServer): each user's
 * addresses (listed in pages, the main one first; edited, deleted, one of them marked main), the
 * main address, and the pickup points, all or by region, grouped by delivery type. Addresses are
 * added by BasketRoutes' profile/create-address; seed: data/addresses.json.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import static stub.server.ShopServer.error;
import static stub.server.ShopServer.ok;

final class AddressRoutes {
    private AddressRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // MyAddressesResponse {addresses, count}: a page of the user's addresses, the main one first
        server.route("GET", "profile/my-addresses", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            List<JsonObject> all = addresses(store, user);
            all.sort(Comparator.comparing((JsonObject a) -> !a.get("is_main").getAsBoolean()).thenComparing(a -> a.get("id").getAsInt()));
            int size = Math.max(1, call.intQuery("pageSize", 10));
            int from = (Math.max(1, call.intQuery("page", 1)) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) page.add(view(store, all.get(i), call.language()));
            JsonObject answer = new JsonObject();
            answer.add("addresses", page);
            answer.addProperty("count", all.size());
            return ok(answer);
        });
        // true once the user's address (query id) takes the request's fields; a new main address takes the mark from the others
        server.route("PUT", "profile/edit-address", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject address = owned(store, user, call.intQuery("id", -1));
            if (address == null) return error(404, store.message("address_not_found", call.language()));
            JsonObject body = call.json();
            JsonObject city = store.find("cities", "id", body.get("city_id").getAsInt());
            if (store.find("regions", "id", body.get("region_id").getAsInt()) == null || city == null
                    || city.get("region_id").getAsInt() != body.get("region_id").getAsInt()) {
                return error(422, store.message("address_incomplete", call.language()));
            }
            if (body.get("is_main").getAsBoolean()) {
                for (JsonObject other : addresses(store, user)) other.addProperty("is_main", false);
            }
            body.entrySet().forEach(e -> address.add(e.getKey(), e.getValue()));
            return ok(true);
        });
        // true once the user's address (query id) is gone; the oldest left becomes main when the main one goes
        server.route("DELETE", "profile/delete-address", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            JsonObject address = owned(store, user, call.intQuery("id", -1));
            if (address == null) return error(404, store.message("address_not_found", call.language()));
            store.list("addresses").remove(address);
            List<JsonObject> left = addresses(store, user);
            if (address.get("is_main").getAsBoolean() && !left.isEmpty()) left.get(0).addProperty("is_main", true);
            return ok(true);
        });
        // MyAddress: the user's main address
        server.route("GET", "profile/main-address", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return error(401, store.message("unauthorized", call.language()));
            for (JsonObject a : addresses(store, user)) {
                if (a.get("is_main").getAsBoolean()) return ok(view(store, a, call.language()));
            }
            return error(404, store.message("no_main_address", call.language()));
        });
        // [Point]: every pickup point
        server.route("GET", "delivery/points", call -> {
            JsonArray points = new JsonArray();
            for (JsonElement p : store.list("delivery_points")) points.add(point(server, p.getAsJsonObject(), call.language()));
            return ok(points);
        });
        // [DeliveryTypeByRegionId]: each delivery type with its pickup points in the region (and city when given)
        server.route("GET", "delivery/types", call -> {
            int region = call.intQuery("region_id", -1);
            int city = call.intQuery("city_id", -1);
            if (store.find("regions", "id", region) == null) return error(404, store.message("region_not_found", call.language()));
            JsonArray types = new JsonArray();
            for (JsonElement t : store.list("delivery_types")) {
                JsonObject type = t.getAsJsonObject();
                JsonArray points = new JsonArray();
                for (JsonElement e : store.list("delivery_points")) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.get("type").getAsInt() != type.get("type").getAsInt() || p.get("region_id").getAsInt() != region) continue;
                    if (city != -1 && p.get("city_id").getAsInt() != city) continue;
                    points.add(point(server, p, call.language()));
                }
                JsonObject item = new JsonObject();
                item.addProperty("count", points.size());
                item.add("delivery_point_name", name(type, call.language()));
                item.add("delivery_point_type", type.get("type"));
                item.add("points", points);
                types.add(item);
            }
            return ok(types);
        });
        // A pickup company's logo: a square of the company's own colour (PNG)
        server.route("GET", "delivery/logo/(\\d+)", call -> {
            int company = Integer.parseInt(call.pathParams.get(0));
            BufferedImage logo = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 24; x++) for (int y = 0; y < 24; y++) logo.setRGB(x, y, company % 2 == 0 ? 0x2E7D32 : 0x006FD6);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(logo, "png", png);
            return new ShopServer.Reply(png.toByteArray(), "image/png");
        });
    }

    /** The user's addresses, oldest first. */
    private static List<JsonObject> addresses(Store store, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : store.list("addresses")) {
            if (e.getAsJsonObject().get("user_id").equals(user.get("id"))) mine.add(e.getAsJsonObject());
        }
        return mine;
    }

    private static JsonObject owned(Store store, JsonObject user, int id) {
        for (JsonObject a : addresses(store, user)) if (a.get("id").getAsInt() == id) return a;
        return null;
    }

    /** A kept address as MyAddress: its places' names and the full address in the asked language. */
    private static JsonObject view(Store store, JsonObject a, String language) {
        JsonObject v = new JsonObject();
        for (String field : new String[] {"id", "region_id", "city_id", "district_id", "is_main", "landmark", "lat", "lng"}) {
            v.add(field, a.get(field));
        }
        List<String> parts = new ArrayList<>();
        String[][] places = {{"regions", "region_id", "regionName"}, {"cities", "city_id", "cityName"}, {"districts", "district_id", "districtName"}};
        for (String[] place : places) {
            JsonElement id = a.get(place[1]);
            JsonObject found = id == null || id.isJsonNull() ? null : store.find(place[0], "id", id.getAsInt());
            String text = found == null ? "" : name(found, language).getAsString();
            v.addProperty(place[2], text);
            if (!text.isEmpty()) parts.add(text);
        }
        String landmark = a.has("landmark") && !a.get("landmark").isJsonNull() ? a.get("landmark").getAsString() : "";
        if (!landmark.isEmpty()) parts.add(landmark);
        v.addProperty("fullAddress", String.join(", ", parts));
        boolean located = a.has("lat") && !a.get("lat").isJsonNull() && a.has("lng") && !a.get("lng").isJsonNull();
        String at = located ? a.get("lat").getAsString() + "," + a.get("lng").getAsString() : "";
        v.addProperty("googleShortUrl", located ? "https://maps.google.com/?q=" + at : "");
        v.addProperty("yandexShortUrl", located ? "https://yandex.uz/maps/?pt=" + a.get("lng").getAsString() + "," + a.get("lat").getAsString() : "");
        return v;
    }

    /** A pickup point as Point, its texts in the asked language, its logo on this server. */
    private static JsonObject point(ShopServer server, JsonObject p, String language) {
        JsonObject v = p.deepCopy();
        v.remove("type");
        v.addProperty("logo", server.url() + "delivery/logo/" + p.get("company_id").getAsInt());
        for (String field : new String[] {"point_name", "address", "description", "landmark"}) v.add(field, name(p, field, language));
        return v;
    }

    private static JsonElement name(JsonObject o, String language) {
        return name(o, "name", language);
    }

    private static JsonElement name(JsonObject o, String field, String language) {
        JsonObject texts = o.getAsJsonObject(field);
        return texts.has(language) ? texts.get(language) : texts.get("uz");
    }
}
