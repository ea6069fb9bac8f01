package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Stands in for the app's own HTTP API (…/api/user/, …/api/orders/, …/api/delivery/), which can't be had: a small
 * server on 127.0.0.1 doing the real work on one in-memory {@link Store}. Every endpoint is a POST (a JSON body, or
 * multipart for profileimage and uploadprescription) answering status 1, or status 0 with a readable message.
 * Uploaded and generated pictures are served back by GET under /uploads/. The SMS that would carry an OTP or a new
 * password is kept per mobile ({@link #lastText}) and never returned to the app; the back office's pricing of an
 * order is {@link #priceOrder}. Tests and the start use {@link #startForApp()}; {@link #main} runs it on its own.
 */
public final class StubServer {

    private static final JsonObject SEED = Store.readSeed();
    /** The seeded delivery user (role "4") from stubs/server/seed.json. */
    public static final String DELIVERY_MOBILE = SEED.getAsJsonObject("delivery_user").get("mobile").getAsString();
    public static final String DELIVERY_PASSWORD = SEED.getAsJsonObject("delivery_user").get("password").getAsString();
    /** The pharmacy's number that calltoorder returns. */
    public static final String PHARMACY_PHONE = SEED.get("pharmacy_phone").getAsString();
    static final String APP_ID = "stub-pharmacy-app";

    /** A user as the store keeps it. */
    public static class User {
        public String uid, role, name, email, mobile, password, address, profilePic, barcode, barcodeText;
        public boolean verified, active;
    }

    /** An order as the store keeps it; state is one of open, cancelled, rejected, ontrack, completed. */
    public static class Order {
        public String orId, displayOrId, uid, addressId, address, payment, state;
        public boolean paid;
        public String deliveryUid, reason, prescription, bill, createdAt;
        /** Set by the back office ({@link #priceOrder}) and by acceptorder. */
        public String totalAmount, discount, paidAmount, deliveryTime;
        /** The steps of its life so far, as trackorder names them. */
        public final List<String> steps = new ArrayList<>();
    }

    /** A cash deposit recorded by a delivery user; it counts in the lists once its OTP is verified. */
    public static class Deposit {
        public String dId, uid, date, noOfOrders, grandTotalAmount, receiverName, receiverMobile, comment;
        public boolean verified;
    }

    private static StubServer forApp;

    private final HttpServer http;
    private final String base;
    private final Store store = new Store();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private volatile boolean verbose;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        verbose = Boolean.getBoolean("stub.verbose");
        reset();
    }

    /** Starts the server once (per class loader) on a free port and points the app's ApiUrl at it. */
    public static synchronized StubServer startForApp() {
        if (forApp == null) {
            try {
                forApp = new StubServer(0);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the stub server", e);
            }
        }
        com.garrenia.pharmacy.APIS.ApiUrl.userBaseUrl = forApp.base + "/api/user/";
        com.garrenia.pharmacy.APIS.ApiUrl.ordersBaseUrl = forApp.base + "/api/orders/";
        com.garrenia.pharmacy.APIS.ApiUrl.deliveryBaseUrl = forApp.base + "/api/delivery/";
        return forApp;
    }

    /** Runs the server on its own: `StubServer [port]` (a free port when none is given). */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.verbose = true;
        System.out.println("stub server at " + server.base + "/api/{user,orders,delivery}/");
        System.out.println("delivery user: mobile " + DELIVERY_MOBILE + ", password " + DELIVERY_PASSWORD);
        // The HTTP dispatcher thread keeps the JVM running until it is stopped.
    }

    // ---- test-side API ----

    public String baseUrl() {
        return base;
    }

    /** Empties the store; only the seeded delivery user stays. */
    public void reset() {
        synchronized (store) {
            store.reset(SEED);
        }
    }

    /** A verified customer (role "1"); returns its u_id. */
    public String createCustomer(String name, String mobile, String email, String password) {
        synchronized (store) {
            if (store.userByMobile(mobile) != null) {
                throw new IllegalArgumentException("mobile already registered: " + mobile);
            }
            User user = store.addUser("1", name, email, mobile, password);
            user.verified = true;
            return user.uid;
        }
    }

    public String userIdOf(String mobile) {
        synchronized (store) {
            User user = store.userByMobile(mobile);
            return user == null ? null : user.uid;
        }
    }

    public User user(String uid) {
        synchronized (store) {
            return store.users.get(uid);
        }
    }

    /** The profile picture folder (details' `path`); a picture's URL is this + "/" + profile_pic. */
    public String picturePath() {
        return base + "/uploads/profile";
    }

    /** The barcode folder (details' `barcode`); the image's URL is this + "/" + details.barcode. */
    public String barcodePath() {
        return base + "/uploads/barcode";
    }

    /** The order files folder (the order lists' `path`); a file's URL is this + its name. */
    String ordersPath() {
        return base + "/uploads/orders/";
    }

    /** The last SMS text sent to that mobile, or null. */
    public String lastText(String mobile) {
        synchronized (store) {
            return store.texts.get(mobile);
        }
    }

    /** The back office prices an order and attaches its bill image. */
    public void priceOrder(String orId, String totalAmount, String discount, String paidAmount, byte[] billImage) {
        synchronized (store) {
            Order order = store.orders.get(orId);
            if (order == null) {
                throw new IllegalArgumentException("no order " + orId);
            }
            order.totalAmount = totalAmount;
            order.discount = discount;
            order.paidAmount = paidAmount;
            if (billImage != null) {
                order.bill = store.saveFile("orders", "bill_" + orId, null, billImage);
            }
            if (!order.steps.contains("Priced")) {
                order.steps.add("Priced");
            }
        }
    }

    /** The user's orders, oldest first. */
    public List<Order> orders(String uid) {
        synchronized (store) {
            return select(store.orders.values(), o -> o.uid.equals(uid));
        }
    }

    public Order order(String orId) {
        synchronized (store) {
            return store.orders.get(orId);
        }
    }

    /** All deposits the delivery user recorded, verified or not, oldest first. */
    public List<Deposit> deposits(String deliveryUid) {
        synchronized (store) {
            return select(store.deposits.values(), d -> d.uid.equals(deliveryUid));
        }
    }

    // ---- HTTP plumbing ----

    /** A request's text fields (JSON body or multipart text parts) and its file parts. */
    static final class Request {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        /** The field's value, "" when absent. */
        String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            String method = exchange.getRequestMethod();
            if (path.startsWith("/uploads/") && method.equals("GET")) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(path);
                }
                log(method + " " + path + (file == null ? " -> 404" : ""));
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g$") ? "image/jpeg"
                            : "application/octet-stream", file);
                }
                return;
            }
            if (!path.startsWith("/api/")) {
                sendJson(exchange, 404, fail("Not found"));
                return;
            }
            if (!method.equals("POST")) {
                sendJson(exchange, 405, fail("Use POST"));
                return;
            }
            String endpoint = path.substring("/api/".length()).replaceAll("/$", "");
            Request request = parse(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
            Map<String, Object> answer;
            if (request == null) {
                answer = fail("Invalid request");
            } else {
                synchronized (store) {
                    answer = handle(endpoint, request);
                }
            }
            log("POST " + path + " " + (request == null ? "" : request.fields) + " -> " + answer);
            sendJson(exchange, answer == null ? 404 : 200, answer == null ? fail("Unknown endpoint " + endpoint) : answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, 500, fail("Server error: " + e));
        } finally {
            exchange.close();
        }
    }

    private void log(String line) {
        if (verbose) {
            System.out.println(line);
        }
    }

    private void sendJson(HttpExchange exchange, int code, Map<String, Object> answer) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** A JSON object body or a multipart/form-data body; null when the body can't be read. */
    static Request parse(String contentType, byte[] body) {
        Request request = new Request();
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
            String boundary = null;
            for (String param : contentType.split(";")) {
                param = param.trim();
                if (param.toLowerCase().startsWith("boundary=")) {
                    boundary = param.substring("boundary=".length()).replace("\"", "");
                }
            }
            return boundary == null ? null : parseMultipart(request, body, boundary);
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return request;
        }
        try {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    request.fields.put(entry.getKey(), entry.getValue().isJsonPrimitive()
                            ? entry.getValue().getAsString() : entry.getValue().toString());
                }
            }
            return request;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Request parseMultipart(Request request, byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                return null;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    request.fileNames.put(name, fileName);
                    request.files.put(name, content);
                } else {
                    request.fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
        return request;
    }

    /** A quoted parameter of the Content-Disposition header, e.g. name="u_id". */
    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-disposition:")) {
                for (String part : line.split(";")) {
                    part = part.trim();
                    if (part.startsWith(param + "=")) {
                        return part.substring(param.length() + 1).replace("\"", "");
                    }
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- answers ----

    private static Map<String, Object> ok(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 1);
        answer.put("message", message);
        return answer;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 0);
        answer.put("message", message);
        return answer;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static <T> List<T> select(Iterable<T> items, Predicate<T> test) {
        List<T> selected = new ArrayList<>();
        for (T item : items) {
            if (test.test(item)) {
                selected.add(item);
            }
        }
        return selected;
    }

    /** The profile as details, updateprofile and profileimage answer it. */
    private Map<String, Object> profile(User user, String message) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("u_id", user.uid);
        details.put("role", user.role);
        details.put("name", user.name);
        details.put("email", user.email);
        details.put("mobile", user.mobile);
        details.put("barcode", user.barcode);
        details.put("barcode_text", user.barcodeText);
        details.put("address", user.address);
        details.put("profile_pic", user.profilePic);
        Map<String, Object> answer = ok(message);
        answer.put("barcode", barcodePath());
        answer.put("path", picturePath());
        answer.put("details", details);
        return answer;
    }

    /** The value of one JSON field of an order row. */
    private String orderField(Order order, String key) {
        switch (key) {
            case "or_id": return order.orId;
            case "display_orid": return order.displayOrId;
            case "prescription": return text(order.prescription);
            case "bill_prescription": return text(order.bill);
            case "created_at": return order.createdAt;
            case "delivery_time": return text(order.deliveryTime);
            case "address": return order.address;
            case "paymentype": return order.payment;
            case "pay_status": return order.paid ? "1" : "0";
            case "reason": return text(order.reason);
            case "paid_amt": return order.paidAmount == null ? "0" : order.paidAmount;
            case "uname": return store.users.get(order.uid).name;
            case "mobile": return store.users.get(order.uid).mobile;
            default: throw new IllegalArgumentException(key);
        }
    }

    /** The orders that pass the test, newest first, as rows with those keys under `listKey`; status 0 when none. */
    private Map<String, Object> orderList(Predicate<Order> test, String listKey, boolean withPath, String found,
                                          String none, String... keys) {
        List<Order> selected = select(store.orders.values(), test);
        Collections.reverse(selected);
        List<Map<String, String>> rows = new ArrayList<>();
        for (Order order : selected) {
            Map<String, String> row = new LinkedHashMap<>();
            for (String key : keys) {
                row.put(key, orderField(order, key));
            }
            rows.add(row);
        }
        Map<String, Object> answer = rows.isEmpty() ? fail(none) : ok(found);
        if (withPath) {
            answer.put("path", ordersPath());
        }
        answer.put(listKey, rows);
        return answer;
    }

    /** The user's verified deposits dated within [from, to] (null: unbounded), newest date first. */
    private Map<String, Object> depositList(String uid, LocalDate from, LocalDate to) {
        List<Deposit> selected = select(store.deposits.values(), d -> d.uid.equals(uid) && d.verified
                && (from == null || !LocalDate.parse(d.date).isBefore(from)) && (to == null || !LocalDate.parse(d.date).isAfter(to)));
        selected.sort((a, b) -> b.date.compareTo(a.date));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Deposit deposit : selected) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("no_of_orders", deposit.noOfOrders);
            row.put("grand_total_amt", deposit.grandTotalAmount);
            row.put("receiving_per_name", deposit.receiverName);
            row.put("receiving_per_mobile", deposit.receiverMobile);
            row.put("created_at", deposit.date);
            rows.add(row);
        }
        Map<String, Object> answer = rows.isEmpty() ? fail("No deposits found") : ok("Deposits");
        answer.put("details", rows);
        return answer;
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    // ---- endpoints ----

    /** Answers one endpoint ("user/login", ...); null for an unknown one. Runs holding the store's lock. */
    private Map<String, Object> handle(String endpoint, Request r) {
        User user = store.users.get(r.get("u_id"));
        Order order = store.orders.get(r.get("or_id"));
        boolean ownOrder = user != null && order != null && order.uid.equals(user.uid);
        boolean delivery = user != null && user.role.equals("4");
        switch (endpoint) {
            // -- user --
            case "user/register": {
                if (r.get("name").isBlank() || r.get("mobile").isBlank() || r.get("password").isBlank()) {
                    return fail("Please enter name, mobile number and password");
                }
                User existing = store.userByMobile(r.get("mobile"));
                if (existing != null && existing.verified) {
                    return fail("Mobile number already registered");
                }
                if (existing == null) {
                    existing = store.addUser("1", r.get("name"), r.get("email"), r.get("mobile"), r.get("password"));
                } else {
                    existing.name = r.get("name");
                    existing.email = r.get("email");
                    existing.password = r.get("password");
                }
                sendOtp(existing);
                Map<String, Object> answer = ok("Registered successfully, OTP sent to your mobile number");
                answer.put("u_id", Integer.parseInt(existing.uid));
                return answer;
            }
            case "user/otpresend": {
                if (user == null) {
                    return fail("User not found");
                }
                if (user.verified) {
                    return fail("Mobile number already verified");
                }
                sendOtp(user);
                Map<String, Object> answer = ok("OTP sent to your mobile number");
                answer.put("u_id", Integer.parseInt(user.uid));
                return answer;
            }
            case "user/mobileverify": {
                if (user == null) {
                    return fail("User not found");
                }
                if (!r.get("otp").equals(store.otps.get("user:" + user.uid))) {
                    return fail("Invalid OTP");
                }
                store.otps.remove("user:" + user.uid);
                user.verified = true;
                Map<String, Object> answer = ok("Mobile number verified successfully");
                answer.put("u_id", Integer.parseInt(user.uid));
                return answer;
            }
            case "user/login": {
                User found = store.userByMobile(r.get("mobile"));
                if (found == null || !found.password.equals(r.get("pwd"))) {
                    return fail("Invalid mobile number or password");
                }
                if (!found.verified) {
                    return fail("Please verify your mobile number first");
                }
                Map<String, Object> answer = ok("Login successful");
                answer.put("u_id", found.uid);
                return answer;
            }
            case "user/details":
                return user == null ? fail("User not found") : profile(user, "User details");
            case "user/forgotpwd": {
                User found = store.userByMobile(r.get("mobile"));
                if (found == null) {
                    return fail("Mobile number is not registered");
                }
                found.password = store.code();
                store.sendText(found.mobile, "Your new pharmacy password is " + found.password + ". Please change it after you log in.");
                return ok("A new password has been sent to your mobile number");
            }
            case "user/changepwd": {
                if (user == null) {
                    return fail("User not found");
                }
                if (!user.password.equals(r.get("oldpwd"))) {
                    return fail("Old password is incorrect");
                }
                if (r.get("pwd").isBlank()) {
                    return fail("Please enter new password");
                }
                user.password = r.get("pwd");
                return ok("Password changed successfully");
            }
            case "user/updateprofile": {
                if (user == null) {
                    return fail("User not found");
                }
                User other = store.userByMobile(r.get("mobile"));
                if (other != null && other != user) {
                    return fail("Mobile number already registered");
                }
                user.name = r.get("name");
                user.email = r.get("email");
                user.address = r.get("address");
                if (!r.get("mobile").isBlank()) {
                    user.mobile = r.get("mobile");
                }
                return profile(user, "Profile updated successfully");
            }
            case "user/profileimage": {
                if (user == null) {
                    return fail("User not found");
                }
                if (r.files.isEmpty()) {
                    return fail("Please select an image");
                }
                String part = r.files.keySet().iterator().next();
                user.profilePic = store.saveFile("profile", "user_" + user.uid + "_" + System.currentTimeMillis(),
                        r.fileNames.get(part), r.files.get(part));
                return profile(user, "Profile image updated successfully");
            }
            case "user/shipping_address_list": {
                if (user == null) {
                    return fail("User not found");
                }
                List<Map<String, String>> rows = new ArrayList<>();
                for (Store.Address address : store.addresses.values()) {
                    if (address.uid.equals(user.uid)) {
                        Map<String, String> row = new LinkedHashMap<>();
                        row.put("s_ad_id", address.id);
                        row.put("address", address.text);
                        rows.add(row);
                    }
                }
                Map<String, Object> answer = rows.isEmpty() ? fail("No address found") : ok("Address list");
                answer.put("list", rows);
                return answer;
            }
            case "user/add_address": {
                if (user == null) {
                    return fail("User not found");
                }
                if (r.get("address").isBlank()) {
                    return fail("Please enter address");
                }
                Store.Address address = store.addAddress(user.uid, r.get("address").trim());
                Map<String, Object> answer = ok("Address added successfully");
                answer.put("s_ad_id", Integer.parseInt(address.id));
                return answer;
            }
            case "user/delete_address":
                return store.addresses.remove(r.get("s_ad_id")) == null ? fail("Address not found")
                        : ok("Address deleted successfully");

            // -- orders --
            case "orders/uploadprescription": {
                if (user == null) {
                    return fail("User not found");
                }
                Store.Address address = store.addresses.get(r.get("s_ad_id"));
                if (address == null || !address.uid.equals(user.uid)) {
                    return fail("Please select a shipping address");
                }
                if (r.files.isEmpty()) {
                    return fail("Please select a prescription");
                }
                if (r.get("payment").isBlank()) {
                    return fail("Please select a payment type");
                }
                Order placed = store.addOrder(user.uid, address.id, address.text, r.get("payment"), null);
                String part = r.files.keySet().iterator().next();
                placed.prescription = store.saveFile("orders", "presc_" + placed.orId, r.fileNames.get(part), r.files.get(part));
                return ok("Your order " + placed.displayOrId + " has been placed successfully");
            }
            case "orders/index":
                return user == null ? fail("User not found")
                        : orderList(o -> o.uid.equals(user.uid) && (o.state.equals("open") || o.state.equals("ontrack")), "list", true,
                        "Orders", "No orders found", "or_id", "display_orid", "prescription", "bill_prescription", "created_at",
                        "delivery_time", "address", "paymentype", "pay_status");
            case "orders/completedlist":
                return user == null ? fail("User not found")
                        : orderList(o -> o.uid.equals(user.uid) && o.state.equals("completed"), "list", true,
                        "Completed orders", "No completed orders found", "or_id", "display_orid", "prescription",
                        "bill_prescription", "created_at", "address", "paymentype");
            case "orders/cancelorderlist":
                return user == null ? fail("User not found")
                        : orderList(o -> o.uid.equals(user.uid) && o.state.equals("cancelled"), "list", true,
                        "Cancelled orders", "No cancelled orders found", "or_id", "display_orid", "prescription", "reason",
                        "created_at", "address", "paymentype");
            case "orders/rejectorderlist":
                return user == null ? fail("User not found")
                        : orderList(o -> o.uid.equals(user.uid) && o.state.equals("rejected"), "list", true,
                        "Rejected orders", "No rejected orders found", "or_id", "display_orid", "prescription", "reason",
                        "created_at", "address", "paymentype");
            case "orders/cancelorder": {
                if (!ownOrder) {
                    return fail("Order not found");
                }
                if (!order.state.equals("open") && !order.state.equals("ontrack")) {
                    return fail("This order can no longer be cancelled");
                }
                if (r.get("reason").isBlank()) {
                    return fail("Please enter reason for cancel order");
                }
                order.state = "cancelled";
                order.reason = r.get("reason").trim();
                order.steps.add("Cancelled");
                return ok("Order cancelled successfully");
            }
            case "orders/reorder": {
                if (!ownOrder) {
                    return fail("Order not found");
                }
                if (order.state.equals("open") || order.state.equals("ontrack")) {
                    return fail("This order is still in progress");
                }
                Order placed = store.addOrder(user.uid, order.addressId, order.address, order.payment, order.prescription);
                return ok("Your order " + placed.displayOrId + " has been placed successfully");
            }
            case "orders/calltoorder": {
                Map<String, Object> answer = ok("Call to order");
                answer.put("details", Collections.singletonMap("number", PHARMACY_PHONE));
                return answer;
            }
            case "orders/paymentdetails": {
                if (!ownOrder) {
                    return fail("Order not found");
                }
                if (order.paid) {
                    return fail("This order is already paid");
                }
                Map<String, Object> details = new LinkedHashMap<>();
                details.put("total_amt", text(order.totalAmount));
                details.put("discount", text(order.discount));
                details.put("paid_amt", text(order.paidAmount));
                details.put("address", order.address);
                Map<String, Object> answer = ok(order.totalAmount == null ? "The order is not priced yet" : "Payment details");
                answer.put("details", details);
                return answer;
            }
            case "orders/generatepayment": {
                if (user == null) {
                    return fail("User not found");
                }
                if (r.get("amount").isBlank()) {
                    return fail("Invalid amount");
                }
                Store.Payment payment = store.addPayment(user.uid, r.get("amount"));
                Map<String, Object> answer = ok("Payment token generated");
                answer.put("app_id", APP_ID);
                answer.put("ord_id", payment.ordId);
                answer.put("token", payment.token);
                return answer;
            }
            case "orders/paymentpost": {
                if (!ownOrder) {
                    return fail("Order not found");
                }
                if (!r.get("txStatus").equals("SUCCESS")) {
                    return fail("Payment not completed" + (r.get("txMsg").isBlank() ? "" : ": " + r.get("txMsg")));
                }
                if (!order.paid) {
                    order.paid = true;
                    order.steps.add("Paid");
                }
                return ok("Payment successful for order " + order.displayOrId);
            }
            case "orders/trackorder": {
                if (!ownOrder) {
                    return fail("Order not found");
                }
                List<String> names = new ArrayList<>(order.steps);
                if (order.state.equals("open") || order.state.equals("ontrack")) {
                    for (String step : new String[] {"Priced", "On the way", "Delivered"}) {
                        if (!names.contains(step)) {
                            names.add(step);
                        }
                    }
                }
                List<Map<String, String>> details = new ArrayList<>();
                for (String name : names) {
                    details.add(Collections.singletonMap("name", name));
                }
                Map<String, Object> answer = ok("Order " + order.displayOrId);
                answer.put("current_status", order.steps.get(order.steps.size() - 1));
                answer.put("details", details);
                return answer;
            }

            // -- delivery --
            case "delivery/active_del": {
                if (!delivery) {
                    return fail("Delivery user not found");
                }
                user.active = !user.active;
                Map<String, Object> answer = ok(user.active ? "You are online now" : "You are offline now");
                answer.put("active", user.active ? 1 : 0);
                return answer;
            }
            case "delivery/pending":
                return !delivery ? fail("Delivery user not found")
                        : orderList(o -> o.state.equals("open") && o.deliveryUid == null, "list", false,
                        "Pending orders", "No pending orders found", "or_id", "display_orid", "created_at", "address",
                        "paymentype", "pay_status");
            case "delivery/acceptorder": {
                if (!delivery) {
                    return fail("Delivery user not found");
                }
                if (order == null || !order.state.equals("open") || order.deliveryUid != null) {
                    return fail("This order is no longer pending");
                }
                order.state = "ontrack";
                order.deliveryUid = user.uid;
                order.deliveryTime = Store.now();
                order.steps.add("On the way");
                return ok("Order accepted successfully");
            }
            case "delivery/rejectorder": {
                if (!delivery) {
                    return fail("Delivery user not found");
                }
                if (order == null || !order.state.equals("open") || order.deliveryUid != null) {
                    return fail("This order is no longer pending");
                }
                if (r.get("reason").isBlank()) {
                    return fail("Please enter reason for reject order");
                }
                order.state = "rejected";
                order.deliveryUid = user.uid;
                order.reason = r.get("reason").trim();
                order.steps.add("Rejected");
                return ok("Order rejected successfully");
            }
            case "delivery/ontrackorder":
                return !delivery ? fail("Delivery user not found")
                        : orderList(o -> o.state.equals("ontrack") && user.uid.equals(o.deliveryUid), "details", false,
                        "On track orders", "No on track orders found", "or_id", "uname", "display_orid", "paid_amt",
                        "created_at", "address", "paymentype", "mobile", "pay_status");
            case "delivery/closeorder": {
                if (!delivery) {
                    return fail("Delivery user not found");
                }
                if (order == null || !order.state.equals("ontrack") || !user.uid.equals(order.deliveryUid)) {
                    return fail("Order not found");
                }
                order.state = "completed";
                order.steps.add("Delivered");
                return ok("Order delivered successfully");
            }
            case "delivery/completedorder":
                return !delivery ? fail("Delivery user not found")
                        : orderList(o -> o.state.equals("completed") && user.uid.equals(o.deliveryUid), "details", false,
                        "Completed orders", "No completed orders found", "uname", "display_orid", "created_at", "address",
                        "paymentype", "pay_status");
            case "delivery/rejectedorder":
                return !delivery ? fail("Delivery user not found")
                        : orderList(o -> o.state.equals("rejected") && user.uid.equals(o.deliveryUid), "details", false,
                        "Rejected orders", "No rejected orders found", "display_orid", "reason", "created_at", "address");
            case "delivery/adddeposit": {
                if (!delivery) {
                    return fail("Delivery user not found");
                }
                if (date(r.get("date")) == null || r.get("no_of_orders").isBlank() || r.get("grand_total_amt").isBlank()
                        || r.get("receiving_per_name").isBlank() || r.get("receiving_per_mobile").isBlank()) {
                    return fail("Please fill all the deposit details");
                }
                Deposit deposit = store.addDeposit();
                deposit.uid = user.uid;
                deposit.date = r.get("date");
                deposit.noOfOrders = r.get("no_of_orders");
                deposit.grandTotalAmount = r.get("grand_total_amt");
                deposit.receiverName = r.get("receiving_per_name");
                deposit.receiverMobile = r.get("receiving_per_mobile");
                deposit.comment = r.get("comment");
                String otp = store.code();
                store.otps.put("deposit:" + deposit.dId, otp);
                store.sendText(deposit.receiverMobile, "Your OTP to confirm the cash deposit from " + user.name + " is " + otp + ".");
                Map<String, Object> answer = ok("OTP sent to the receiver's mobile number");
                answer.put("d_id", deposit.dId);
                return answer;
            }
            case "delivery/adddeposit_mobile_verify": {
                Deposit deposit = store.deposits.get(r.get("d_id"));
                if (!delivery || deposit == null || !deposit.uid.equals(user.uid)) {
                    return fail("Deposit not found");
                }
                if (!r.get("otp").equals(store.otps.get("deposit:" + deposit.dId))) {
                    return fail("Invalid OTP");
                }
                store.otps.remove("deposit:" + deposit.dId);
                deposit.verified = true;
                return ok("Deposit verified successfully");
            }
            case "delivery/deposit_order_list":
                return !delivery ? fail("Delivery user not found") : depositList(user.uid, null, null);
            case "delivery/deposit_order_list_search": {
                if (!delivery) {
                    return fail("Delivery user not found");
                }
                LocalDate from = date(r.get("from_date")), to = date(r.get("to_date"));
                if (from == null || to == null) {
                    return fail("Please select from date and to date");
                }
                return depositList(user.uid, from, to);
            }
            default:
                return null;
        }
    }

    private void sendOtp(User user) {
        String otp = store.code();
        store.otps.put("user:" + user.uid, otp);
        store.sendText(user.mobile, "Your pharmacy verification OTP is " + otp + ".");
    }
}
