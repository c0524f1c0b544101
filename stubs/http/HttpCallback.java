// Stand-in for the async http client library the app was built with (not served here).
package http;

/** Response handler; every callback is optional (no-op by default). */
public class HttpCallback {
    public void onStart() {
    }

    public void onSuccess(String body) {
    }

    public void onFailure(Throwable t, String message) {
    }
}
