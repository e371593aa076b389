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
//   any  /status/{3 digits}[/...]  -> that status code with {} (to provoke errors in tests; with the
//                                     app's server address set to .../status/500, every command fails)
//   GET  /maps/api/directions/json -> a Directions answer (status OK, up to three routes, three with
//                                     alternatives=true) made from origin/destination/waypoints,
//                                     each "lat,lng" or "place_id:ID" of stubs/resources/stub-places.json:
//                                     straight lines (the alternatives bowed aside), encoded polylines,
//                                     distance/duration/duration_in_traffic, summary, bounds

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
    private static final Pattern STATUS = Pattern.compile("^/status/(\\d{3})(/.*)?$");
    private static final String TOKENS = "/users/tokens";
    private static final String USER_ALERTS = "/users/alerts/all";
    private static final String DIRECTIONS = "/maps/api/directions/json";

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
        if (path.equals(DIRECTIONS) && method.equals("GET")) {
            return json(ex, 200, directions(ex.getRequestURI().getRawQuery()));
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

    // ---- Directions: straight-line routes between the requested points ----

    private static final String[] SUMMARIES = {"Main Road", "Side Street", "Ring Road"};

    /**
     * Only origin, destination, waypoints and alternatives are read; key and every other parameter
     * are ignored, whereas the Directions API refuses a request without a valid key.
     */
    private static String directions(String rawQuery) throws IOException {
        Map<String, String> q = new java.util.HashMap<>();
        for (String part : (rawQuery == null ? "" : rawQuery).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                q.put(part.substring(0, eq), java.net.URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        java.util.List<double[]> stops = new java.util.ArrayList<>();
        double[] origin = point(q.get("origin"));
        double[] destination = point(q.get("destination"));
        // An address or place name, which the Directions API would geocode, gives null from point
        // here, so such a request gets NOT_FOUND.
        if (origin == null || destination == null) {
            return "{\"status\":\"NOT_FOUND\",\"routes\":[]}";
        }
        stops.add(origin);
        if (q.containsKey("waypoints")) {
            for (String w : q.get("waypoints").split("\\|")) {
                double[] p = point(w.replaceFirst("^via:", ""));
                if (p != null) stops.add(p);
            }
        }
        stops.add(destination);
        // With alternatives=true there are always three routes here, while the Directions API may
        // return fewer, even one.
        int count = "true".equals(q.get("alternatives")) ? 3 : 1;
        StringBuilder routes = new StringBuilder();
        for (int r = 0; r < count; r++) {
            // Route 0 is straight; the others bow to either side by a few hundred metres.
            double bow = r == 0 ? 0 : (r == 1 ? 0.15 : -0.15);
            java.util.List<double[]> line = new java.util.ArrayList<>();
            for (int s = 0; s + 1 < stops.size(); s++) {
                double[] a = stops.get(s), b = stops.get(s + 1);
                for (int i = (s == 0 ? 0 : 1); i <= 8; i++) {
                    double t = i / 8.0, off = bow * Math.sin(Math.PI * t);
                    line.add(new double[]{a[0] + (b[0] - a[0]) * t - (b[1] - a[1]) * off, a[1] + (b[1] - a[1]) * t + (b[0] - a[0]) * off});
                }
            }
            double metres = 0;
            for (int i = 1; i < line.size(); i++) metres += metres(line.get(i - 1), line.get(i));
            long seconds = Math.round(metres / 12.5);
            int half = line.size() / 2;
            String steps = step(line.subList(0, half + 1)) + "," + step(line.subList(half, line.size()));
            double s = 90, w = 180, n = -90, e = -180;
            for (double[] p : line) { s = Math.min(s, p[0]); n = Math.max(n, p[0]); w = Math.min(w, p[1]); e = Math.max(e, p[1]); }
            if (r > 0) routes.append(',');
            // Every route here has a single leg whatever the waypoints, while the Directions API
            // returns one leg per stopover waypoint plus one. duration_in_traffic is always
            // present here, though the API gives it only for driving requests that set a departure
            // time.
            routes.append("{\"summary\":\"").append(SUMMARIES[r]).append("\",\"legs\":[{")
                    .append("\"distance\":").append(value((long) metres, String.format("%.1f km", metres / 1000)))
                    .append(",\"duration\":").append(value(seconds, (seconds / 60) + " mins"))
                    .append(",\"duration_in_traffic\":").append(value(seconds * 6 / 5, (seconds * 6 / 5 / 60) + " mins"))
                    .append(",\"start_location\":").append(latLng(line.get(0)))
                    .append(",\"end_location\":").append(latLng(line.get(line.size() - 1)))
                    .append(",\"start_address\":\"").append(q.get("origin").replace("\"", "")).append('"')
                    .append(",\"end_address\":\"").append(q.get("destination").replace("\"", "")).append('"')
                    .append(",\"steps\":[").append(steps).append("]}]")
                    .append(",\"overview_polyline\":{\"points\":\"").append(encode(line)).append("\"}")
                    .append(",\"bounds\":{\"northeast\":").append(latLng(new double[]{n, e}))
                    .append(",\"southwest\":").append(latLng(new double[]{s, w})).append('}')
                    .append(",\"copyrights\":\"stub\",\"warnings\":[],\"waypoint_order\":[]}");
        }
        // geocoded_waypoints is always empty here; the Directions API lists one entry each for the
        // origin, the waypoints and the destination.
        return "{\"status\":\"OK\",\"geocoded_waypoints\":[],\"routes\":[" + routes + "]}";
    }

    private static String step(java.util.List<double[]> line) {
        double m = 0;
        for (int i = 1; i < line.size(); i++) m += metres(line.get(i - 1), line.get(i));
        return "{\"travel_mode\":\"DRIVING\",\"html_instructions\":\"Continue\",\"distance\":" + value((long) m, (long) m + " m")
                + ",\"duration\":" + value(Math.round(m / 12.5), Math.round(m / 750) + " mins")
                + ",\"start_location\":" + latLng(line.get(0)) + ",\"end_location\":" + latLng(line.get(line.size() - 1))
                + ",\"polyline\":{\"points\":\"" + encode(line) + "\"}}";
    }

    private static String value(long value, String text) {
        return "{\"value\":" + value + ",\"text\":\"" + text + "\"}";
    }

    private static String latLng(double[] p) {
        return "{\"lat\":" + p[0] + ",\"lng\":" + p[1] + "}";
    }

    /** "lat,lng" or "place_id:ID" (an id of stubs/resources/stub-places.json), else null. */
    private static double[] point(String key) throws IOException {
        if (key == null) return null;
        key = key.trim();
        if (key.startsWith("place_id:")) {
            String id = key.substring("place_id:".length());
            Path places = root.getParent().resolve("resources/stub-places.json");
            Matcher m = Pattern.compile("\\{[^{}]*\"id\"\\s*:\\s*\"" + Pattern.quote(id) + "\"[^{}]*\\}").matcher(Files.readString(places));
            if (!m.find()) return null;
            Matcher lat = Pattern.compile("\"lat\"\\s*:\\s*(-?[0-9.]+)").matcher(m.group());
            Matcher lng = Pattern.compile("\"lng\"\\s*:\\s*(-?[0-9.]+)").matcher(m.group());
            return lat.find() && lng.find() ? new double[]{Double.parseDouble(lat.group(1)), Double.parseDouble(lng.group(1))} : null;
        }
        String[] parts = key.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Google's encoded polyline format (1e5 precision). */
    private static String encode(java.util.List<double[]> line) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : line) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString().replace("\\", "\\\\");
    }

    private static void encodeValue(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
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
