package stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The stub server's in-memory data: users, addresses, orders and their state, deposits, the texts
 * "sent" by SMS and the stored files. Callers hold its lock while they read or change it.
 */
final class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A shipping address; orders copy its text, so deleting it leaves them as they were. */
    static final class Address {
        String id, uid, text;
    }

    /** A payment token handed out by generatepayment. */
    static final class Payment {
        int ordId;
        String uid, amount, token;
    }

    final Map<String, StubServer.User> users = new LinkedHashMap<>();
    final Map<String, Address> addresses = new LinkedHashMap<>();
    final Map<String, StubServer.Order> orders = new LinkedHashMap<>();
    final Map<String, StubServer.Deposit> deposits = new LinkedHashMap<>();
    final Map<Integer, Payment> payments = new LinkedHashMap<>();
    /** Open OTPs: "user:<uid>" or "deposit:<d_id>" -> the code. */
    final Map<String, String> otps = new HashMap<>();
    /** The last text sent to each mobile. */
    final Map<String, String> texts = new HashMap<>();
    /** Uploaded and generated files by URL path, e.g. "/uploads/orders/presc_1.jpg". */
    final Map<String, byte[]> files = new HashMap<>();

    private int lastUser, lastAddress, lastOrder, lastDeposit, lastPayment;
    private final Random random = new Random();

    /** Empties the store and puts the seeded delivery user back (it gets u_id "1"). */
    void reset(JsonObject seed) {
        users.clear();
        addresses.clear();
        orders.clear();
        deposits.clear();
        payments.clear();
        otps.clear();
        texts.clear();
        files.clear();
        lastUser = lastAddress = lastOrder = lastDeposit = 0;
        lastPayment = 1000;
        JsonObject d = seed.getAsJsonObject("delivery_user");
        StubServer.User user = addUser(d.get("role").getAsString(), d.get("name").getAsString(), d.get("email").getAsString(),
                d.get("mobile").getAsString(), d.get("password").getAsString());
        user.address = d.get("address").getAsString();
        user.verified = true;
    }

    static JsonObject readSeed() {
        Path file = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stub seed " + file.toAbsolutePath()
                    + " (run from the project root or set -Dstub.seed=...)", e);
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A new, not yet verified user with its barcode image. */
    StubServer.User addUser(String role, String name, String email, String mobile, String password) {
        StubServer.User user = new StubServer.User();
        user.uid = String.valueOf(++lastUser);
        user.role = role;
        user.name = name;
        user.email = email;
        user.mobile = mobile;
        user.password = password;
        user.address = "";
        user.profilePic = "";
        user.barcode = "barcode_" + user.uid + ".png";
        user.barcodeText = String.format("GP%08d", lastUser);
        user.active = true;
        files.put("/uploads/barcode/" + user.barcode, barcodePng(user.barcodeText));
        users.put(user.uid, user);
        return user;
    }

    StubServer.User userByMobile(String mobile) {
        for (StubServer.User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    Address addAddress(String uid, String text) {
        Address address = new Address();
        address.id = String.valueOf(++lastAddress);
        address.uid = uid;
        address.text = text;
        addresses.put(address.id, address);
        return address;
    }

    /** A new open, unpaid, unpriced order. */
    StubServer.Order addOrder(String uid, String addressId, String address, String payment, String prescription) {
        StubServer.Order order = new StubServer.Order();
        order.orId = String.valueOf(++lastOrder);
        order.displayOrId = String.format("ORD%05d", lastOrder);
        order.uid = uid;
        order.addressId = addressId;
        order.address = address;
        order.payment = payment;
        order.prescription = prescription;
        order.state = "open";
        order.createdAt = now();
        order.steps.add("Placed");
        orders.put(order.orId, order);
        return order;
    }

    StubServer.Deposit addDeposit() {
        StubServer.Deposit deposit = new StubServer.Deposit();
        deposit.dId = String.valueOf(++lastDeposit);
        deposits.put(deposit.dId, deposit);
        return deposit;
    }

    Payment addPayment(String uid, String amount) {
        Payment payment = new Payment();
        payment.ordId = ++lastPayment;
        payment.uid = uid;
        payment.amount = amount;
        payment.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        payments.put(payment.ordId, payment);
        return payment;
    }

    /** Six random digits. */
    String code() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    /** The SMS stand-in: keeps the text as the last one sent to that mobile. */
    void sendText(String mobile, String text) {
        texts.put(mobile, text);
    }

    /** Stores an upload under a folder and returns its file name. */
    String saveFile(String folder, String baseName, String uploadedName, byte[] bytes) {
        String extension = ".jpg";
        int dot = uploadedName == null ? -1 : uploadedName.lastIndexOf('.');
        if (dot >= 0 && uploadedName.substring(dot + 1).matches("[A-Za-z0-9]{1,5}")) {
            extension = uploadedName.substring(dot).toLowerCase();
        } else if (bytes.length > 0 && (bytes[0] & 0xff) == 0x89) {
            extension = ".png";
        }
        String name = baseName + extension;
        files.put("/uploads/" + folder + "/" + name, bytes);
        return name;
    }

    /** A small grey-scale PNG whose columns are the bits of the text: a barcode look-alike. */
    static byte[] barcodePng(String text) {
        byte[] chars = text.getBytes(StandardCharsets.US_ASCII);
        int width = chars.length * 8 + 8, height = 24;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                int bit = x - 4;
                boolean black = bit >= 0 && bit < chars.length * 8 && ((chars[bit / 8] >> (7 - bit % 8)) & 1) == 1;
                raw.write(black ? 0 : 255);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, width);
            writeInt(header, height);
            header.write(new byte[] {8, 0, 0, 0, 0});
            chunk(png, "IHDR", header.toByteArray());
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(data)) {
                raw.writeTo(deflater);
            }
            chunk(png, "IDAT", data.toByteArray());
            chunk(png, "IEND", new byte[0]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
