// Stand-in for the app's account/config backend (a remote host that can't be reached here).
// A loopback-only JDK http server. It speaks the protocol through the app's own key constants
// (EncodedStrings/ScrambledText), so no hidden text appears here. A user-info request gets the
// confirm result the client checks, a user id made from the device id it sent, and no paid item;
// a request without an action (the config fetch) gets an empty object.
package backend;

import app.config.EncodedStrings;
import app.lunarcalendar.ScrambledText;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BackendStandIn {
    private final HttpServer server;

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts on the given loopback port (0 = any free port). */
    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn b = new BackendStandIn(port);
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> form = parseForm(readAll(ex.getRequestBody()));
        ScrambledText keys = new ScrambledText();
        String action = form.get(keys.decode(EncodedStrings.actionKey));
        String device = form.get(keys.decode(EncodedStrings.encodedBytes13));
        int status = 200;
        String reply;
        try {
            if (action == null) {
                reply = "{}";
            } else if (action.equals("lvn_get_userinfo") && device != null) {
                reply = "{\"result\":\"" + keys.getConfirmText() + "\",\"user_id\":\""
                        + UUID.nameUUIDFromBytes(device.getBytes("UTF-8")) + "\",\"item_id\":\"\",\"expired\":\"\"}";
            } else {
                status = 400;
                reply = "{}";
            }
        } catch (Exception e) {
            status = 500;
            reply = "{}";
        }
        byte[] out = reply.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        return buf.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return m;
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on http://127.0.0.1:" + b.port()
                + " (run the app with -Dlichviet.http.origin=http://127.0.0.1:" + b.port() + ")");
    }
}
