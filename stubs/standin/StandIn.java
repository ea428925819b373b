// Stand-in for the watch platform and its content servers (they command watches, so they are not rebuilt):
// a small in-memory HTTP server on this machine that answers each path the app calls, in the shape the app reads.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Paths are kept under the prefix of their server: api/ (the watch platform), content/ (study
 * content), video/ (video-call accounts), listen/ (listening catalogue), and files/ for the
 * files it keeps. Each area of the platform is one class that registers its paths and keeps its
 * data; reset() starts them all afresh.
 */
public final class StandIn {
    /** Answers one request: the JSON body of a POST, or the query of a GET, as a JSON object. */
    public interface Route {
        Object answer(JsonObject request) throws Exception;
    }

    private static StandIn running;
    public static final Gson GSON = new Gson();
    private final HttpServer http;
    private final int port;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();

    private StandIn(int port) throws IOException {
        this.port = port;
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.start();
        install();
    }

    /** Starts the server on the port once per process; later calls return the running one. */
    public static synchronized StandIn start(int port) throws IOException {
        if (running == null) {
            running = new StandIn(port);
        }
        return running;
    }

    /** Forgets every user, watch and message. */
    public synchronized void reset() {
        routes.clear();
        files.clear();
        areas.clear();
        install();
    }

    private void install() {
        Account account = new Account(this);
        add(account);
        Devices devices = new Devices(this, account);
        add(devices);
        add(new Commands(this, account, devices));
        add(new Family(this, account, devices, area(Commands.class)));
        add(new Messages(this, account, devices));
        add(new Content(this, account, devices));
        add(new Location(this, devices, area(Commands.class)));
        add(new Settings(this, devices));
        add(new Talk(this));
        add(new Home(this));
    }

    private void add(Object area) {
        areas.put(area.getClass(), area);
    }

    /** The area of the platform of that class, e.g. area(Account.class). */
    public synchronized <T> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The full URL of a path of this server. */
    public String url(String path) {
        return "http://localhost:" + port + "/" + path;
    }

    /** Keeps a file and gives the URL it is served at. */
    public synchronized String putFile(String name, byte[] data) {
        String key = files.size() + "-" + name;
        files.put(key, data);
        return "http://localhost:" + port + "/files/" + key;
    }

    public static JsonObject state(int state) {
        JsonObject o = new JsonObject();
        o.addProperty("State", state);
        return o;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
            return 0;
        }
        return (int) Double.parseDouble(e.getAsString());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] reply;
        int code = 200;
        try {
            synchronized (this) {
                if (path.startsWith("files/")) {
                    reply = files.get(path.substring("files/".length()));
                    if (reply == null) {
                        code = 404;
                        reply = new byte[0];
                    }
                } else {
                    Route route = routes.get(path);
                    if (route == null) {
                        code = 404;
                        reply = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
                    } else {
                        reply = GSON.toJson(route.answer(request(exchange))).getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
        } catch (Exception e) {
            code = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static JsonObject request(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            JsonObject o = new JsonObject();
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                o.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            return o;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        String text = body.toString("UTF-8").trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }
}
