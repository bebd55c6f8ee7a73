package engine.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the engine's server (none is served here): a plain HTTP server on this machine's
 * loopback that answers each request path ("/3" for EngineApiController's request 3, or a file
 * such as an image) with the data it is given, as application/octet-stream, and 404 otherwise. Its url() goes in
 * GCMPreferences under EngineApiController.KEY_SERVER_URL.
 */
public class EngineServer {
    public final Map<String, byte[]> answers = new HashMap<>();
    /** The body of the last request, as sent. */
    public volatile String lastRequest;
    private final HttpServer server;

    public EngineServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            lastRequest = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = answers.get(exchange.getRequestURI().getPath());
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(answer == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, answer == null ? -1 : answer.length);
            if (answer != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
            exchange.close();
        });
        server.start();
    }

    public EngineServer answer(String path, String text) {
        answers.put(path, text.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
