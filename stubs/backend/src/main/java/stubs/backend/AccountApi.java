// Stand-in for the app's backend: tokens, registration, profile, passwords, addresses and mobile
// devices (shapes from app/di2/AuthApi, app/profile*/ProfileApi, address/AddressApi, ...).
package stubs.backend;

import static stubs.backend.BackendStub.Access.CUSTOMER;
import static stubs.backend.BackendStub.Access.PUBLIC;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubs.backend.BackendStub.ApiError;
import stubs.backend.BackendStub.Req;
import stubs.backend.Store.Customer;
import stubs.backend.Store.Session;

/**
 * Handlers are registered on the BackendStub under the v3 prefix, each marked PUBLIC or CUSTOMER;
 * they read form fields, query values, the JSON body or uploaded files from the request and change
 * the shared Store. Failures are thrown as ApiError with an HTTP status and a short code. Mobile
 * verification, mobile change, password reset and account deletion each take two calls: the first
 * sends a code through sendCode, and the second checks it with useCode. Between the two calls, the
 * store's codes map holds the new number for a mobile change and the owner's id for a reset token.
 * A deleted address keeps its record with status deleted, and makeDefault marks only the chosen
 * address as default among the customer's addresses that are not deleted.
 */
final class AccountApi {
    private static final String V3 = "/api/public/v3";
    private static final String[] PROFILE_FIELDS = {"first_name", "middle_name", "last_name", "suffix", "gender",
        "birthday", "email", "street", "zip", "home_address"};

    private AccountApi() {}

    static void register(BackendStub app, Store s) {
        app.on("POST", V3 + "/tokens/guest", PUBLIC, r -> {
            String province = required(r.f("province_code"), "province_code"), city = required(r.f("city_code"), "city_code");
            if (s.find("cities", "code", city) == null) throw new ApiError(422, "L001", "Unknown city " + city + ".");
            return Json.obj("token", s.issue(null, province, city).token);
        });
        app.on("POST", V3 + "/tokens/user", PUBLIC, r -> {
            Customer c = s.customerByMobile(r.f("mobile_phone"));
            if (c == null || !c.password.equals(r.f("password"))) {
                throw new ApiError(422, "A001", "Incorrect mobile number or password.");
            }
            if ("banned".equals(c.status())) throw new ApiError(403, "C003", "This account is locked.");
            Session area = r.session != null ? r.session : defaultArea(s, c);
            Session session = s.issue(c, area == null ? null : area.provinceCode, area == null ? null : area.cityCode);
            return Json.obj("token", session.token, "customer", s.customerJson(c));
        });
        app.on("POST", V3 + "/tokens/user/reissue", CUSTOMER, r -> Json.obj("token",
            s.issue(r.customer(), required(r.f("province_code"), "province_code"), required(r.f("city_code"), "city_code")).token));

        app.on("POST", V3 + "/registration", PUBLIC, r -> {
            JsonObject form = Json.child(r.json, "customer");
            String mobile = required(Json.str(form, "mobile_phone"), "mobile_phone").trim();
            required(Json.str(form, "first_name"), "first_name");
            required(Json.str(form, "last_name"), "last_name");
            String password = required(Json.str(form, "password"), "password");
            if (password.length() < 6) throw new ApiError(422, "R002", "The password must have at least 6 characters.");
            if (s.customerByMobile(mobile) != null) throw new ApiError(422, "R001", "The mobile number is already registered.");
            Customer c = new Customer();
            c.id = s.id();
            c.password = password;
            c.data = Json.obj("id", c.id, "middle_name", null, "suffix", null, "street", null, "barangay_id", null,
                "province_id", null, "city_id", null, "zip", null, "latitude", null, "longitude", null,
                "home_address", null, "status", "pending", "profile_picture", null, "cover_picture", null,
                "gender", null, "email", null, "birthday", null);
            for (String key : form.keySet()) if (!key.equals("password")) c.data.add(key, form.get(key));
            c.data.addProperty("mobile_phone", mobile);
            // the sign-up form sends yyyy-MM-dd; a profile carries MM/dd/yyyy, as the app reads and updates it
            String birthday = Json.str(form, "birthday");
            if (birthday != null && birthday.matches("\\d{4}-\\d{2}-\\d{2}"))
                c.data.addProperty("birthday", birthday.substring(5, 7) + "/" + birthday.substring(8) + "/" + birthday.substring(0, 4));
            s.customers.put(c.id, c);
            s.sendCode("verify", String.valueOf(c.id), mobile);
            Session session = s.issue(c, r.session == null ? null : r.session.provinceCode, r.session == null ? null : r.session.cityCode);
            return Json.obj("customer", s.customerJson(c), "token", session.token);
        });

        // profile
        app.on("GET", V3 + "/profile/details", CUSTOMER, r -> Json.obj("profile", s.customerJson(r.customer())));
        app.on("GET", V3 + "/profile/verify", CUSTOMER, r -> {
            Customer c = r.customer();
            String mobile = r.q("mobile_phone") == null ? c.mobile() : r.q("mobile_phone").trim();
            if (!mobile.equals(c.mobile())) {
                // a customer still signing up may correct the number the code goes to
                if (!"pending".equals(c.status())) throw new ApiError(422, "V002", "Use the change-mobile flow for a new number.");
                if (s.customerByMobile(mobile) != null) throw new ApiError(422, "R001", "The mobile number is already registered.");
                c.data.addProperty("mobile_phone", mobile);
            }
            s.sendCode("verify", String.valueOf(c.id), mobile);
            return Json.obj("message", "A verification code was sent to " + mobile + ".");
        });
        app.on("POST", V3 + "/profile/verify", CUSTOMER, r -> {
            Customer c = r.customer();
            if (!s.useCode("verify", String.valueOf(c.id), r.f("code"))) throw new ApiError(422, "V001", "The verification code is incorrect.");
            c.data.addProperty("status", "active");
            return Json.obj("message", "Your mobile number is verified.");
        });
        app.on("PATCH", V3 + "/profile/update", CUSTOMER, r -> {
            Customer c = r.customer();
            for (String key : PROFILE_FIELDS) {
                String value = r.f("profile[" + key + "]");
                if (value != null) c.data.addProperty(key, value.isEmpty() ? null : value);
            }
            byte[] picture = r.files.get("profile[profile_picture]");
            if (picture != null) {
                s.uploads.add(picture);
                c.data.addProperty("profile_picture", s.base + "/uploads/" + (s.uploads.size() - 1));
            }
            return Json.obj("profile", s.customerJson(c));
        });
        app.on("PATCH", V3 + "/profile/update_mobile", CUSTOMER, r -> {
            String mobile = required(r.f("mobile_phone"), "mobile_phone").trim();
            if (s.customerByMobile(mobile) != null) throw new ApiError(422, "R001", "The mobile number is already registered.");
            Customer c = r.customer();
            s.codes.put("new_mobile:" + c.id, mobile);
            s.sendCode("change_mobile", String.valueOf(c.id), mobile);
            return "A verification code was sent to " + mobile + ".";
        });
        app.on("POST", V3 + "/profile/update_mobile", CUSTOMER, r -> {
            Customer c = r.customer();
            String mobile = s.codes.get("new_mobile:" + c.id);
            if (mobile == null || !s.useCode("change_mobile", String.valueOf(c.id), r.f("code"))) {
                throw new ApiError(422, "V001", "The verification code is incorrect.");
            }
            s.codes.remove("new_mobile:" + c.id);
            c.data.addProperty("mobile_phone", mobile);
            return "Your mobile number is now " + mobile + ".";
        });
        app.on("GET", V3 + "/customers/delete", CUSTOMER, r -> {
            s.sendCode("delete", String.valueOf(r.customer().id), r.customer().mobile());
            return Json.obj("message", "A code to delete your account was sent to " + r.customer().mobile() + ".");
        });
        app.on("POST", V3 + "/customers/delete", CUSTOMER, r -> {
            Customer c = r.customer();
            if (!s.useCode("delete", String.valueOf(c.id), r.f("code"))) throw new ApiError(422, "V001", "The code is incorrect.");
            s.customers.remove(c.id);
            s.revoke(c, "");
            s.devices.values().removeIf(id -> id == c.id);
            return Json.obj("message", "Your account is deleted.");
        });

        // passwords
        app.on("GET", V3 + "/passwords/reset", PUBLIC, r -> {
            Customer c = s.customerByMobile(r.q("mobile_phone"));
            if (c == null) throw new ApiError(404, "A002", "No account uses this mobile number.");
            String token = s.hex(16);
            s.codes.put("reset_token:" + token, String.valueOf(c.id));
            s.sendCode("reset", token, c.mobile());
            return Json.obj("reset_password_token", token, "message", "A code to reset your password was sent to " + c.mobile() + ".");
        });
        app.on("POST", V3 + "/passwords/reset", PUBLIC, r -> {
            String token = String.valueOf(r.f("reset_password_token"));
            String owner = s.codes.get("reset_token:" + token);
            if (owner == null || !s.useCode("reset", token, r.f("reset_password_code"))) {
                throw new ApiError(422, "V001", "The reset code is incorrect.");
            }
            Customer c = s.customers.get(Integer.parseInt(owner));
            if (c == null) throw new ApiError(404, "A002", "The account no longer exists.");
            c.password = newPassword(r.f("new_password"));
            s.codes.remove("reset_token:" + token);
            s.revoke(c, "");
            return Json.obj("message", "Your password is reset. Please log in.");
        });
        app.on("POST", V3 + "/passwords/update", CUSTOMER, r -> {
            Customer c = r.customer();
            if (!c.password.equals(r.f("current_password"))) throw new ApiError(422, "A003", "The current password is incorrect.");
            c.password = newPassword(r.f("new_password"));
            Session fresh = s.issue(c, r.session.provinceCode, r.session.cityCode);
            s.revoke(c, fresh.token);
            return Json.obj("token", fresh.token);
        });

        // addresses
        app.on("GET", V3 + "/addresses", CUSTOMER, r -> Json.obj("addresses",
            Json.list(views(s, Store.page(mine(s, r.customer(), Store.status(r.query)), r.query)))));
        app.on("GET", V3 + "/addresses/filtered/*", CUSTOMER, r -> {
            JsonObject merchant = s.merchant(r.var(0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : mine(s, r.customer(), "active")) {
                if (Store.has(merchant, "delivery_cities", Json.str(a, "city_id"))) out.add(a);
            }
            return Json.obj("addresses", Json.list(views(s, out)));
        });
        app.on("GET", V3 + "/addresses/*", CUSTOMER, r -> Json.obj("address", s.addressJson(own(s, r))));
        app.on("POST", V3 + "/addresses", CUSTOMER, r -> {
            JsonObject in = Json.child(r.json, "address");
            JsonObject a = Json.obj("id", s.id(), "customer_id", r.customer().id, "status", "active", "default", false);
            fill(s, a, in);
            s.addresses.put(a.get("id").getAsInt(), a);
            boolean first = mine(s, r.customer(), "active").size() == 1;
            if (first || Json.bool(in, "default", false)) makeDefault(s, r.customer(), a);
            return Json.obj("address", s.addressJson(a));
        });
        app.on("PATCH", V3 + "/addresses/*", CUSTOMER, r -> {
            JsonObject a = own(s, r), in = Json.child(r.json, "address");
            fill(s, a, in);
            if (Json.bool(in, "default", false)) makeDefault(s, r.customer(), a);
            return Json.obj("address", s.addressJson(a));
        });
        app.on("DELETE", V3 + "/addresses/*", CUSTOMER, r -> {
            JsonObject a = own(s, r);
            a.addProperty("status", "deleted");
            stamp(a);
            if (a.get("default").getAsBoolean()) {
                a.addProperty("default", false);
                List<JsonObject> rest = mine(s, r.customer(), "active");
                if (!rest.isEmpty()) makeDefault(s, r.customer(), rest.get(0));
            }
            return Json.obj("address", s.addressJson(a));
        });

        // mobile devices (push tokens)
        app.on("POST", V3 + "/mobile_devices/add", CUSTOMER, r -> {
            String token = required(Json.str(r.json, "device_token"), "device_token");
            s.devices.put(token, r.customer().id);
            return Json.obj("message", "Device added.", "device_token", token);
        });
        app.on("DELETE", V3 + "/mobile_devices/delete", CUSTOMER, r -> {
            String token = required(Json.str(r.json, "device_token"), "device_token");
            if (s.devices.remove(token) == null) throw new ApiError(404, "D001", "Unknown device.");
            return Json.obj("message", "Device removed.", "device_token", token);
        });
    }

    static String required(String value, String name) {
        if (value == null || value.isBlank()) throw new ApiError(422, "F001", "The " + name + " field is required.");
        return value;
    }

    private static String newPassword(String value) {
        String p = required(value, "new_password");
        if (p.length() < 6) throw new ApiError(422, "R002", "The password must have at least 6 characters.");
        return p;
    }

    /** The area of the customer's default address, for a login that comes without a guest token. */
    private static Session defaultArea(Store s, Customer c) {
        for (JsonObject a : mine(s, c, "active")) {
            if (a.get("default").getAsBoolean()) {
                Session area = new Session();
                area.provinceCode = Json.str(a, "province_id");
                area.cityCode = Json.str(a, "city_id");
                return area;
            }
        }
        return null;
    }

    static List<JsonObject> mine(Store s, Customer c, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.addresses.values()) {
            if (a.get("customer_id").getAsInt() != c.id) continue;
            if (status == null ? !"deleted".equals(Json.str(a, "status")) : status.equals(Json.str(a, "status"))) out.add(a);
        }
        return out;
    }

    static JsonObject own(Store s, Req r) {
        JsonObject a = s.addresses.get(r.var(0));
        if (a == null || a.get("customer_id").getAsInt() != r.customer().id || "deleted".equals(Json.str(a, "status"))) {
            throw new ApiError(404, "AD01", "Address not found.");
        }
        return a;
    }

    private static List<JsonObject> views(Store s, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list) out.add(s.addressJson(a));
        return out;
    }

    /** Copies the address fields present in the request; the place codes must be known. */
    private static void fill(Store s, JsonObject a, JsonObject in) {
        for (String key : new String[] {"name", "building", "street", "landmark", "lat", "long"}) {
            if (in.has(key)) a.add(key, in.get(key).isJsonNull() ? null : Json.el(in.get(key).getAsString()));
        }
        for (Map.Entry<String, String> place : Map.of("province_id", "provinces", "city_id", "cities", "barangay_id", "barangays").entrySet()) {
            String code = Json.str(in, place.getKey());
            if (code != null && s.find(place.getValue(), "code", code) == null) {
                throw new ApiError(422, "AD02", "Unknown " + place.getKey() + " " + code + ".");
            }
            if (code != null) a.addProperty(place.getKey(), code);
            else if (!a.has(place.getKey())) throw new ApiError(422, "F001", "The " + place.getKey() + " field is required.");
        }
        stamp(a);
    }

    private static void makeDefault(Store s, Customer c, JsonObject chosen) {
        for (JsonObject a : mine(s, c, null)) a.addProperty("default", a == chosen);
    }

    private static void stamp(JsonObject a) { a.addProperty("updated_at", Json.now()); }
}
