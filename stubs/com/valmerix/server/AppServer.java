package com.valmerix.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's server, which is not here: a small HTTP server on loopback (a free port) that
 * computes its answers from data.json beside it. Start it from the project folder; point RestClient.baseUrl at url().
 */
public class AppServer {
    static final String DATA = "stubs/com/valmerix/server/data.json";
    private static final int TESTS_PAGE = 4;
    private static final int DISCUSSIONS_PAGE = 2;

    private final Gson gson = new Gson();
    private final Data data;
    private final HttpServer server;

    static class Classroom { String name; int students; }
    static class Test { String category; String name; }
    static class Discussion { String title; String posted; }
    static class Data { List<Classroom> classes; List<Test> tests; List<Discussion> discussions; }

    private AppServer(Data data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static AppServer start() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA))) {
            return new AppServer(new Gson().fromJson(reader, Data.class));
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        Object answer;
        switch (exchange.getRequestURI().getPath()) {
            case "/classes/top":
                if (query.getOrDefault("apiKey", "").isEmpty() || query.getOrDefault("token", "").isEmpty()) {
                    JsonObject refusal = new JsonObject();
                    refusal.addProperty("error", "apiKey and token required");
                    send(exchange, 401, refusal);
                    return;
                }
                answer = data.classes.stream().sorted(Comparator.comparingInt((Classroom c) -> c.students).reversed())
                        .map(c -> c.name + " (" + c.students + " students)").collect(Collectors.toList());
                break;
            case "/tests/unattempted":
                answer = page(data.tests.stream().filter(t -> t.category.equals(query.get("category")))
                        .map(t -> t.name).collect(Collectors.toList()), page, TESTS_PAGE);
                break;
            case "/discussions/recent":
                answer = page(data.discussions.stream().sorted(Comparator.comparing((Discussion d) -> d.posted).reversed())
                        .map(d -> d.title).collect(Collectors.toList()), page, DISCUSSIONS_PAGE);
                break;
            default:
                send(exchange, 404, new JsonObject());
                return;
        }
        send(exchange, 200, answer);
    }

    private static List<String> page(List<String> items, int page, int size) {
        int from = Math.min(items.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
