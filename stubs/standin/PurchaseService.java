// Stand-in for the app maker's purchase service (ConstantValues.service_url()), which can't be
// reached here: not the maker's code. It listens on this machine only and answers every request
// as the service does for a user who owns nothing: an empty owned-products list, {"os":[]}.
// The app is pointed at it by the system property "service_url" (see ConstantValues.service_url()).
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PurchaseService {

    private final HttpServer mServer;
    /** The form bodies received, in order. */
    public final List<String> requests = new ArrayList<>();

    public PurchaseService() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/service", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                synchronized (requests) {
                    requests.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            byte[] answer = "{\"os\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        mServer.start();
    }

    /** The address to give the app as its service_url. */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/service";
    }

    public void stop() {
        mServer.stop(0);
    }
}
