// Stand-in for the app's backend: the in-memory state (seeded from seed.json) and the JSON views
// of its records in the shapes the app's Gson models read.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Store {
    /** Seed times (store hours, service periods) are local times of this JVM's zone, as the app reads them. */
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final int PAGE_SIZE = 20;

    static final class Session {
        String token, provinceCode, cityCode;
        Customer customer;
    }

    static final class Customer {
        int id;
        String password;
        JsonObject data = new JsonObject();
        String mobile() { return Json.str(data, "mobile_phone"); }
        String status() { return Json.str(data, "status"); }
    }

    final String base;
    final JsonObject seed;
    final SecureRandom random = new SecureRandom();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<Integer, Customer> customers = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<Integer, JsonObject> merchants = new LinkedHashMap<>();
    final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    final Map<Integer, JsonObject> addresses = new LinkedHashMap<>();
    final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, Map<Integer, JsonObject>> reservations = new HashMap<>();
    final List<JsonObject> favorites = new ArrayList<>();
    final List<JsonObject> statuses = new ArrayList<>();
    final List<JsonObject> problems = new ArrayList<>();
    final List<JsonObject> inbox = new ArrayList<>();
    final Map<String, Integer> devices = new HashMap<>();
    final Map<String, Boolean> references = new HashMap<>();
    final List<byte[]> uploads = new ArrayList<>();
    private int nextId = 1000;

    Store(String base) {
        this.base = base;
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            // {week_ago}: a launch date a week before the day the stand-in starts, which the app counts as new
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base)
                    .replace("{week_ago}", LocalDate.now(ZONE).minusDays(7).toString());
            seed = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json can't be read", e);
        }
        for (JsonElement m : seed.getAsJsonArray("merchants")) merchants.put(m.getAsJsonObject().get("id").getAsInt(), m.getAsJsonObject());
        for (JsonElement p : seed.getAsJsonArray("products")) products.put(p.getAsJsonObject().get("id").getAsInt(), p.getAsJsonObject());
        for (JsonElement c : seed.getAsJsonArray("customers")) {
            Customer customer = new Customer();
            customer.data = c.getAsJsonObject().deepCopy();
            customer.id = customer.data.get("id").getAsInt();
            customer.password = Json.str(customer.data, "password");
            customer.data.remove("password");
            customers.put(customer.id, customer);
        }
        for (String kind : new String[] {"tables", "venues", "caterings"}) reservations.put(kind, new LinkedHashMap<>());
    }

    int id() { return ++nextId; }

    // ---- sessions and one-time codes

    Session session(String token) { return token == null ? null : sessions.get(token); }

    Session issue(Customer customer, String provinceCode, String cityCode) {
        Session s = new Session();
        s.token = hex(24);
        s.customer = customer;
        s.provinceCode = provinceCode;
        s.cityCode = cityCode;
        sessions.put(s.token, s);
        return s;
    }

    void revoke(Customer customer, String keep) {
        sessions.values().removeIf(s -> s.customer == customer && !s.token.equals(keep));
    }

    /** Makes a fresh six-digit code for purpose + key, prints it to the log, and returns it. */
    String sendCode(String purpose, String key, String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + key, code);
        System.out.println("OTP for " + mobile + ": " + code + " (" + purpose + ")");
        return code;
    }

    /** True once for the latest code sent for purpose + key. */
    boolean useCode(String purpose, String key, String code) {
        String sent = codes.get(purpose + ":" + key);
        if (sent == null || !sent.equals(code == null ? null : code.trim())) return false;
        codes.remove(purpose + ":" + key);
        return true;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    Customer customerByMobile(String mobile) {
        for (Customer c : customers.values()) if (c.mobile().equals(mobile == null ? null : mobile.trim())) return c;
        return null;
    }

    // ---- seed look-ups

    JsonObject find(String list, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (value != null && value.equals(Json.str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    List<JsonObject> all(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(list)) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject merchant(int id) {
        JsonObject m = merchants.get(id);
        if (m == null) throw new BackendStub.ApiError(404, "M001", "Merchant " + id + " not found.");
        return m;
    }

    JsonObject product(int id) {
        JsonObject p = products.get(id);
        if (p == null) throw new BackendStub.ApiError(404, "P001", "Product " + id + " not found.");
        return p;
    }

    static boolean has(JsonObject o, String list, String value) {
        JsonElement e = o.get(list);
        if (e == null || !e.isJsonArray()) return false;
        for (JsonElement x : e.getAsJsonArray()) if (x.getAsString().equals(value)) return true;
        return false;
    }

    JsonObject branch(JsonObject merchant) { return merchant.getAsJsonObject("branch"); }

    /** The serviceable-area record of a city, or null when the city is not served at all. */
    JsonObject area(String cityCode) { return find("serviceable_areas", "city_code", cityCode); }

    /** True when the merchant's store hours and its area's service hours cover this moment. */
    boolean isOpen(JsonObject merchant) {
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        JsonObject day = hoursOf(merchant, now.getDayOfWeek().name().toLowerCase(Locale.US));
        JsonObject area = area(Json.str(branch(merchant), "city_id"));
        return !day.get("closed").getAsBoolean() && within(now, Json.str(day, "start"), Json.str(day, "end"))
            && (area == null || !area.get("suspended").getAsBoolean()
                && within(now, Json.str(area, "start_time"), Json.str(area, "end_time")));
    }

    private static boolean within(ZonedDateTime now, String start, String end) {
        LocalTime t = now.toLocalTime();
        return !t.isBefore(LocalTime.parse(start)) && !t.isAfter(LocalTime.parse(end).plusSeconds(59));
    }

    /** One day's hours: {"start","end","closed"} from the merchant's "hours" seed. */
    JsonObject hoursOf(JsonObject merchant, String day) {
        JsonObject hours = merchant.getAsJsonObject("hours");
        JsonArray open = hours.getAsJsonArray("open");
        return Json.obj("start", open.get(0).getAsString(), "end", open.get(1).getAsString(),
            "closed", has(hours, "closed", day));
    }

    /** A local "HH:mm" time as the app's UTC timestamp on the seed's reference day. */
    static String clock(String hhmm) {
        ZonedDateTime t = ZonedDateTime.of(LocalDate.of(2020, 1, 1), LocalTime.parse(hhmm), ZONE);
        return Json.time(Date.from(t.toInstant()));
    }

    // ---- JSON views

    /** PhotoUrlRaw-style sizes; optimized = true gives optimized_large/..., else large/... */
    static JsonObject photo(String url, boolean optimized) {
        if (url == null) return null;
        String p = optimized ? "optimized_" : "";
        return Json.obj("url", url, p + "large", Json.obj("url", url), p + "medium", Json.obj("url", url),
            p + "small", Json.obj("url", url));
    }

    static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    JsonObject branchJson(JsonObject merchant) {
        JsonObject b = branch(merchant);
        int accountId = merchant.get("id").getAsInt(), branchId = b.get("id").getAsInt();
        String stamp = Json.str(merchant, "created_at");
        JsonArray periods = new JsonArray();
        for (int i = 0; i < DAYS.length; i++) {
            JsonObject day = hoursOf(merchant, DAYS[i]);
            boolean closed = day.get("closed").getAsBoolean();
            periods.add(Json.obj("id", branchId * 10 + i, "account_id", accountId, "branch_id", branchId, "day", DAYS[i],
                "is_closed", closed, "ordering_period_status", closed ? "closed" : "open", "status", "active",
                "start_time", clock(Json.str(day, "start")), "end_time", clock(Json.str(day, "end")),
                "store_starts_at", clock(Json.str(day, "start")), "store_ends_at", clock(Json.str(day, "end")),
                "updated_at", stamp));
        }
        return Json.obj("id", branchId, "account_id", accountId, "city_id", b.get("city_id"), "code", b.get("code"),
            "name", b.get("name"), "province_id", b.get("province_id"), "status", "active", "updated_at", stamp,
            "created_at", stamp, "lat", b.get("lat"), "long", b.get("long"),
            "branch_settings", Json.obj("account_id", accountId, "branch_id", branchId, "delivery_fee", b.get("delivery_fee"),
                "minimum_order_amount", b.get("minimum_order_amount"), "support_address", b.get("support_address"),
                "support_number", b.get("support_number")),
            "ordering_periods", periods,
            "preparation_time", Json.obj("id", branchId, "account_id", accountId, "branch_id", branchId,
                "min_minutes", b.get("prep_min"), "max_minutes", b.get("prep_max"), "status", "active",
                "created_at", stamp, "updated_at", stamp));
    }

    JsonObject accountJson(JsonObject m) {
        return Json.obj("id", m.get("id"), "account_type", m.get("account_type"), "company", m.get("company"),
            "description", m.get("description"), "name", m.get("name"), "short_description", m.get("short_description"),
            "status", m.get("status"), "created_at", m.get("created_at"), "updated_at", m.get("created_at"),
            "launched_at", m.get("launched_at"), "logo", photo(Json.str(m, "logo"), true),
            "cover_photo", photo(Json.str(m, "cover"), true), "classifications", Json.arr(m.get("classification")),
            "branches", Json.arr(branchJson(m)));
    }

    JsonObject servicePeriod(String cityCode) {
        JsonObject area = area(cityCode);
        if (area == null) {
            return Json.obj("service_status", "inactive", "suspended", false, "start_time", clock("00:00"), "end_time", clock("23:59"));
        }
        return Json.obj("service_status", area.get("service_status"), "suspended", area.get("suspended"),
            "start_time", clock(Json.str(area, "start_time")), "end_time", clock(Json.str(area, "end_time")));
    }

    JsonObject productJson(JsonObject p, Customer customer) {
        int id = p.get("id").getAsInt(), accountId = p.get("account_id").getAsInt();
        List<String> names = new ArrayList<>();
        for (JsonElement c : p.getAsJsonArray("category_ids")) {
            JsonObject category = find("categories", "id", c.getAsString());
            if (category != null) names.add(Json.str(category, "name"));
        }
        JsonArray mods = new JsonArray();
        for (JsonElement e : p.has("mods") ? p.getAsJsonArray("mods") : new JsonArray()) {
            JsonObject mod = e.getAsJsonObject();
            JsonArray options = new JsonArray();
            for (JsonElement o : mod.getAsJsonArray("options")) {
                JsonObject opt = o.getAsJsonObject();
                options.add(Json.obj("id", opt.get("id"), "name", opt.get("name"), "price", opt.get("price"),
                    "seq", opt.get("seq"), "code", opt.get("code"), "availability_verdict", Json.bool(opt, "available", true),
                    "product", null));
            }
            mods.add(Json.obj("id", mod.get("id"), "name", mod.get("name"), "requirement_text", mod.get("requirement_text"),
                "min_required_options", mod.get("min"), "max_required_options", mod.get("max"),
                "description", mod.get("description"), "seq", mod.get("seq"), "options", options));
        }
        String stamp = Json.str(merchant(accountId), "created_at");
        return Json.obj("id", id, "account_id", accountId, "available", Json.bool(p, "available", true), "barcode", null,
            "content_quantity", 1, "cost", p.get("cost"), "created_at", stamp, "max", null, "min", null,
            "name", p.get("name"), "out_of_stock", Json.bool(p, "out_of_stock", false), "retail_price", p.get("retail_price"),
            "seq", p.get("seq"), "sku", p.get("sku"), "status", "active", "tag_list", p.get("tag_list"),
            "thumbnail", p.get("thumbnail"), "unit_name", p.get("unit_name"), "updated_at", stamp,
            "category_ids", p.get("category_ids"), "product_id", branch(merchant(accountId)).get("id"),
            "description", p.get("description"), "category_names", names, "old_retail_price", p.get("old_retail_price"),
            "favorited", customer != null && favorite(customer, id) != null,
            "thumbnail_versions", photo(Json.str(p, "thumbnail"), true), "sellable", Json.bool(p, "sellable", true),
            "mods", mods);
    }

    JsonObject favorite(Customer customer, int productId) {
        for (JsonObject f : favorites) {
            if (f.get("customer_id").getAsInt() == customer.id && f.get("favoritable_id").getAsInt() == productId) return f;
        }
        return null;
    }

    JsonObject favoriteJson(JsonObject f, Customer customer) {
        JsonObject out = f.deepCopy();
        out.remove("customer_id");
        out.add("favoritable", productJson(product(f.get("favoritable_id").getAsInt()), customer));
        return out;
    }

    JsonObject place(String list, String code) {
        JsonObject p = find(list, "code", code);
        return p == null ? null : Json.obj("name", p.get("name"), "code", p.get("code"));
    }

    /** An address record (kept with customer_id) as AddressRaw. */
    JsonObject addressJson(JsonObject a) {
        JsonObject out = a.deepCopy();
        out.remove("customer_id");
        out.add("province", place("provinces", Json.str(a, "province_id")));
        out.add("city", place("cities", Json.str(a, "city_id")));
        out.add("barangay", place("barangays", Json.str(a, "barangay_id")));
        return out;
    }

    JsonObject customerJson(Customer c) {
        JsonObject out = c.data.deepCopy();
        out.add("settings", Json.obj("new_password_required", false));
        return out;
    }

    /** A stored order with its account filled in; serves both the minified and detailed shapes. */
    JsonObject orderJson(JsonObject o) {
        JsonObject out = o.deepCopy();
        out.add("account", accountJson(merchant(o.get("account_id").getAsInt())));
        Customer c = customers.get(o.get("customer_id").getAsInt());
        out.add("enterprise_customer", c == null ? null : Json.obj("id", String.valueOf(c.id),
            "first_name", c.data.get("first_name"), "last_name", c.data.get("last_name"),
            "middle_name", c.data.get("middle_name"), "email", c.data.get("email"), "mobile_phone", c.data.get("mobile_phone")));
        return out;
    }

    /** A venue or catering package with its pictures (under imagesKey) and branch. */
    JsonObject offerJson(JsonObject offer, String imagesKey) {
        JsonObject v = offer.deepCopy(), m = merchant(offer.get("account_id").getAsInt());
        JsonArray pictures = new JsonArray();
        for (JsonElement url : v.getAsJsonArray("images")) {
            pictures.add(Json.obj("id", pictures.size() + 1, "status", "active", "created_at", m.get("created_at"),
                "updated_at", m.get("created_at"), "file_name", photo(url.getAsString(), false)));
        }
        v.remove("images");
        v.add(imagesKey, pictures);
        v.add("branch_id", branch(m).get("id"));
        v.addProperty("status", "active");
        v.add("created_at", m.get("created_at"));
        v.add("updated_at", m.get("created_at"));
        return v;
    }

    /** Delivery actions after which an order is no longer under way (the app's OrderStatuses). */
    static final List<String> FINAL = List.of("document_delivered", "job_completed", "merchant_cancelled", "job_voided",
        "order_auto_cancelled");

    /** Adds a delivery status to an order; a cancelling one voids the order. */
    void addStatus(JsonObject order, String action, String label, String now) {
        order.addProperty("updated_at", now);
        if (FINAL.contains(action) && !action.equals("document_delivered") && !action.equals("job_completed")) {
            order.addProperty("status", "voided");
        }
        statuses.add(Json.obj("id", id(), "account_id", order.get("account_id"), "order_id", order.get("id"),
            "action", action, "label_name", label, "visible", true, "created_at", now, "updated_at", now));
    }

    /**
     * Moves every active order along the seed's order_flow: the first step when it is placed, then
     * one step each step_seconds, stamped with the time the step fell due, up to the last step.
     */
    void progress() {
        JsonObject flow = seed.getAsJsonObject("order_flow");
        long step = flow.get("step_seconds").getAsLong() * 1000;
        JsonArray steps = flow.getAsJsonArray("steps");
        for (JsonObject o : orders.values()) {
            if (!"active".equals(Json.str(o, "status"))) continue;
            int done = 0;
            for (JsonObject st : statuses) if (st.get("order_id").equals(o.get("id"))) done++;
            long placed = Instant.parse(Json.str(o, "created_at")).toEpochMilli();
            // step_seconds 0 keeps every order at its first step
            long due = step <= 0 ? 1 : (System.currentTimeMillis() - placed) / step + 1;
            for (int i = done; i < Math.min(steps.size(), due); i++) {
                JsonArray next = steps.get(i).getAsJsonArray();
                addStatus(o, next.get(0).getAsString(), next.get(1).getAsString(), Json.time(new Date(placed + i * step)));
            }
        }
    }

    /** The latest delivery action of an order. */
    String lastAction(JsonObject order) {
        String action = null;
        for (JsonObject st : statuses) if (st.get("order_id").equals(order.get("id"))) action = Json.str(st, "action");
        return action;
    }

    /** Stickers earned: one per regular order not voided, less the goal for each stickered order. */
    int stickers(Customer c) {
        int goal = seed.getAsJsonObject("fees").get("sticker_goal").getAsInt(), count = 0;
        for (JsonObject o : orders.values()) {
            if (o.get("customer_id").getAsInt() != c.id || "voided".equals(Json.str(o, "status"))) continue;
            count += "stickered".equals(Json.str(o, "order_type")) ? -goal : 1;
        }
        return Math.max(0, count);
    }

    boolean firstOrder(Customer c) {
        for (JsonObject o : orders.values()) if (c != null && o.get("customer_id").getAsInt() == c.id) return false;
        return c != null;
    }

    /** The delivery fee of an order of amount from merchant to a barangay (also the /v3/fees body). */
    JsonObject fee(JsonObject merchant, double amount, String barangayCode, Customer c, boolean stickered) {
        JsonObject rules = seed.getAsJsonObject("fees");
        double base = Json.num(branch(merchant), "delivery_fee", 0);
        JsonObject barangay = find("barangays", "code", barangayCode);
        double location = barangay == null ? 0 : Json.num(barangay, "location_fee", 0);
        double cost = base + location, merchantSub = 0, internal = 0, carrier = 0;
        boolean first = firstOrder(c);
        boolean promoFirst = first && Json.bool(seed.getAsJsonObject("settings"), "activate_first_order", false);
        boolean promoStickered = stickered && c != null && stickers(c) >= rules.get("sticker_goal").getAsInt();
        double threshold = Json.num(merchant, "free_delivery_from", 0);
        boolean merchantSubsidized = threshold > 0 && amount >= threshold;
        if (promoStickered) carrier = cost;
        else if (promoFirst) internal = cost;
        else if (merchantSubsidized) merchantSub = base;
        double subsidy = merchantSub + internal + carrier;
        return Json.obj("delivery_fee", Json.money(Math.max(0, cost - subsidy)), "all_subsidy_fee", Json.money(subsidy),
            "merchant_subsidy", Json.money(merchantSub), "internal_subsidy", Json.money(internal),
            "carrier_subsidy", Json.money(carrier), "delivery_cost", Json.money(cost), "base_delivery_fee", Json.money(base),
            "location_fee", Json.money(location), "promo_stickered", promoStickered, "promo_first_order", promoFirst,
            "merchant_subsidized", merchantSubsidized, "first_time_order", first);
    }

    /** Numbered pages of PAGE_SIZE (page 1 first); a page past the end is empty. */
    static <T> List<T> page(List<T> items, Map<String, String> query) {
        int page = 1;
        try {
            String p = query.getOrDefault("page", query.get("page[number]"));
            if (p != null) page = Math.max(1, Integer.parseInt(p));
        } catch (NumberFormatException ignored) {
            // a page that is not a number reads as the first
        }
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + PAGE_SIZE)));
    }

    /** The record-status filter the app's parameter helper sends (status("active"), addFilter(...)). */
    static String status(Map<String, String> query) {
        for (String key : new String[] {"status", "filter", "filter[status]", "q[status_eq]"}) {
            if (query.containsKey(key)) return query.get(key);
        }
        return null;
    }
}
