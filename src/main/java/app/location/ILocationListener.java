package app.location;

import android.os.IInterface;

/**
 * A location listener registered with the location service; LocationListenerProxy calls none of
 * its transactions, so it declares no methods.
 */
public interface ILocationListener extends IInterface {
}
