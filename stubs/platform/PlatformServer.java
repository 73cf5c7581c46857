// Stand-in for the platform server: "/name?key=value" answers member value of member name of a JSON file, else 404.
package platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class PlatformServer {
    public static int start(String dataFile) throws IOException {
        final JsonObject data = JsonParser.parseReader(new InputStreamReader(new FileInputStream(dataFile), "UTF-8")).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonElement answer = data.get(exchange.getRequestURI().getPath().substring(1));
                String query = exchange.getRequestURI().getQuery();
                if (answer != null && query != null) {
                    answer = answer.getAsJsonObject().get(query.substring(query.indexOf('=') + 1));
                }
                byte[] body = String.valueOf(answer).getBytes("UTF-8");
                exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        return server.getAddress().getPort();
    }
}
