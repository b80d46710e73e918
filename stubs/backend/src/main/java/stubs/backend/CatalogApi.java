// Stand-in for the app's backend: locations, serviceable areas, merchants (accounts) and their
// store hours, categories, products, favourites, fees, payment methods, settings, subscriptions,
// ads, venues, catering packages and image files.
package stubs.backend;

import static stubs.backend.BackendStub.Access.CUSTOMER;
import static stubs.backend.BackendStub.Access.PUBLIC;
import static stubs.backend.BackendStub.Access.TOKEN;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import javax.imageio.ImageIO;
import stubs.backend.BackendStub.ApiError;
import stubs.backend.BackendStub.Req;

final class CatalogApi {
    private static final String V3 = "/api/public/v3";

    private CatalogApi() {}

    static void register(BackendStub app, Store s) {
        // available locations and serviceable areas
        app.on("GET", V3 + "/available_locations/provinces", PUBLIC, r -> Json.obj("provinces",
            Json.list(Store.page(places(s, "provinces", "code", served(s, r), "province_code"), r.query))));
        app.on("GET", V3 + "/available_locations/cities", PUBLIC, r -> {
            List<JsonObject> cities = new ArrayList<>();
            for (JsonObject c : places(s, "cities", "code", served(s, r), "code")) {
                if (r.q("province_code") == null || r.q("province_code").equals(Json.str(s.find("cities", "code", Json.str(c, "code")), "province_code"))) cities.add(c);
            }
            return Json.obj("cities", Json.list(Store.page(cities, r.query)));
        });
        app.on("GET", V3 + "/available_locations/barangays", PUBLIC, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : s.all("barangays")) {
                if (r.q("city_code") != null && !r.q("city_code").equals(Json.str(b, "city_code"))) continue;
                if (r.q("account_id") != null && !Store.has(s.merchant(Integer.parseInt(r.q("account_id"))), "delivery_cities", Json.str(b, "city_code"))) continue;
                out.add(Json.obj("name", b.get("name"), "code", b.get("code")));
            }
            return Json.obj("barangays", Json.list(Store.page(out, r.query)));
        });
        app.on("GET", "/api/locations/provinces/*", PUBLIC, r -> Json.obj("province", known(s.place("provinces", r.vars.get(0)))));
        app.on("GET", "/api/locations/cities/*", PUBLIC, r -> Json.obj("city", known(s.place("cities", r.vars.get(0)))));
        app.on("GET", V3 + "/serviceable_areas", PUBLIC, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.all("serviceable_areas")) {
                JsonObject city = s.find("cities", "code", Json.str(a, "city_code"));
                JsonObject province = s.find("provinces", "code", Json.str(city, "province_code"));
                if (!served(s, r).contains(Json.str(a, "city_code"))) continue;
                if (r.q("province_code") != null && !r.q("province_code").equals(Json.str(province, "code"))) continue;
                out.add(Json.obj("province_code", province.get("code"), "province_name", province.get("name"),
                    "city_code", city.get("code"), "city_name", city.get("name"),
                    "start_time", Store.clock(Json.str(a, "start_time")), "end_time", Store.clock(Json.str(a, "end_time")),
                    "suspended", a.get("suspended"), "service_status", a.get("service_status")));
            }
            return Json.list(out);
        });

        // merchants
        app.on("GET", V3 + "/accounts", TOKEN, r -> Json.obj("accounts", Json.list(Store.page(accounts(s, r), r.query)),
            "service_period", s.servicePeriod(r.session.cityCode)));
        app.on("GET", V3 + "/accounts/count", TOKEN, r -> Json.obj("count", accounts(s, r).size()));
        app.on("GET", V3 + "/store_hours", TOKEN, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.merchants.values()) {
                if (r.q("account_id") != null && !r.q("account_id").equals(Json.str(m, "id"))) continue;
                JsonObject b = s.branch(m);
                for (int i = 0; i < Store.DAYS.length; i++) {
                    JsonObject day = s.hoursOf(m, Store.DAYS[i]);
                    boolean closed = day.get("closed").getAsBoolean();
                    out.add(Json.obj("id", b.get("id").getAsInt() * 10 + i, "account_id", m.get("id"), "branch_id", b.get("id"),
                        "day", Store.DAYS[i], "is_closed", closed, "start_time", Store.clock(Json.str(day, "start")),
                        "end_time", Store.clock(Json.str(day, "end")), "created_at", m.get("created_at"),
                        "updated_at", m.get("created_at"), "store_hour_status", closed ? "closed" : "open", "ordering_period_status", closed ? "closed" : "open", "status", "active"));
                }
            }
            return Json.obj("store_hours", Json.list(Store.page(out, r.query)));
        });

        // menu
        app.on("GET", V3 + "/categories", TOKEN, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.all("categories")) {
                if (r.q("account_id") != null && !r.q("account_id").equals(Json.str(c, "account_id"))) continue;
                boolean used = false;
                for (JsonObject p : s.products.values()) used |= Store.has(p, "category_ids", Json.str(c, "id"));
                String stamp = Json.str(s.merchant(c.get("account_id").getAsInt()), "created_at");
                out.add(Json.obj("id", c.get("id"), "account_id", c.get("account_id"), "banner", c.get("banner"),
                    "code", c.get("code"), "created_at", stamp, "updated_at", stamp, "description", c.get("description"),
                    "seq", c.get("seq"), "status", "active", "name", c.get("name"), "thumbnail", c.get("thumbnail"),
                    "with_product_categories", used));
            }
            return Json.obj("categories", Json.list(Store.page(out, r.query)));
        });
        app.on("GET", V3 + "/products", TOKEN, r -> Json.obj("products", Json.list(Store.page(products(s, r), r.query))));
        app.on("GET", V3 + "/products/*", TOKEN, r -> Json.obj("product", s.productJson(s.product(r.var(0)), r.customer())));

        // favourites
        app.on("GET", V3 + "/favorites", CUSTOMER, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : s.favorites) {
                if (f.get("customer_id").getAsInt() != r.customer().id) continue;
                if (r.q("account_id") != null && !r.q("account_id").equals(Json.str(f, "account_id"))) continue;
                out.add(s.favoriteJson(f, r.customer()));
            }
            return Json.obj("favorites", Json.list(Store.page(out, r.query)));
        });
        app.on("GET", V3 + "/favorites/product/*", CUSTOMER, r -> Json.obj("favorite", s.favoriteJson(favorite(s, r), r.customer())));
        app.on("DELETE", V3 + "/favorites/product/*", CUSTOMER, r -> {
            JsonObject f = favorite(s, r);
            s.favorites.remove(f);
            f.addProperty("status", "deleted");
            return Json.obj("favorite", s.favoriteJson(f, r.customer()));
        });
        app.on("POST", V3 + "/favorites", CUSTOMER, r -> {
            JsonObject in = Json.child(r.json, "favorite");
            JsonObject p = s.product(Json.integer(in, "product_id", 0));
            JsonObject f = s.favorite(r.customer(), p.get("id").getAsInt());
            if (f == null) {
                String now = Json.now();
                f = Json.obj("id", s.id(), "customer_id", r.customer().id, "favoritable_id", p.get("id"),
                    "account_id", p.get("account_id"), "status", "active", "created_at", now, "updated_at", now);
                s.favorites.add(f);
            }
            return Json.obj("favorite", s.favoriteJson(f, r.customer()));
        });

        // checkout look-ups
        app.on("GET", V3 + "/fees", TOKEN, r -> {
            JsonObject m = s.merchant(Integer.parseInt(AccountApi.required(r.q("account_id"), "account_id")));
            double amount = Double.parseDouble(AccountApi.required(r.q("order_amount"), "order_amount"));
            return s.fee(m, amount, r.q("barangay_id"), r.customer(), Boolean.parseBoolean(r.q("stickered")));
        });
        app.on("GET", V3 + "/activated_payment_methods", TOKEN, r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject settings = s.seed.getAsJsonObject("settings").getAsJsonObject("payment_methods");
            for (JsonObject m : s.merchants.values()) {
                if (r.q("account_id") != null && !r.q("account_id").equals(Json.str(m, "id"))) continue;
                for (JsonElement method : m.getAsJsonArray("payment_methods")) {
                    if (Json.bool(settings, method.getAsString(), false)) {
                        out.add(Json.obj("account_id", m.get("id"), "payment_method", method));
                    }
                }
            }
            return Json.obj("activated_payment_methods", Json.list(out));
        });

        // settings, subscriptions, ads
        app.on("GET", "/acme/api/v1/settings/find", PUBLIC, r -> {
            JsonObject settings = s.seed.getAsJsonObject("settings"), out = new JsonObject();
            String keys = r.query.getOrDefault("keys[]", r.query.getOrDefault("keys", ""));
            for (String key : keys.split(",")) if (settings.has(key)) out.add(key, settings.get(key));
            return out;
        });
        app.on("GET", "/examplecorp/api/v1/account_subscriptions/accounts/*", PUBLIC, r -> {
            String service = r.vars.get(0);
            List<JsonObject> out = new ArrayList<>();
            boolean any = false;
            for (JsonObject m : s.merchants.values()) {
                boolean active = Store.has(m, "services", service), soon = Store.has(m, "coming_soon", service);
                if (!active && !soon) continue;
                any |= active;
                out.add(Json.obj("id", m.get("id"), "branches", Json.arr(s.branchJson(m)), "company", m.get("company"),
                    "name", m.get("name"), "cover_photo", Store.photo(Json.str(m, "cover"), false),
                    "logo", Store.photo(Json.str(m, "logo"), false), "short_description", m.get("short_description"),
                    "subscription_status", active ? "active" : "inactive"));
            }
            return Json.obj("accounts", Json.list(out), "result", any);
        });
        app.on("GET", "/api/v1/ads", PUBLIC, r -> {
            List<JsonObject> out = new ArrayList<>();
            String status = Store.status(r.query);
            for (JsonObject ad : s.all("ads")) {
                if (r.q("ad_type") != null && !r.q("ad_type").equals(Json.str(ad, "ad_type"))) continue;
                if (status != null && !status.equals(Json.str(ad, "status"))) continue;
                if (r.q("app") != null && !r.q("app").equals(Json.str(ad, "app"))) continue;
                out.add(Json.obj("account_name", ad.get("account_name"), "action", ad.get("action"), "uuid", ad.get("uuid"),
                    "action_value", ad.get("action_value"), "code", ad.get("ad_type"),
                    "image", Store.photo(Json.str(ad, "image"), false), "seq", ad.get("seq"), "title", ad.get("title"),
                    "description", ad.get("description"), "created_at", ad.get("created_at")));
            }
            out.sort(Comparator.comparingInt(a -> Json.integer(a, "seq", 0)));
            return Json.obj("ads", Json.list(Store.page(out, r.query)));
        });

        // reservation look-ups
        app.on("GET", V3 + "/venues", TOKEN, r -> Json.obj("venues", Json.list(Store.page(offers(s, r, "venues", "venue_pictures"), r.query))));
        app.on("GET", V3 + "/catering_packages", TOKEN, r -> Json.obj("catering_packages",
            Json.list(Store.page(offers(s, r, "catering_packages", "package_images"), r.query))));

        // image files named in the seed, and uploaded profile pictures
        app.on("GET", "/images/*", PUBLIC, r -> png(r.vars.get(0)));
        app.on("GET", "/uploads/*", PUBLIC, r -> {
            if (r.var(0) >= s.uploads.size()) throw new ApiError(404, "N001", "Not found.");
            return s.uploads.get(r.var(0));
        });
    }

    private static JsonObject known(JsonObject place) {
        if (place == null) throw new ApiError(404, "L002", "Location not found.");
        return place;
    }

    /** City codes a request may see: all served ones, or a merchant's delivery cities. */
    private static List<String> served(Store s, Req r) {
        List<String> cities = new ArrayList<>();
        String accountId = r.q("account_id");
        for (JsonObject a : s.all("serviceable_areas")) {
            String city = Json.str(a, "city_code");
            if (accountId != null && !Store.has(s.merchant(Integer.parseInt(accountId)), "delivery_cities", city)) continue;
            if (r.q("branch_id") != null) {
                boolean ok = false;
                for (JsonObject m : s.merchants.values()) {
                    ok |= r.q("branch_id").equals(Json.str(s.branch(m), "id")) && Store.has(m, "delivery_cities", city);
                }
                if (!ok) continue;
            }
            cities.add(city);
        }
        return cities;
    }

    /** Provinces or cities ({name, code}) reached by the given city codes. */
    private static List<JsonObject> places(Store s, String list, String key, List<String> cities, String cityField) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.all(list)) {
            boolean reached = false;
            for (String code : cities) {
                JsonObject city = s.find("cities", "code", code);
                reached |= Json.str(p, key).equals(Json.str(city, cityField));
            }
            if (reached) out.add(Json.obj("name", p.get("name"), "code", p.get("code")));
        }
        return out;
    }

    /**
     * Merchants: by id or name when asked, else the food-delivery merchants that deliver to the
     * token's city; status "inactive" lists those coming soon; keyword matches name or company.
     */
    private static List<JsonObject> accounts(Store s, Req r) {
        String id = r.query.getOrDefault("id", r.q("account_id")), name = r.q("name"), keyword = r.q("keyword");
        String status = Store.status(r.query);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.merchants.values()) {
            if (id != null && !Arrays.asList(id.split(",")).contains(Json.str(m, "id"))) continue;
            if (name != null && !name.equals(Json.str(m, "name"))) continue;
            if (id == null && name == null) {
                if (!Store.has(m, "services", "food_delivery") && !Store.has(m, "coming_soon", "food_delivery")) continue;
                if (r.session.cityCode != null && !Store.has(m, "delivery_cities", r.session.cityCode)) continue;
            }
            if (status != null && !status.equals(Json.str(m, "status"))) continue;
            if (keyword != null && !(Json.str(m, "name") + " " + Json.str(m, "company")).toLowerCase(Locale.US)
                .contains(keyword.toLowerCase(Locale.US))) continue;
            out.add(s.accountJson(m));
        }
        return out;
    }

    /** Products of the catalog filtered and sorted as the query asks. */
    private static List<JsonObject> products(Store s, Req r) {
        List<JsonObject> found = new ArrayList<>();
        String ids = r.q("ids"), keyword = r.q("keyword");
        for (JsonObject p : s.products.values()) {
            if (r.q("account_id") != null && !r.q("account_id").equals(Json.str(p, "account_id"))) continue;
            if (r.q("category_id") != null && !Store.has(p, "category_ids", r.q("category_id"))) continue;
            if (r.q("sku") != null && !r.q("sku").equals(Json.str(p, "sku"))) continue;
            if (ids != null && !Arrays.asList(ids.split(",")).contains(Json.str(p, "id"))) continue;
            if ("true".equals(r.q("sellable")) && !Json.bool(p, "sellable", true)) continue;
            if (keyword != null && !Json.str(p, "name").toLowerCase(Locale.US).contains(keyword.toLowerCase(Locale.US))) continue;
            found.add(p);
        }
        Comparator<JsonObject> order = Comparator.comparing(p -> Json.bool(p, "out_of_stock", false));
        if (r.q("sort_by_name") == null) order = order.thenComparingInt(p -> Json.integer(p, "seq", 0));
        found.sort(order.thenComparing(p -> Json.str(p, "name")));
        if ("desc".equals(r.q("sort_by_name"))) found.sort(Comparator.comparing((JsonObject p) -> Json.str(p, "name")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : found) out.add(s.productJson(p, r.customer()));
        return out;
    }

    private static JsonObject favorite(Store s, Req r) {
        JsonObject f = s.favorite(r.customer(), r.var(0));
        if (f == null) throw new ApiError(422, "FV01", "The product is not a favourite.");
        return f;
    }

    /** Venues or catering packages of the merchants subscribed to that service. */
    private static List<JsonObject> offers(Store s, Req r, String list, String images) {
        List<JsonObject> out = new ArrayList<>();
        // cursor paging: the app's helper sends the last id it has (sinceId / afterId / startAfter)
        long since = 0;
        for (String key : new String[] {"since_id", "after_id", "start_after", "after"}) {
            if (r.q(key) != null) since = Long.parseLong(r.q(key));
        }
        for (JsonObject v : s.all(list)) {
            JsonObject m = s.merchant(v.get("account_id").getAsInt());
            if (r.q("account_id") != null && !r.q("account_id").equals(Json.str(v, "account_id"))) continue;
            if (r.q("branch_id") != null && !r.q("branch_id").equals(Json.str(s.branch(m), "id"))) continue;
            if (v.get("id").getAsLong() <= since) continue;
            out.add(s.offerJson(v, images));
        }
        out.sort(Comparator.comparingInt(v -> Json.integer(v, "display_sequence", v.get("id").getAsInt())));
        return out;
    }

    /** A 64x64 solid placeholder whose colour follows the file name. */
    private static byte[] png(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
