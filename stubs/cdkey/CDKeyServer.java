// Stand-in for the game's CDKEY server behind GalrovelConvert, which is not rebuilt here: a
// loopback HTTP server that answers GET /cdkey?code=… with the code's reply from a data file,
// once, and with "1|1|1|1" for any other or spent code.
// Run: java stubs/cdkey/CDKeyServer.java [port] [codes file]
package cdkey;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class CDKeyServer {
    public static final String FAILED = "1|1|1|1";

    public static HttpServer start(int port, Path codes) throws IOException {
        final Map<String, String> replies = new HashMap<String, String>();
        for (String line : Files.readAllLines(codes, StandardCharsets.UTF_8)) {
            String[] entry = line.trim().split("\\s+", 2);
            if (entry.length == 2 && !entry[0].startsWith("#")) {
                replies.put(entry[0], entry[1]);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/cdkey", exchange -> {
            Map<String, String> query = new HashMap<String, String>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String reply;
            synchronized (replies) {
                reply = replies.remove(query.getOrDefault("code", ""));
            }
            if (reply == null) {
                reply = FAILED;
            }
            System.out.println("CDKEY " + query + " -> " + reply);
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port, Paths.get(args.length > 1 ? args[1] : "stubs/cdkey/codes.txt"));
        System.out.println("CDKEY server on 127.0.0.1:" + port);
    }
}
