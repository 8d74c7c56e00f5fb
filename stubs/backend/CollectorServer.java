package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Stand-in for the two analytics endpoints the app posts to, on this machine: the Aliyun SLS
 * logstore (POST /logstores/{logstore}/shards/lb, one JSON log per request, as the SLS client
 * stand-in sends it; setting beebook.sls.endpoint) and the OceanEngine conversion endpoint
 * (POST /sdk/app/, the JSON body the app builds; setting beebook.oceanengine.url). It keeps what
 * it receives, in order.
 */
public final class CollectorServer {
    public static final int DEFAULT_PORT = 8087;
    private static CollectorServer shared;
    private final HttpServer server;
    public final List<JSONObject> logs = new CopyOnWriteArrayList<>();
    public final List<JSONObject> conversions = new CopyOnWriteArrayList<>();

    private CollectorServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/logstores/", exchange -> keep(exchange, logs, "{}"));
        server.createContext("/sdk/app/", exchange -> keep(exchange, conversions, "{\"code\":0}"));
        server.start();
    }

    /** Started once, on the default port when it is free (else a free one), and the app is pointed at it. */
    public static synchronized CollectorServer shared() throws IOException {
        if (shared == null) {
            try {
                shared = new CollectorServer(DEFAULT_PORT);
            } catch (BindException e) {
                shared = new CollectorServer(0);
            }
            System.setProperty("beebook.sls.endpoint", shared.baseUrl());
            System.setProperty("beebook.oceanengine.url", shared.baseUrl() + "/sdk/app/");
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void keep(HttpExchange exchange, List<JSONObject> into, String reply) throws IOException {
        try {
            into.add(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }
}
