package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the remote gist host that serves the app's message list and list of links. It serves
 * GET /messages.json and GET /links.json from the data files beside this class (stubs/server/) on
 * 127.0.0.1; point the app at it with -Dmessages.base.url=http://127.0.0.1:PORT/.
 */
public final class MessagesServer {

    /** Starts serving the files of dataDir on the given port (0 picks a free one). */
    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        for (String name : new String[] {"messages.json", "links.json"}) {
            File file = new File(dataDir, name);
            server.createContext("/" + name, exchange -> {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
        }
        server.start();
        return server;
    }

    /** Usage: MessagesServer PORT [DATA_DIR]; DATA_DIR defaults to stubs/server. */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server");
        HttpServer server = start(port, dataDir);
        System.out.println("Serving " + dataDir + " at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
