// Stand-in for the async http client library the app was built with (not served here).
package http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a UTF-8 form POST on its own thread; onStart runs on the caller's thread, the result is
 * delivered on the main thread. The system property "lichviet.http.origin" (e.g.
 * "http://127.0.0.1:8080") replaces scheme, host and port of every request; the path is kept.
 */
public class HttpClient {
    public static final String ORIGIN_PROPERTY = "lichviet.http.origin";

    public void request(final String url, final HttpParams params, final HttpCallback callback) {
        callback.onStart();
        final Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(target(url)).openConnection();
                    c.setConnectTimeout(15000);
                    c.setReadTimeout(15000);
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    byte[] body = params.encode().getBytes("UTF-8");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body);
                    }
                    final int code = c.getResponseCode();
                    if (code / 100 == 2) {
                        final String text = read(c.getInputStream());
                        main.post(() -> callback.onSuccess(text));
                    } else {
                        final String msg = "HTTP " + code;
                        main.post(() -> callback.onFailure(new IOException(msg), msg));
                    }
                    c.disconnect();
                } catch (final Exception e) {
                    main.post(() -> callback.onFailure(e, e.getMessage()));
                }
            }
        }, "http-request");
        worker.setDaemon(true);
        worker.start();
    }

    static String target(String url) throws IOException {
        String origin = System.getProperty(ORIGIN_PROPERTY);
        if (origin == null || origin.isEmpty()) {
            return url;
        }
        return origin.replaceAll("/+$", "") + new URL(url).getFile();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = is.read(b)) > 0) buf.write(b, 0, n);
            return buf.toString("UTF-8");
        }
    }
}
