// Stand-in for Play services' AdvertisingIdClient. There are no Play services here, so no
// advertising id is available and the caller falls back to its own device id.
package app.ads;

import android.content.Context;

public class AdIdProvider {
    public static class AdvertisingInfo {
        private final String id;

        public AdvertisingInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static AdvertisingInfo getAdvertisingInfo(Context context) {
        return null;
    }
}
