// Stand-in for the app's backend: order manifests, orders and their delivery statuses, order
// problems, stickers, order reference numbers, table / venue / catering reservations and the
// recommendation / inquiry webhooks.
package stubs.backend;

import static stubs.backend.BackendStub.Access.CUSTOMER;
import static stubs.backend.BackendStub.Access.PUBLIC;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import stubs.backend.BackendStub.ApiError;
import stubs.backend.BackendStub.Req;
import stubs.backend.Store.Customer;

final class OrderApi {
    private static final String V3 = "/api/public/v3";

    private OrderApi() {}

    static void register(BackendStub app, Store s) {
        app.on("POST", V3 + "/order_manifests/create_v3", CUSTOMER, r -> manifest(s, r, false));
        app.on("POST", V3 + "/order_manifests/create_via_stickers_v3", CUSTOMER, r -> manifest(s, r, true));
        app.on("GET", V3 + "/orders", CUSTOMER, r -> {
            s.progress();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Store.page(orders(s, r), r.query)) out.add(s.orderJson(o));
            return Json.obj("orders", Json.list(out));
        });
        app.on("GET", V3 + "/orders/count", CUSTOMER, r -> {
            s.progress();
            return Json.obj("count", orders(s, r).size());
        });
        app.on("GET", V3 + "/orders/*", CUSTOMER, r -> {
            s.progress();
            return Json.obj("order", s.orderJson(order(s, r.customer(), r.var(0))));
        });
        app.on("GET", V3 + "/order_delivery_statuses", CUSTOMER, r -> {
            s.progress();
            String ids = r.query.getOrDefault("order_ids", r.q("order_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : s.statuses) {
                JsonObject o = s.orders.get(st.get("order_id").getAsInt());
                if (o == null || o.get("customer_id").getAsInt() != r.customer().id) continue;
                if (ids != null && !Arrays.asList(ids.split(",")).contains(Json.str(st, "order_id"))) continue;
                out.add(st);
            }
            if (!"asc".equals(r.q("sort_by_created_at"))) Collections.reverse(out);
            return Json.obj("order_delivery_statuses", Json.list(Store.page(out, r.query)));
        });
        app.on("GET", V3 + "/stickers/count", CUSTOMER, r -> Json.obj("stickers", s.stickers(r.customer())));
        app.on("GET", V3 + "/order_references/generate", CUSTOMER, r -> {
            String ref = "HG" + DateTimeFormatter.ofPattern("yyMMdd").format(ZonedDateTime.now(Store.ZONE)) + s.id();
            s.references.put(ref, false);
            return Json.obj("device", Json.obj("reference", ref));
        });

        // problems with an order
        app.on("POST", V3 + "/problems/orders", CUSTOMER, r -> {
            JsonObject in = r.json.has("problem") ? Json.child(r.json, "problem") : r.json;
            JsonObject o = order(s, r.customer(), Json.integer(in, "order_id", 0));
            JsonObject p = Json.obj("id", s.id(), "description", AccountApi.required(Json.str(in, "description"), "description"),
                "order_id", o.get("id"), "regular_customer_id", r.customer().id);
            s.problems.add(p);
            return Json.obj("problem", p);
        });
        app.on("GET", V3 + "/problems/orders", CUSTOMER, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.problems) {
                if (p.get("regular_customer_id").getAsInt() != r.customer().id) continue;
                if (r.q("order_id") != null && !r.q("order_id").equals(Json.str(p, "order_id"))) continue;
                out.add(p);
            }
            return Json.obj("problems", Json.list(Store.page(out, r.query)));
        });

        // reservations: list, one, create
        reservations(app, s, "tables", "table", "table_reservation");
        reservations(app, s, "venues", "venue", "venue_reservation");
        reservations(app, s, "caterings", "catering", "catering_reservation");

        // recommendation and inquiry webhooks: kept and logged
        app.on("POST", "/services/*/*/*", PUBLIC, r -> {
            String hook = r.vars.get(1).replace("_WEBHOOK_ID", "");
            s.inbox.add(Json.obj("hook", hook, "body", r.json));
            System.out.println("Webhook " + hook + ": " + r.json);
            return "ok";
        });
    }

    /** Creates one order per orders_attributes entry; prices come from the catalog. */
    private static JsonObject manifest(Store s, Req r, boolean stickered) {
        Customer c = r.customer();
        if (!"active".equals(c.status())) throw new ApiError(422, "O001", "Please verify your mobile number first.");
        JsonObject form = Json.child(r.json, "order_manifest");
        JsonArray entries = form.has("orders_attributes") ? form.getAsJsonArray("orders_attributes") : new JsonArray();
        if (entries.isEmpty()) throw new ApiError(422, "O002", "The order has no items.");
        int goal = s.seed.getAsJsonObject("fees").get("sticker_goal").getAsInt();
        if (stickered && s.stickers(c) < goal) throw new ApiError(422, "O003", "You need " + goal + " stickers for a free delivery.");
        boolean first = s.firstOrder(c);
        List<JsonObject> made = new ArrayList<>();
        int manifestId = s.id();
        for (JsonElement e : entries) made.add(order(s, c, e.getAsJsonObject(), manifestId, stickered, first));
        JsonArray ids = new JsonArray();
        for (JsonObject o : made) {
            s.orders.put(o.get("id").getAsInt(), o);
            s.references.put(Json.str(o, "reference"), true);
            s.progress();
            ids.add(Json.obj("id", o.get("id")));
        }
        return Json.obj("order_manifest", Json.obj("id", manifestId, "orders", ids));
    }

    private static JsonObject order(Store s, Customer c, JsonObject in, int manifestId, boolean stickered, boolean first) {
        JsonObject m = s.merchant(Json.integer(in, "account_id", 0));
        if (!"active".equals(Json.str(m, "status")) || !Store.has(m, "services", "food_delivery")) {
            throw new ApiError(422, "O004", Json.str(m, "name") + " does not take orders.");
        }
        if (!s.isOpen(m)) throw new ApiError(422, "O005", Json.str(m, "name") + " is closed right now.");
        JsonObject address = s.addresses.get(Json.integer(in, "delivery_address_id", 0));
        if (address == null || address.get("customer_id").getAsInt() != c.id || !"active".equals(Json.str(address, "status"))) {
            throw new ApiError(422, "O006", "Choose a delivery address.");
        }
        if (!Store.has(m, "delivery_cities", Json.str(address, "city_id"))) {
            throw new ApiError(422, "O007", Json.str(m, "name") + " does not deliver to this address.");
        }
        String payment = Json.str(in, "payment_method", "cash_on_delivery");
        if (!Store.has(m, "payment_methods", payment)
            || !Json.bool(s.seed.getAsJsonObject("settings").getAsJsonObject("payment_methods"), payment, false)) {
            throw new ApiError(422, "O008", "The payment method " + payment + " is not available.");
        }
        int orderId = s.id();
        double subtotal = 0, quantity = 0;
        JsonArray lines = new JsonArray();
        JsonArray items = in.has("order_lines_attributes") ? in.getAsJsonArray("order_lines_attributes") : new JsonArray();
        if (items.isEmpty()) throw new ApiError(422, "O002", "The order has no items.");
        for (JsonElement e : items) {
            JsonObject line = line(s, e.getAsJsonObject(), m, orderId);
            subtotal += line.get("subtotal").getAsDouble();
            quantity += line.get("quantity").getAsDouble();
            lines.add(line);
        }
        double minimum = Json.num(s.branch(m), "minimum_order_amount", 0);
        if (subtotal < minimum) throw new ApiError(422, "O009", "The minimum order is " + Json.money(minimum) + ".");
        JsonObject fee = s.fee(m, subtotal, Json.str(address, "barangay_id"), c, stickered);
        double deliveryFee = Double.parseDouble(Json.str(fee, "delivery_fee"));
        String type = stickered ? "stickered" : fee.get("promo_first_order").getAsBoolean() && first ? "first_order"
            : Json.str(in, "order_type", "regular");
        String ref = Json.str(in, "reference");
        if (ref == null || !Boolean.FALSE.equals(s.references.get(ref))) {
            ref = "HG" + DateTimeFormatter.ofPattern("yyMMdd").format(ZonedDateTime.now(Store.ZONE)) + orderId;
        }
        String now = Json.now();
        return Json.obj("id", orderId, "account_id", m.get("id"), "branch_id", s.branch(m).get("id"), "customer_id", c.id,
            "delivery_address_id", address.get("id"), "order_manifest_id", manifestId, "delivery_date", null,
            "discount", "0.00", "lat", Json.num(address, "lat", 0), "long", Json.num(address, "long", 0),
            "reference", ref, "remark", Json.str(in, "remark"), "subtotal", subtotal, "total_discount", 0.0,
            "total_quantity", quantity, "total", subtotal + deliveryFee, "status", "active", "created_at", now,
            "updated_at", now, "change_for", Json.num(in, "change_for", 0), "order_type", type, "cancel_reason", null,
            "version", Json.str(in, "version", "0"), "auto_cancel_at", null, "auto_cancel_in", null,
            "payment_method", payment, "platform", Json.str(in, "platform", "android"),
            "fees", Json.arr(Json.obj("id", s.id(), "amount", deliveryFee, "fee_type", "delivery_fee")),
            "order_lines", lines, "order_delivery_details", new JsonArray());
    }

    /** One order line priced from the catalog: the product's retail price, and (it + chosen option prices) x quantity. */
    private static JsonObject line(Store s, JsonObject in, JsonObject merchant, int orderId) {
        JsonObject p = s.product(Json.integer(in, "product_id", 0));
        if (p.get("account_id").getAsInt() != merchant.get("id").getAsInt()) {
            throw new ApiError(422, "O010", Json.str(p, "name") + " is not sold by " + Json.str(merchant, "name") + ".");
        }
        if (!Json.bool(p, "sellable", true) || Json.bool(p, "out_of_stock", false) || !Json.bool(p, "available", true)) {
            throw new ApiError(422, "O011", Json.str(p, "name") + " is not available.");
        }
        double quantity = Json.num(in, "quantity", 0);
        if (quantity <= 0) throw new ApiError(422, "O012", "The quantity of " + Json.str(p, "name") + " must be more than 0.");
        List<Integer> chosen = new ArrayList<>();
        for (JsonElement mod : in.has("mods_attributes") ? in.getAsJsonArray("mods_attributes") : new JsonArray()) {
            JsonObject mo = mod.getAsJsonObject();
            for (JsonElement opt : mo.has("options_attributes") ? mo.getAsJsonArray("options_attributes") : new JsonArray()) {
                chosen.add(Json.integer(opt.getAsJsonObject(), "product_option_id", 0));
            }
        }
        double price = p.get("retail_price").getAsDouble();
        JsonArray mods = new JsonArray();
        for (JsonElement e : p.has("mods") ? p.getAsJsonArray("mods") : new JsonArray()) {
            JsonObject mod = e.getAsJsonObject();
            JsonArray options = new JsonArray();
            for (JsonElement o : mod.getAsJsonArray("options")) {
                JsonObject opt = o.getAsJsonObject();
                if (!chosen.remove(Integer.valueOf(opt.get("id").getAsInt()))) continue;
                price += Json.num(opt, "price", 0);
                options.add(Json.obj("id", opt.get("id"), "name", opt.get("name"), "price", opt.get("price"),
                    "original_linked_product_id", null, "product_option_id", opt.get("id")));
            }
            int min = mod.get("min").getAsInt(), max = mod.get("max").getAsInt();
            if (options.size() < min || options.size() > max) {
                throw new ApiError(422, "O013", Json.str(mod, "name") + " of " + Json.str(p, "name") + ": choose "
                    + (min == max ? String.valueOf(min) : min + " to " + max) + ".");
            }
            if (!options.isEmpty()) {
                mods.add(Json.obj("product_mod_id", mod.get("id"), "name", mod.get("name"), "code", mod.get("code"),
                    "max_required_options", max, "min_required_options", min, "options", options));
            }
        }
        if (!chosen.isEmpty()) throw new ApiError(422, "O014", "Unknown option " + chosen.get(0) + " for " + Json.str(p, "name") + ".");
        return Json.obj("id", s.id(), "account_id", p.get("account_id"), "cost", p.get("cost"), "created_at", Json.now(),
            "discount", "0.00", "name", p.get("name"), "order_id", orderId, "product_id", p.get("id"), "quantity", quantity,
            "remark", Json.str(in, "remark"), "retail_price", p.get("retail_price"), "sku", p.get("sku"), "status", "active",
            "subtotal", price * quantity, "unit_name", p.get("unit_name"), "product", s.productJson(p, null), "mods", mods);
    }

    /** The customer's orders filtered and sorted as the query asks. */
    private static List<JsonObject> orders(Store s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        String status = Store.status(r.query), statuses = r.query.getOrDefault("statuses", status);
        boolean incomplete = "true".equals(r.q("active_incomplete_only"));
        for (JsonObject o : s.orders.values()) {
            if (o.get("customer_id").getAsInt() != r.customer().id) continue;
            // an order's status is its record status, "active" or "voided"; delivery progress is in its statuses
            if (statuses != null && !Arrays.asList(statuses.split(",")).contains(Json.str(o, "status"))) continue;
            if (incomplete && (!"active".equals(Json.str(o, "status")) || Store.FINAL.contains(s.lastAction(o)))) continue;
            if (r.q("account_id") != null && !r.q("account_id").equals(Json.str(o, "account_id"))) continue;
            out.add(o);
        }
        out.sort(Comparator.comparingInt(o -> o.get("id").getAsInt()));
        if (!"asc".equals(r.q("sort_by_created_at"))) Collections.reverse(out);
        return out;
    }

    private static JsonObject order(Store s, Customer c, int id) {
        JsonObject o = s.orders.get(id);
        if (o == null || o.get("customer_id").getAsInt() != c.id) throw new ApiError(404, "C001", "Order not found.");
        return o;
    }

    /** The three reservation kinds share their rules; only the offer they book differs. */
    private static void reservations(BackendStub app, Store s, String kind, String one, String service) {
        String path = V3 + "/reservations/" + kind;
        app.on("GET", path, CUSTOMER, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : s.reservations.get(kind).values()) {
                if (x.get("reserver_id").getAsInt() != r.customer().id) continue;
                if (r.q("account_id") != null && !r.q("account_id").equals(Json.str(x, "account_id"))) continue;
                out.add(0, full(s, x, kind));
            }
            return Json.obj(kind, Json.list(Store.page(out, r.query)));
        });
        app.on("GET", path + "/*", CUSTOMER, r -> {
            JsonObject x = s.reservations.get(kind).get(r.var(0));
            if (x == null || x.get("reserver_id").getAsInt() != r.customer().id) throw new ApiError(404, "RS01", "Reservation not found.");
            return Json.obj(one, full(s, x, kind));
        });
        app.on("POST", path, CUSTOMER, r -> {
            if (!"active".equals(r.customer().status())) throw new ApiError(422, "O001", "Please verify your mobile number first.");
            JsonObject in = Json.child(r.json, one);
            JsonObject m = s.merchant(Json.integer(in, "account_id", 0));
            if (!Store.has(m, "services", service)) throw new ApiError(422, "RS02", Json.str(m, "name") + " does not take these reservations.");
            int pax = Json.integer(in, "pax", 0);
            if (pax < 1) throw new ApiError(422, "RS03", "Tell us how many guests are coming.");
            String start = AccountApi.required(Json.str(in, "start_dt"), "start_dt");
            if (parse(start).isBefore(OffsetDateTime.now())) throw new ApiError(422, "RS04", "Choose a date and time that is still to come.");
            String end = Json.str(in, "end_dt");
            if (end != null && !parse(end).isAfter(parse(start))) throw new ApiError(422, "RS05", "The end must come after the start.");
            String now = Json.now();
            JsonObject x = Json.obj("id", s.id(), "account_id", m.get("id"), "branch_id", s.branch(m).get("id"),
                "status", "pending", "pax", pax, "purpose", Json.str(in, "purpose", ""), "remarks", Json.str(in, "remarks", ""),
                "reserver_id", r.customer().id, "reserver_type", "Customer", "type", one, "start_dt", start,
                "created_at", now, "updated_at", now);
            if (end != null) x.addProperty("end_dt", end);
            String offerKey = kind.equals("venues") ? "venue_id" : kind.equals("caterings") ? "catering_package_id" : null;
            if (offerKey != null) {
                JsonObject offer = s.find(kind.equals("venues") ? "venues" : "catering_packages", "id", Json.str(in, offerKey));
                if (offer == null || offer.get("account_id").getAsInt() != m.get("id").getAsInt()) {
                    throw new ApiError(422, "RS06", "Choose one of " + Json.str(m, "name") + "'s offers.");
                }
                if (pax < offer.get("min_capacity").getAsInt() || pax > offer.get("max_capacity").getAsInt()) {
                    throw new ApiError(422, "RS07", Json.str(offer, "name") + " takes " + offer.get("min_capacity") + " to "
                        + offer.get("max_capacity") + " guests.");
                }
                if (end == null) throw new ApiError(422, "F001", "The end_dt field is required.");
                x.add(offerKey, offer.get("id"));
            }
            s.reservations.get(kind).put(x.get("id").getAsInt(), x);
            return Json.obj(one, x);
        });
    }

    /** A reservation with the account, branch and booked offer the list and detail shapes carry. */
    private static JsonObject full(Store s, JsonObject x, String kind) {
        JsonObject out = x.deepCopy();
        JsonObject m = s.merchant(x.get("account_id").getAsInt());
        out.add("account", s.accountJson(m));
        out.add("branch", s.branchJson(m));
        if (kind.equals("venues")) out.add("actual_venue", s.offerJson(s.find("venues", "id", Json.str(x, "venue_id")), "venue_pictures"));
        if (kind.equals("caterings")) {
            out.add("catering_package", s.offerJson(s.find("catering_packages", "id", Json.str(x, "catering_package_id")), "package_images"));
        }
        return out;
    }

    /** Reservation times as the app sends them: ISO with an offset or Z, or local seed time. */
    private static OffsetDateTime parse(String value) {
        try {
            return OffsetDateTime.parse(value);
        } catch (RuntimeException e) {
            try {
                return LocalDateTime.parse(value.replace(' ', 'T')).atZone(Store.ZONE).toOffsetDateTime();
            } catch (RuntimeException e2) {
                throw new ApiError(422, "RS08", "The date " + value + " is not understood.");
            }
        }
    }
}
