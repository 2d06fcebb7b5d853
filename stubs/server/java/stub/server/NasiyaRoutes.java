/*
 * The installment account endpoints of the shop API stand-in (see ShopServer): each user's
 * installment account (verification, limit, balance, the chosen top-up method, the limit
 * application: the applicant's data, passport photos and the documents given), contracts with
 * their payment schedules (paying an item from the balance marks it paid and books a
 * transaction), transactions, cashback, installment cards (added unconfirmed, confirmed with the
 * code the bank sends to the "sms" outbox, which gives the application's card document, deleted),
 * regions and cities, customer levels (counted from the user's contracts and their payments). Seeded
 * from nasiya.json.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static stub.server.ShopServer.error;
import static stub.server.ShopServer.ok;

final class NasiyaRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private NasiyaRoutes() {
    }

    static void register(ShopServer server) throws IOException {
        Store store = server.store;
        seed(store);

        server.route("GET", "installment/orders", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return unauthorized(store, call);
            List<JsonObject> contracts = new ArrayList<>();
            for (JsonObject c : mine(store, "installment_contracts", user)) contracts.add(contract(store, c, call.language(), false));
            return ok(page(contracts, call.intQuery("page", 1), call.intQuery("per_page", 15)));
        });
        server.route("GET", "installment/order", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return unauthorized(store, call);
            JsonObject c = owned(store, "installment_contracts", "order_id", call.intQuery("id", -1), user);
            if (c == null) return error(404, store.message("contract_not_found", call.language()));
            JsonObject single = contract(store, c, call.language(), true);
            // each payer's link is the payment page of the month due
            JsonObject due = due(c);
            JsonArray payers = single.getAsJsonArray("payer").deepCopy();
            for (JsonElement e : payers) {
                JsonObject payer = e.getAsJsonObject();
                payer.addProperty("pay_link", due == null ? "" : PaymentRoutes.openMonth(server, user, due, payer.get("platform_name").getAsString()));
            }
            single.add("payer", payers);
            return ok(single);
        });
        // pays one schedule item from the installment balance
        server.route("POST", "installment/pay", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return unauthorized(store, call);
            int itemId = call.json().get("item_id").getAsInt();
            JsonObject contract = null, item = null;
            for (JsonObject c : mine(store, "installment_contracts", user)) {
                for (JsonElement e : c.getAsJsonArray("items")) {
                    if (e.getAsJsonObject().get("item_id").getAsInt() == itemId) { contract = c; item = e.getAsJsonObject(); }
                }
            }
            // a contract's number pays its next unpaid item
            JsonObject byOrder = item == null ? owned(store, "installment_contracts", "order_id", itemId, user) : null;
            if (byOrder != null) {
                item = due(byOrder);
                if (item == null) return error(422, store.message("item_paid", call.language()));
                contract = byOrder;
                itemId = item.get("item_id").getAsInt();
            }
            if (item == null) return error(404, store.message("item_not_found", call.language()));
            if (item.get("paid").getAsBoolean()) return error(422, store.message("item_paid", call.language()));
            JsonObject account = account(store, user);
            long amount = item.get("amount").getAsLong();
            if (account.get("balance").getAsDouble() < amount) return error(422, store.message("not_enough_balance", call.language()));
            account.addProperty("balance", account.get("balance").getAsDouble() - amount);
            item.addProperty("paid", true);
            JsonObject tx = new JsonObject();
            tx.addProperty("id", store.nextId("installment_transactions"));
            tx.addProperty("user_id", user.get("id").getAsInt());
            tx.addProperty("order_id", contract.get("order_id").getAsInt());
            tx.addProperty("item_id", itemId);
            tx.addProperty("transaction_id", "TX-" + (100000 + RANDOM.nextInt(900000)));
            tx.addProperty("type", 3);
            tx.addProperty("payment_type", 113);
            tx.addProperty("payment_name", "Asaxiy");
            tx.addProperty("amount", String.valueOf(amount));
            tx.addProperty("info", "");
            tx.addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            store.list("installment_transactions").add(tx);
            return ok(itemId);
        });
        server.route("GET", "installment/transactions", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return unauthorized(store, call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : mine(store, "installment_transactions", user)) list.add(withUser(t, user));
            return ok(page(newestFirst(list), call.intQuery("page", 1), call.intQuery("per_page", 20)));
        });
        server.route("GET", "installment/cashback", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return unauthorized(store, call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : mine(store, "installment_cashback", user)) {
                JsonObject bonus = withUser(b, user);
                bonus.addProperty("type_name", text(b.get("type_name"), call.language()));
                bonus.addProperty("customer_id", user.get("id").getAsInt());
                list.add(bonus);
            }
            return ok(page(newestFirst(list), call.intQuery("page", 1), call.intQuery("per_page", 20)));
        });
        server.route("POST", "installment/payment-method", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return unauthorized(store, call);
            int method = call.intQuery("payment_method", -1);
            if (method < 110 || method > 113) return error(422, store.message("payment_method_unknown", call.language()));
            account(store, user).addProperty("selected_payment_method", method);
            return ok(method);
        });
        // pays into the installment balance from the shop balance
        server.route("POST", "installment/pay-via-asaxiy", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return unauthorized(store, call);
            double amount = call.json().get("amount").getAsDouble();
            JsonObject profile = user.getAsJsonObject("profile");
            if (amount <= 0 || profile.get("balance").getAsDouble() < amount) {
                return error(422, store.message("not_enough_balance", call.language()));
            }
            profile.addProperty("balance", profile.get("balance").getAsDouble() - amount);
            JsonObject account = account(store, user);
            account.addProperty("balance", account.get("balance").getAsDouble() + amount);
            return ok(account.get("balance"));
        });

        server.route("GET", "installment/cards", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return unauthorized(store, call);
            return ok(mine(store, "installment_cards", user));
        });
        // {card_id, message}: the card is kept unconfirmed and the bank's code goes out by SMS
        server.route("POST", "installment/add-card", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return unauthorized(store, call);
            JsonObject body = call.json();
            // the app sends the card number as "holder" and the name on the card as "name"
            String number = body.get("holder").getAsString().replaceAll("\\D", "");
            JsonObject bank = null;
            for (JsonElement e : store.list("card_banks")) {
                if (number.startsWith(e.getAsJsonObject().get("prefix").getAsString())) bank = e.getAsJsonObject();
            }
            int month = body.get("month").getAsInt();
            if (number.length() != 16 || bank == null || month < 1 || month > 12 || body.get("name").getAsString().isBlank()) {
                return error(422, store.message("card_invalid", call.language()));
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", store.nextId("installment_cards"));
            card.addProperty("user_id", user.get("id").getAsInt());
            card.addProperty("pan", number.substring(0, 4) + " " + number.substring(4, 6) + "** **** " + number.substring(12));
            card.addProperty("expiry", String.format("%02d/%02d", month, body.get("year").getAsInt() % 100));
            card.addProperty("owner_name", body.get("name").getAsString());
            card.addProperty("bank", bank.get("bank").getAsString());
            card.addProperty("type", bank.get("type").getAsInt());
            card.addProperty("type_name", bank.get("bank").getAsString());
            card.addProperty("is_connected", false);
            store.list("installment_cards").add(card);
            return ok(codeSent(store, user, card));
        });
        // sends the card's confirmation code again
        server.route("POST", "installment/bind-card", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return unauthorized(store, call);
            JsonObject card = owned(store, "installment_cards", "id", call.intQuery("card_id", -1), user);
            if (card == null) return error(404, store.message("card_not_found", call.language()));
            return ok(codeSent(store, user, card));
        });
        server.route("POST", "installment/bind-card-confirm", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return unauthorized(store, call);
            JsonObject card = owned(store, "installment_cards", "id", call.intQuery("card_id", -1), user);
            if (card == null) return error(404, store.message("card_not_found", call.language()));
            JsonObject sent = store.find("card_codes", "card_id", card.get("id").getAsInt());
            if (sent == null || !sent.get("code").getAsString().equals(call.json().get("otp").getAsString())) {
                return error(422, store.message("card_code_wrong", call.language()));
            }
            store.list("card_codes").remove(sent);
            card.addProperty("is_connected", true);
            account(store, user).getAsJsonObject("documents").addProperty("card", true);
            return ok(card.get("id"));
        });
        server.route("DELETE", "installment/delete-card", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return unauthorized(store, call);
            JsonObject card = owned(store, "installment_cards", "id", call.intQuery("card_id", -1), user);
            if (card == null) return error(404, store.message("card_not_found", call.language()));
            store.list("installment_cards").remove(card);
            return ok(card.get("id"));
        });

        server.route("GET", "installment/documents", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return unauthorized(store, call);
            return ok(account(store, user).get("documents"));
        });
        // CreateCustomer: the applicant's name, passport and phones join the account, whose photos come next
        server.route("POST", "installment/create-customer", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return unauthorized(store, call);
            JsonObject body = call.json();
            for (String field : new String[] {"first_name", "last_name", "middle_name", "birth_date", "phone", "extra_phone"}) {
                if (!body.has(field) || body.get(field).getAsString().isBlank()) return error(422, store.message("field_required", call.language()));
            }
            JsonObject passport = body.getAsJsonObject("customer_passport");
            if (!passport.get("passport_seria").getAsString().matches("[A-Z]{2}") || !passport.get("passport_number").getAsString().matches("\\d{7}")
                    || !body.get("pin").getAsString().matches("\\d{14}")) {
                return error(422, store.message("passport_invalid", call.language()));
            }
            JsonObject region = store.find("installment_regions", "id", body.get("region_id").getAsInt());
            boolean cityFound = false;
            if (region != null) for (JsonElement c : region.getAsJsonArray("cities")) {
                cityFound |= c.getAsJsonObject().get("id").getAsInt() == body.get("city_id").getAsInt();
            }
            if (!cityFound) return error(422, store.message("city_not_found", call.language()));
            JsonObject account = account(store, user);
            account.add("customer", body);
            account.addProperty("has_passport_data", true);
            account.addProperty("passport", passport.get("passport_seria").getAsString() + passport.get("passport_number").getAsString());
            account.add("birth_date", body.get("birth_date"));
            return ok(user.get("id"));
        });
        // a photo of the application (multipart "file" and "field"): its document counts as given
        server.route("POST", "installment/upload-photo", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return unauthorized(store, call);
            String field = new String(call.part("field"), java.nio.charset.StandardCharsets.UTF_8);
            String document = switch (field) {
                case "passport_image" -> "passport";
                case "passport_address_image" -> "passport-address";
                case "passport_selfi" -> "passport-selfi";
                default -> null;
            };
            byte[] photo = call.part("file");
            if (document == null || photo.length == 0) return error(422, store.message("photo_missing", call.language()));
            JsonObject account = account(store, user);
            if (!account.has("photos")) account.add("photos", new JsonObject());
            account.getAsJsonObject("photos").addProperty(document, java.util.Base64.getEncoder().encodeToString(photo));
            account.getAsJsonObject("documents").addProperty(document, true);
            return ok(1);
        });
        server.route("GET", "installment/regions", call -> {
            JsonArray regions = new JsonArray();
            for (JsonElement r : store.list("installment_regions")) regions.add(place(r.getAsJsonObject(), call.language()));
            return ok(regions);
        });
        server.route("GET", "installment/cities", call -> {
            JsonObject region = store.find("installment_regions", "id", call.intQuery("region_id", -1));
            JsonArray cities = new JsonArray();
            if (region != null) for (JsonElement c : region.getAsJsonArray("cities")) cities.add(place(c.getAsJsonObject(), call.language()));
            return ok(cities);
        });

        // AddWorkResponse: the work place joins the customer's, and the application's work step is done
        server.route("POST", "installment/add-work-address", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return unauthorized(store, call);
            JsonObject body = call.json();
            JsonObject region = store.find("installment_regions", "id", body.get("work_region_id").getAsInt());
            JsonObject city = null;
            if (region != null) for (JsonElement c : region.getAsJsonArray("cities")) {
                if (c.getAsJsonObject().get("id").getAsInt() == body.get("work_city_id").getAsInt()) city = c.getAsJsonObject();
            }
            if (city == null) return error(422, store.message("city_not_found", call.language()));
            for (String field : new String[] {"office", "position", "work_address"}) {
                if (body.get(field).getAsString().isBlank()) return error(422, store.message("field_required", call.language()));
            }
            if (body.get("salary").getAsLong() <= 0) return error(422, store.message("field_required", call.language()));
            JsonObject account = account(store, user);
            JsonObject work = new JsonObject();
            work.add("office", body.get("office"));
            work.add("position", body.get("position"));
            work.add("salary", body.get("salary"));
            work.addProperty("full_address", text(region.get("name"), call.language()) + ", " + text(city.get("name"), call.language())
                    + ", " + body.get("work_address").getAsString());
            if (!account.has("works")) account.add("works", new JsonArray());
            account.getAsJsonArray("works").add(work);
            account.getAsJsonObject("documents").addProperty("work", true);
            JsonObject customer = new JsonObject();
            customer.add("id", user.get("id"));
            customer.add("first_name", user.getAsJsonObject("profile").get("full_name"));
            customer.add("phone", user.get("phone"));
            JsonObject answer = new JsonObject();
            answer.add("cards", new JsonArray());
            answer.add("customer", customer);
            answer.addProperty("is_exist", true);
            answer.add("works", account.getAsJsonArray("works"));
            return ok(answer);
        });

        server.route("GET", "installment/levels", call -> {
            JsonArray levels = new JsonArray();
            for (JsonElement l : store.list("installment_levels")) levels.add(level(l.getAsJsonObject(), call.language()));
            return ok(levels);
        });
        // the user's level, with the next one and how far each of its requirements is met
        server.route("GET", "installment/my-level", call -> {
            JsonObject user = store.user(call.header("x-access-token"));
            if (user == null) return unauthorized(store, call);
            JsonObject account = counted(store, user);
            JsonObject stats = account.getAsJsonObject("stats");
            JsonObject mine = level(store.find("installment_levels", "degree_id", account.get("degree_id").getAsInt()), call.language());
            mine.addProperty("id", user.get("id").getAsInt());
            mine.add("total_orders_amount", stats.get("paid_amount"));
            mine.add("total_orders_count", account.get("total_orders_count"));
            mine.addProperty("hasCard", !mine(store, "installment_cards", user).isEmpty());
            JsonObject next = store.find("installment_levels", "degree_id", account.get("degree_id").getAsInt() + 1);
            if (next != null) {
                JsonObject nextLevel = level(next, call.language());
                int done = 0;
                JsonArray requirements = nextLevel.getAsJsonArray("requirements");
                for (JsonElement e : requirements) {
                    JsonObject r = e.getAsJsonObject();
                    String type = r.get("type").getAsString();
                    double required = r.get("required_value").getAsDouble();
                    double value = type.equals("cashback") ? required : stats.get(type).getAsDouble();
                    // overdue days and accidents count against the user: at most the required number
                    boolean met = type.equals("max_overdue_days") || type.equals("accident") ? value <= required : value >= required;
                    r.addProperty("value", value);
                    r.addProperty("is_done", met);
                    if (met) done++;
                }
                nextLevel.addProperty("progress_percent", requirements.size() == 0 ? 100 : 100 * done / requirements.size());
                mine.add("next_degree_data", nextLevel);
            }
            return ok(mine);
        });
    }

    /** With nasiya.json in the store: each account is the installment part of its user's profile. */
    private static void seed(Store store) {
        // the customer of the seeded installment account joins the shop's users
        for (JsonElement user : store.list("nasiya_users")) store.list("users").add(user);
        for (JsonElement a : store.list("installment_accounts")) {
            JsonObject account = a.getAsJsonObject();
            JsonObject user = store.find("users", "id", account.get("user_id").getAsInt());
            user.getAsJsonObject("profile").add("installment", account);
            user.getAsJsonObject("profile").add("is_verified_session", account.get("is_verified_session"));
        }
    }

    static JsonObject account(Store store, JsonObject user) {
        JsonObject account = store.find("installment_accounts", "user_id", user.get("id").getAsInt());
        if (account == null) {
            account = JsonParser.parseString("{\"is_verified_session\": false, \"has_phone\": true, \"my_id_verified\": false,"
                    + " \"has_signature\": false, \"has_passport_data\": false, \"passport\": \"\", \"birth_date\": \"\","
                    + " \"min_amount_without_card\": 0, \"balance\": 0, \"limit\": 0, \"bonus\": 0, \"pay_links\": [],"
                    + " \"documents\": {\"passport\": false, \"passport-address\": false, \"passport-selfi\": false,"
                    + " \"work\": false, \"card\": false}, \"degree_id\": 1, \"total_orders_amount\": 0,"
                    + " \"total_orders_count\": 0, \"stats\": {\"registered\": 0, \"active_orders\": 0, \"paid_amount\": 0,"
                    + " \"max_overdue_days\": 0, \"accident\": 0}}").getAsJsonObject();
            account.addProperty("user_id", user.get("id").getAsInt());
            store.list("installment_accounts").add(account);
        }
        return account;
    }

    /** The contract's first unpaid item (the month due), or null. */
    private static JsonObject due(JsonObject contract) {
        for (JsonElement e : contract.getAsJsonArray("items")) {
            if (!e.getAsJsonObject().get("paid").getAsBoolean()) return e.getAsJsonObject();
        }
        return null;
    }

    /** The account with its counters from the user's contracts: how many, how many still being paid, what was paid. */
    private static JsonObject counted(Store store, JsonObject user) {
        JsonObject account = account(store, user);
        List<JsonObject> contracts = mine(store, "installment_contracts", user);
        int active = 0;
        long paid = 0;
        for (JsonObject c : contracts) {
            boolean open = false;
            for (JsonElement e : c.getAsJsonArray("items")) {
                if (e.getAsJsonObject().get("paid").getAsBoolean()) paid += e.getAsJsonObject().get("amount").getAsLong();
                else open = true;
            }
            if (open) active++;
        }
        account.addProperty("total_orders_count", contracts.size());
        account.getAsJsonObject("stats").addProperty("active_orders", active);
        account.getAsJsonObject("stats").addProperty("paid_amount", paid);
        return account;
    }

    private static List<JsonObject> mine(Store store, String list, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : store.list(list)) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == user.get("id").getAsInt()) mine.add(e.getAsJsonObject());
        }
        return mine;
    }

    private static JsonObject owned(Store store, String list, String field, int id, JsonObject user) {
        JsonObject o = store.find(list, field, id);
        return o != null && o.get("user_id").getAsInt() == user.get("id").getAsInt() ? o : null;
    }

    /** A contract as Installment (the list) or SingleInstallment (with its items and payers). */
    private static JsonObject contract(Store store, JsonObject c, String language, boolean single) {
        long amount = 0, paid = 0;
        String next = "";
        JsonArray items = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            boolean isPaid = i.get("paid").getAsBoolean();
            amount += i.get("amount").getAsLong();
            if (isPaid) paid += i.get("amount").getAsLong();
            else if (next.isEmpty()) next = i.get("starts_in").getAsString();
            JsonObject item = new JsonObject();
            item.add("item_id", i.get("item_id"));
            item.add("amount", i.get("amount"));
            item.addProperty("paid_amount", isPaid ? i.get("amount").getAsLong() : 0);
            item.addProperty("saldo", isPaid ? 0 : i.get("amount").getAsLong());
            item.addProperty("pay_id", c.get("pay_id").getAsString());
            item.add("starts_in", i.get("starts_in"));
            item.addProperty("status", isPaid ? 1 : 0);
            item.addProperty("status_badge", isPaid ? "success" : "warning");
            item.addProperty("status_name", text(store.data.getAsJsonObject("item_statuses").get(isPaid ? "1" : "0"), language));
            items.add(item);
        }
        int status = paid == amount ? 10 : 5;
        JsonObject o = new JsonObject();
        o.addProperty("order_id", c.get("order_id").getAsInt());
        o.add("pay_id", c.get("pay_id"));
        o.add("created_at", c.get("created_at"));
        o.add("full_address", c.get("full_address"));
        o.addProperty("amount", String.valueOf(amount));
        o.addProperty("paid_amount", String.valueOf(paid));
        o.addProperty("saldo", String.valueOf(amount - paid));
        o.addProperty("saldo_coming", String.valueOf(amount - paid));
        o.add("cashback", c.get("cashback"));
        o.add("starts_in", c.getAsJsonArray("items").get(0).getAsJsonObject().get("starts_in"));
        o.addProperty("next_pay_date", next);
        o.addProperty("status", status);
        o.addProperty("status_badge", status == 10 ? "success" : "warning");
        o.addProperty("status_name", text(store.data.getAsJsonObject("installment_statuses").get(String.valueOf(status)), language));
        o.addProperty("cheque", "");
        if (single) {
            o.add("items", items);
            o.add("payer", c.get("payer"));
        }
        return o;
    }

    private static JsonObject withUser(JsonObject entry, JsonObject user) {
        JsonObject o = entry.deepCopy();
        o.add("full_name", user.getAsJsonObject("profile").get("full_name"));
        o.add("phone", user.get("phone"));
        return o;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
        return list;
    }

    private static JsonObject codeSent(Store store, JsonObject user, JsonObject card) {
        JsonObject old = store.find("card_codes", "card_id", card.get("id").getAsInt());
        if (old != null) store.list("card_codes").remove(old);
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject sent = new JsonObject();
        sent.add("card_id", card.get("id"));
        sent.addProperty("code", code);
        store.list("card_codes").add(sent);
        String phone = user.get("phone").getAsString();
        LoginRoutes.sms(store, phone, code);
        JsonObject answer = new JsonObject();
        answer.add("card_id", card.get("id"));
        answer.addProperty("message", phone.substring(0, 6) + "***" + phone.substring(phone.length() - 4));
        return answer;
    }

    private static JsonObject place(JsonObject p, String language) {
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.addProperty("name", text(p.get("name"), language));
        return o;
    }

    private static JsonObject level(JsonObject l, String language) {
        JsonObject o = new JsonObject();
        o.add("degree_id", l.get("degree_id"));
        o.addProperty("degree_name", text(l.get("degree_name"), language));
        o.add("degree_color", l.get("degree_color"));
        o.addProperty("degree_icon", "");
        o.addProperty("big_icon", "");
        o.add("cashback", l.get("cashback"));
        JsonArray requirements = new JsonArray();
        for (JsonElement e : l.getAsJsonArray("requirements")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject req = new JsonObject();
            req.add("type", r.get("type"));
            req.addProperty("label", text(r.get("label"), language));
            req.add("required", r.get("required_value"));
            req.add("required_value", r.get("required_value"));
            requirements.add(req);
        }
        o.add("requirements", requirements);
        return o;
    }

    private static String text(JsonElement texts, String language) {
        JsonObject t = texts.getAsJsonObject();
        return t.has(language) ? t.get(language).getAsString() : t.get("uz").getAsString();
    }

    private static JsonArray page(List<JsonObject> list, int page, int perPage) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(list.size(), page * perPage); i++) out.add(list.get(i));
        return out;
    }

    private static ShopServer.Reply unauthorized(Store store, ShopServer.Call call) {
        return error(401, store.message("unauthorized", call.language()));
    }
}
