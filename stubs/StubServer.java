// A stand-in, on this machine, for the app's servers (traffic feed, emergency banner, app status,
// council participation feed, alert subscriptions, device tokens), which cannot be reached here.
// Single-file Java 17 program, JDK only. Start: java stubs/StubServer.java PORT DATA_DIR
// Binds 127.0.0.1 only.
//
//   GET  /any/path                 -> the file DATA_DIR/any/path (200), else 404; in .json files
//                                     {{server}} reads as this server's address
//   PUT|POST /alerts/{incidents|trips|areas}/{id}
//                                  -> stores the body, answers it back (200)
//   GET  /alerts/{kind}/{id}       -> the stored body (200), or 404
//   DELETE /alerts/{kind}/{id}     -> removes it, answers {"alertUUID":"{id}"} (200), or 404
//   POST /users/tokens             -> stores the device details, answers {} (200)
//   GET  /users/alerts/all         -> {"areas":[..],"routes":[..],"incidents":[..]} from the store
//   any  /status/{3 digits}        -> that status code with {} (to provoke errors in tests)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StubServer {

    private static final Pattern ALERT = Pattern.compile("^/alerts/(incidents|trips|areas)/([^/]+)$");
    private static final Pattern STATUS = Pattern.compile("^/status/(\\d{3})$");
    private static final String TOKENS = "/users/tokens";
    private static final String USER_ALERTS = "/users/alerts/all";

    /** Alert subscriptions and device details, kept in memory: path -> request body. */
    private static final Map<String, String> store = new ConcurrentHashMap<>();
    private static Path root;
    private static String self;

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/StubServer.java PORT DATA_DIR");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        self = "http://127.0.0.1:" + port;
        root = Path.of(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("stub server on http://127.0.0.1:" + port + "/ serving " + root);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        int code = 500;
        try {
            code = route(ex, method, path);
        } catch (Exception e) {
            System.out.println("error: " + e);
            try {
                json(ex, 500, "{}");
            } catch (IOException ignored) {
                // headers were already sent
            }
        } finally {
            ex.close();
        }
        System.out.println(method + " " + path + " -> " + code);
    }

    private static int route(HttpExchange ex, String method, String path) throws IOException {
        Matcher status = STATUS.matcher(path);
        if (status.matches()) {
            return json(ex, Integer.parseInt(status.group(1)), "{}");
        }
        Matcher alert = ALERT.matcher(path);
        if (alert.matches()) {
            return alert(ex, method, path, alert.group(2));
        }
        if (path.equals(TOKENS) && method.equals("POST")) {
            store.put(path, body(ex));
            return json(ex, 200, "{}");
        }
        if (path.equals(USER_ALERTS) && method.equals("GET")) {
            return json(ex, 200, userAlerts());
        }
        if (method.equals("GET")) {
            return file(ex, path);
        }
        return json(ex, 404, "{}");
    }

    private static int alert(HttpExchange ex, String method, String path, String id) throws IOException {
        switch (method) {
            case "PUT", "POST" -> {
                String body = body(ex).trim();
                if (!body.startsWith("{")) {
                    body = "{\"alertUUID\":\"" + id + "\"}";
                }
                store.put(path, body);
                // The app maps this answer to the model it sent (Route, Area, IncidentResponse).
                return json(ex, 200, body);
            }
            case "GET" -> {
                String body = store.get(path);
                return body == null ? json(ex, 404, "{}") : json(ex, 200, body);
            }
            case "DELETE" -> {
                return store.remove(path) == null
                        ? json(ex, 404, "{}")
                        : json(ex, 200, "{\"alertUUID\":\"" + id + "\"}");
            }
            default -> {
                return json(ex, 405, "{}");
            }
        }
    }

    /** The SavedNotifications shape: each list holds the stored bodies of one kind of alert. */
    private static String userAlerts() {
        return "{\"areas\":" + list("/alerts/areas/")
                + ",\"routes\":" + list("/alerts/trips/")
                + ",\"incidents\":" + list("/alerts/incidents/") + "}";
    }

    private static String list(String prefix) {
        return store.entrySet().stream()
                .filter(e -> e.getKey().startsWith(prefix))
                .map(e -> withId(e.getValue(), e.getKey().substring(prefix.length())))
                .collect(Collectors.joining(",", "[", "]"));
    }

    /** Adds "alertUUID" (the id from the path) to a stored body that lacks one. */
    private static String withId(String body, String id) {
        if (body.contains("\"alertUUID\"")) {
            return body;
        }
        String rest = body.substring(1).trim();
        return "{\"alertUUID\":\"" + id + "\"" + (rest.equals("}") ? "" : ",") + rest;
    }

    private static int file(HttpExchange ex, String path) throws IOException {
        if (path.contains("..")) {
            return json(ex, 404, "{}");
        }
        Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            return json(ex, 404, "{}");
        }
        byte[] data = Files.readAllBytes(file);
        if (file.toString().endsWith(".json")) {
            // Addresses in the feeds name this server as {{server}}
            data = new String(data, StandardCharsets.UTF_8).replace("{{server}}", self).getBytes(StandardCharsets.UTF_8);
        }
        return send(ex, 200, contentType(file.getFileName().toString()), data);
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static int json(HttpExchange ex, int code, String body) throws IOException {
        return send(ex, code, "application/json; charset=utf-8", bytes(body));
    }

    private static int send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (code < 200 || code == 204 || code == 304) {
            body = new byte[0]; // these codes carry no body
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        return code;
    }
}
