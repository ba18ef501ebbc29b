// Stand-in for the SDK's server, on 127.0.0.1: /online answers the "online" object of its data,
// /exchange?code= its "codes", each usable once.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class KengServer {
    public final JSONObject data;
    private final HttpServer server;

    public KengServer(int port, JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/online", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, 200, KengServer.this.data.optJSONObject("online").toString());
            }
        });
        server.createContext("/exchange", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getRawQuery();
                String code = query != null && query.startsWith("code=")
                        ? URLDecoder.decode(query.substring(5), "UTF-8") : "";
                Object reward = KengServer.this.data.optJSONObject("codes").remove(code);
                answer(exchange, reward == null ? 404 : 200, reward == null ? "兑换码无效或已使用" : reward.toString());
            }
        });
        server.start();
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public void stop() {
        server.stop(0);
    }
}
