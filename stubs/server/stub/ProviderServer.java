package stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the payment provider's order and verify server, which the SDK's app checkouts
 * (Amazon Pay, Google Pay, PhonePe) call. It listens on 127.0.0.1:PORT, the address that the
 * endpoint_* strings (res/values/strings_payment.xml) name. Form POSTs:
 * {amazon,upi}/order creates a transaction for the posted order, {amazon,upi}/verify answers its
 * status, cancel cancels it. Every payment answers unpaid (txStatus FAILED) unless a test has
 * called setPaid for its orderId.
 */
public class ProviderServer {

    public static final int PORT = 39217;

    private static ProviderServer instance;

    private final Map<String, Map<String, String>> byOrderId = new HashMap<>();
    private final Map<String, Map<String, String>> byTransactionId = new HashMap<>();
    private int transactions = 0;

    /** Starts the server once, on the fixed port. */
    public static synchronized ProviderServer start() {
        if (instance == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
                instance = new ProviderServer();
                server.createContext("/", instance::handle);
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException("provider stand-in cannot listen on " + PORT, e);
            }
        }
        return instance;
    }

    public synchronized void reset() {
        byOrderId.clear();
        byTransactionId.clear();
    }

    /** Test hook: the order's payment answers paid. */
    public synchronized void setPaid(String orderId) {
        byOrderId.get(orderId).put("paid", "true");
    }

    /** What the app posted for this order, with transactionId and state ("created", "cancelled"). */
    public synchronized Map<String, String> order(String orderId) {
        return byOrderId.get(orderId);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.contains("=")) {
                form.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), "UTF-8"),
                        URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = new JsonObject();
        if (path.endsWith("/order")) {
            String transactionId = "TX" + (++transactions);
            form.put("transactionId", transactionId);
            form.put("state", "created");
            byOrderId.put(form.get("orderId"), form);
            byTransactionId.put(transactionId, form);
            answer.addProperty("status", "OK");
            answer.addProperty("transactionId", transactionId);
            answer.addProperty("jwtToken", "jwt-" + transactionId);
            answer.addProperty("merchantName", "Garrenia Pharmacy");
            answer.addProperty("gpay", "{\"apiVersion\":2,\"apiVersionMinor\":0,\"transactionInfo\":{\"totalPrice\":\""
                    + form.get("orderAmount") + "\",\"currencyCode\":\"INR\",\"transactionId\":\"" + transactionId + "\"}}");
            JsonObject data = new JsonObject();
            data.addProperty("redirectURL", "upi://pay?tr=" + transactionId + "&am=" + form.get("orderAmount"));
            JsonObject outer = new JsonObject();
            outer.add("data", data);
            answer.add("data", outer);
        } else {
            Map<String, String> order = byTransactionId.get(form.get("transactionId"));
            if (order == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            if (path.endsWith("/verify")) {
                boolean paid = "true".equals(order.get("paid"));
                answer.addProperty("txStatus", paid ? "SUCCESS" : "FAILED");
                answer.addProperty("orderId", order.get("orderId"));
                answer.addProperty("orderAmount", order.get("orderAmount"));
                answer.addProperty("referenceId", paid ? "REF" + order.get("transactionId") : "");
                answer.addProperty("paymentMode", order.get("paymentMode"));
                answer.addProperty("txMsg", paid ? "Transaction successful" : "Payment not received");
                answer.addProperty("txTime", String.valueOf(System.currentTimeMillis()));
                answer.addProperty("signature", "stand-in");
            } else {
                order.put("state", "cancelled");
                answer.addProperty("status", "OK");
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
