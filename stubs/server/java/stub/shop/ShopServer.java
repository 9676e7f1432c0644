/*
 * Stand-in for the shop's API server, which can't be had here: a small HTTP server on this machine
 * (127.0.0.1, a free port), in memory, started by the tests and by the start. It serves the paths
 * of the app's Retrofit services, each answer computed from its state (ShopState, seeded from
 * seed.json) and the request, in the envelope that ApiResult reads:
 * {"code": 200, "message": "...", "response": ...}. The first path segment is the API path
 * ("/api", "/apidealer", ...) and is not matched. The seed's images (http://127.0.0.1/img/NAME) go
 * out at this server's address, where each is a plain placeholder.
 */
package stub.shop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class ShopServer {
    /** Where the seed names its images; they are answered at this server's own address. */
    private static final String SEEDED_IMAGES = "http://127.0.0.1/img/";
    public final ShopState state;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    public interface Handler {
        Object handle(Request request);
    }

    /** An answer with a code other than 200 (and a response, if given); 401 also goes out as HTTP 401. */
    public static class ApiError extends RuntimeException {
        public final int code;
        public final Object response;

        public ApiError(int code, String message) {
            this(code, message, null);
        }

        public ApiError(int code, String message, Object response) {
            super(message);
            this.code = code;
            this.response = response;
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        /** The raw body and its Content-Type (a multipart upload is read from them). */
        public byte[] body = new byte[0];
        public String contentType;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        public String param(String key) {
            return params.get(key);
        }

        public String required(String key) {
            String value = params.get(key);
            if (value == null || value.isEmpty()) {
                throw new ApiError(400, key + " is required");
            }
            return value;
        }

        public int intParam(String key, int defaultValue) {
            try {
                return Integer.parseInt(params.get(key));
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }
    }

    private ShopServer(ShopState state, int port) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        AppRoutes.register(this);
        MemberRoutes.register(this);
        ScanRoutes.register(this);
        FlashSalesRoutes.register(this);
        MineRoutes.register(this);
        AddressRoutes.register(this);
        ListRoutes.register(this);
        OrderRoutes.register(this);
        ZegoPayRoutes.register(this);
        MessageRoutes.register(this);
        RechargeRoutes.register(this);
        ImRoutes.register(this);
        CategoryRoutes.register(this);
        TopicRoutes.register(this);
        GoodsRoutes.register(this);
        CartRoutes.register(this);
        SearchRoutes.register(this);
        StoreRoutes.register(this);
        http.start();
    }

    public static ShopServer start() {
        try {
            return new ShopServer(ShopState.seeded(), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** This stopped server back at its address, with its state. */
    public ShopServer restart() {
        try {
            return new ShopServer(state, http.getAddress().getPort());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler a path has now (a later route may wrap it). */
    Handler handler(String path) {
        return routes.get(path);
    }

    /** The last request made to path (without the API path), or null. */
    public Request lastRequest(String path) {
        int last = requests.size() - 1;
        for (int i = last; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String full = exchange.getRequestURI().getPath();
        int slash = full.indexOf('/', 1);
        String path = slash < 0 ? "" : full.substring(slash + 1);
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        Request request = new Request(exchange.getRequestMethod(), path, params);
        request.body = body;
        request.contentType = type;
        requests.add(request);
        // An uploaded image, also asked for with a size suffix ("a.jpg@300w_300h"); a seeded image
        // (the seed's http://127.0.0.1/img/NAME, answered at this server's address) is a placeholder.
        String name = path.replaceAll("@\\d+w_\\d+h$", "");
        byte[] image = full.startsWith("/img/") ? placeholder(name) : state.images.get(name);
        if (image != null) {
            exchange.getResponseHeaders().set("Content-Type", path.contains(".png") ? "image/png" : "image/jpeg");
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(image);
            }
            return;
        }

        JSONObject envelope = new JSONObject(true);
        int status = 200;
        Handler handler = routes.get(path);
        try {
            if (handler == null) {
                throw new ApiError(404, "No such path: " + path);
            }
            Object data;
            synchronized (state) {
                data = handler.handle(request);
            }
            envelope.put("code", 200);
            envelope.put("message", "success");
            envelope.put("response", data);
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("message", e.getMessage());
            if (e.response != null) {
                envelope.put("response", e.response);
            }
            status = e.code == 401 || e.code == 404 ? e.code : 200;
        }
        String json = JSON.toJSONString(envelope).replace(SEEDED_IMAGES, url() + "/img/");
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A seeded image's placeholder: a PNG square of one colour, told apart by its name. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage square = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = square.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 256f, 0.45f, 0.85f));
        g.fillRect(0, 0, 300, 300);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(square, "png", out);
        return out.toByteArray();
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
