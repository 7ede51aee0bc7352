// Stand-in for the game backend, which is not rebuilt here: on a loopback port it answers the
// login, GET /api/get_tp_user_info, with the ad and module flags that it was started with.
// Start: java stubs/backend/gamebackend/GameBackend.java PORT AD_FLAG MODULE_FLAG
package gamebackend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class GameBackend {
    public static HttpServer start(int port, int adFlag, int moduleFlag) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/get_tp_user_info", exchange -> {
            byte[] body = ("{\"ad_flag\":" + adFlag + ",\"module_flag\":" + moduleFlag + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        System.out.println("game backend stand-in on 127.0.0.1:" + args[0]);
    }
}
