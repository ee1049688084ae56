// Stand-in for the app's REST server "AppRestService" (the maker's server cannot be had), used by the
// tests and the start: a small HTTP server on 127.0.0.1 that answers under /AppRestService/ from the
// in-memory state in StandInState, seeded from apprest-standin.json, and records what it received.
package apprest.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppRestStandIn {

    public static final String PATH = "/AppRestService/";

    /** One request as received: method, endpoint name, query, the DemoType and Cookie headers, body, answer status. */
    public static class Request {
        public final String method;
        public final String endpoint;
        public final Map<String, String> query;
        public final String demoType;
        public final String cookie;
        public final String body;
        public final int status;

        Request(String method, String endpoint, Map<String, String> query, String demoType, String cookie, String body, int status) {
            this.method = method;
            this.endpoint = endpoint;
            this.query = query;
            this.demoType = demoType;
            this.cookie = cookie;
            this.body = body;
            this.status = status;
        }

        @Override
        public String toString() {
            return method + " " + endpoint + " " + query + (body.isEmpty() ? "" : " " + body) + " -> " + status;
        }
    }

    private final HttpServer server;
    private final StandInState state;
    private final List<Request> requests = new ArrayList<>();

    private AppRestStandIn(HttpServer server, StandInState state) {
        this.server = server;
        this.state = state;
    }

    /** Starts on 127.0.0.1 at the given port (0 = a free one), seeded from the class path resource apprest-standin.json. */
    public static AppRestStandIn start(int port) throws IOException {
        InputStream in = AppRestStandIn.class.getResourceAsStream("/apprest-standin.json");
        if (in == null) {
            throw new IOException("apprest-standin.json is not on the class path");
        }
        StandInState state;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            state = new StandInState(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        AppRestStandIn standIn = new AppRestStandIn(server, state);
        server.createContext(PATH, standIn::handle);
        server.start();
        return standIn;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The last request to the endpoint (e.g. "Login"), or null. */
    public synchronized Request last(String endpoint) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).endpoint.equals(endpoint)) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** A zone of the object with this reference reports an event now, as its alarm panel would during a walk test. */
    public synchronized void reportZone(String reference, String zoneId, String event) {
        state.reportZone(reference, zoneId, event);
    }

    /** The text of the captcha image sent last (what a user would read off the picture), or null. */
    public synchronized String lastCaptcha() {
        return state.lastCaptcha;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.indexOf(PATH) + PATH.length());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String demoType = exchange.getRequestHeaders().getFirst("DemoType");
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        String body = readBody(exchange.getRequestBody());
        StandInState.Answer answer;
        synchronized (this) {
            answer = state.answer(exchange.getRequestMethod(), endpoint, query, cookie, demoType, body);
            requests.add(new Request(exchange.getRequestMethod(), endpoint, query, demoType, cookie, body, answer.status));
        }
        if (answer.setCookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", answer.setCookie);
        }
        byte[] out = answer.body == null ? new byte[0] : answer.body.getBytes(StandardCharsets.UTF_8);
        if (out.length > 0) {
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        }
        // The JDK server sends HTTP/1.1 with the standard reason phrase ("200 OK").
        exchange.sendResponseHeaders(answer.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            exchange.getResponseBody().write(out);
        }
        exchange.close();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new LinkedHashMap<>();
        for (String pair : rawQuery == null || rawQuery.isEmpty() ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            query.put(name, value);
        }
        return Collections.unmodifiableMap(query);
    }

    /** Runs the stand-in on the port given as first argument (default 0 = a free one) and prints its URL. */
    public static void main(String[] args) throws IOException {
        AppRestStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(standIn.url());
    }
}
