package cn.draritro.commonsdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the SDK's order server, on 127.0.0.1. POST /order creates an order with a new
 * order_id, refusing one with no uid or no positive amount; POST /report keeps the role report.
 */
public class OrderServer {
    public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private final AtomicLong nextOrder = new AtomicLong(System.currentTimeMillis());
    private final HttpServer server;

    public OrderServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/order", exchange -> {
            Map<String, String> order = readForm(exchange);
            String amount = order.getOrDefault("amount", "0");
            if (order.getOrDefault("uid", "").isEmpty() || !amount.matches("\\d+") || Long.parseLong(amount) <= 0) {
                answer(exchange, "{\"error\":\"refused\"}");
                return;
            }
            order.put("order_id", "ORD" + nextOrder.incrementAndGet());
            orders.add(order);
            answer(exchange, "{\"order_id\":\"" + order.get("order_id") + "\"}");
        });
        server.createContext("/report", exchange -> {
            reports.add(readForm(exchange));
            answer(exchange, "{\"result\":0}");
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
