// Stand-in for the config and sticker servers (config.example, stickers.example, cdn.example),
// which can't be had here: a small HTTPS file server on this machine that serves the files under
// stubs/www by their path. stubs/hosts points the three names at it (-Djdk.net.hosts.file), and
// the build makes its key store (-Dstub.keystore) and the trust store the app's side uses.
package server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** Starts serving on port 443 (or -Dstub.port) of the loopback address; stop it with stop(0). */
    public static HttpsServer start() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(
                new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.port", 443)), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        Path root = Paths.get(System.getProperty("stub.root", "stubs/www")).toAbsolutePath().normalize();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = root.resolve(path.substring(1)).normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            System.out.println("stub server: " + exchange.getRequestHeaders().getFirst("Host") + path + (found ? " 200" : " 404"));
            if (found) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }
}
