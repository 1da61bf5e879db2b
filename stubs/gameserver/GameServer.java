/*
 * Stand-in for the game server behind Common's addresses (not to be had here): listens on
 * 127.0.0.1 and answers the login path with the ad and module switches it was started with.
 * The app reaches it through the JVM's proxy setting (http.proxyHost, http.proxyPort).
 */
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class GameServer {
    /** Starts the server on the given port (0 takes a free one); stop it with {@code stop(0)}. */
    public static HttpServer start(int port, int adFlag, int moduleFlag) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/yf/get_tp_user_info")) {
                byte[] body = ("{\"ad_flag\":" + adFlag + ",\"module_flag\":" + moduleFlag + "}")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
