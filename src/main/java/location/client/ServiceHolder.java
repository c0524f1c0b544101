/*
 * Gives access to a connected service interface and a way to disconnect it.
 */
package location.client;

import android.os.IInterface;

public interface ServiceHolder {
    IInterface getService();

    void disconnect();
}
