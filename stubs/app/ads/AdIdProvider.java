// Stand-in for Play services' AdvertisingIdClient. There are no Play services here, so no
// advertising id is available and the caller falls back to its own device id.
package app.ads;

import android.content.Context;

public class AdIdProvider {
    public interface AdvertisingInfo {
        String getId();
    }

    public static AdvertisingInfo getAdvertisingInfo(Context context) {
        return null;
    }
}
