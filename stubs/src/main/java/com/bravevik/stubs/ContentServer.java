// Stand-in for the apps' content server ("bookloader"): GET /bookloader/<book>/ answers the book's articles,
// the JSON array in books/<book>.json beside this class; a book it does not hold gets 404.
package com.bravevik.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ContentServer {

    /** Starts the server on 127.0.0.1 (port 0 takes a free one); its address is at getAddress(). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/bookloader/", exchange -> {
            String book = exchange.getRequestURI().getPath().substring("/bookloader/".length()).replace("/", "");
            byte[] body = "Not found".getBytes(StandardCharsets.UTF_8);
            int status = 404;
            try (InputStream data = ContentServer.class.getResourceAsStream("/books/" + book + ".json")) {
                if (data != null && !book.isEmpty()) {
                    body = data.readAllBytes();
                    status = 200;
                }
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Content server at http://127.0.0.1:" + server.getAddress().getPort() + "/bookloader");
    }
}
