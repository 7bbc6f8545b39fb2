package policyserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the policy server, which can't be had here. GET /api/getPolicyInfo?umengid=...
 * answers {"code":200,"obj":{"pageUrl":...}} for a document it holds and code 404 for any other.
 * Start: java stubs/policyserver/PolicyServer.java [port] [umengid=page ...]
 * (no documents named: it holds the app's privacy policy and user agreement).
 */
public class PolicyServer {

    public static HttpServer start(int port, Map<String, String> documents) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/getPolicyInfo", exchange -> {
            String umengid = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals("umengid") && kv.length == 2) {
                    umengid = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                }
            }
            String page = documents.get(umengid);
            String json = page == null
                    ? "{\"code\":404,\"msg\":\"no document for " + umengid.replace("\"", "") + "\",\"obj\":null}"
                    : "{\"code\":200,\"msg\":\"ok\",\"obj\":{\"pageUrl\":\"" + page + "\"}}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> documents = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            documents.put(kv[0], kv[1]);
        }
        if (documents.isEmpty()) {
            documents.put("com.valorant.box", "privacy_policy.html");
            documents.put("com.valorant.box.UserRule", "user_agreement.html");
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port, documents);
        System.out.println("Policy server on http://localhost:" + port + "/ holding " + documents);
    }
}
