// Stand-in for the app's API server and the forecast API: serves the data files of a folder and keeps device-topic bindings.
package es.brararex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiServer {

    private static final String BIND_PATH = "/api/notifications/binddevicetopic";

    private final HttpServer server;
    private final File dataDir;
    private final Map<String, String> bindings = new LinkedHashMap<>();

    private ApiServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a port the system picks, serving the files under dataDir. */
    public static ApiServer start(File dataDir) throws IOException {
        ApiServer apiServer = new ApiServer(dataDir);
        apiServer.server.start();
        return apiServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Token -> topic of every device-topic binding received. */
    public Map<String, String> bindings() {
        synchronized (bindings) {
            return new LinkedHashMap<>(bindings);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod()) && BIND_PATH.equals(path)) {
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            synchronized (bindings) {
                bindings.put(form.get("iid_token"), form.get("topic"));
            }
            send(exchange, 200, "application/json", "{\"data\":\"200\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        File json = new File(dataDir, path + ".json");
        File file = new File(dataDir, path);
        if (json.isFile()) {
            send(exchange, 200, "application/json", Files.readAllBytes(json.toPath()));
        } else if (file.isFile()) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
