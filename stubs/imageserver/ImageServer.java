/*
 * A small replacement written for this project for the status image server behind the app's
 * http://status.example, media.example and videohost.example addresses, which can't be reached
 * here. It serves the files of one folder by their request path: a proxy-style request for
 * http://status.example/Status/Images/1%20(0).jpg is answered with <folder>/Status/Images/1 (0).jpg,
 * and a path with no such file with 404. Point the JVM's http.proxyHost and http.proxyPort at it.
 */
package imageserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ImageServer {
    private final HttpServer server;

    /** Starts serving folder on 127.0.0.1 at a free port. */
    public ImageServer(final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            boolean found = file.isFile();
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
