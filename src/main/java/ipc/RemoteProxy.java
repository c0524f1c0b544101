/*
 * Base for client-side Binder proxies. A subclass gets a request from obtainRequest, which writes
 * the interface token for the stored descriptor, then adds its arguments and passes it to
 * transactAndRead. That method makes a synchronous call, rethrows any exception the remote side
 * wrote into the reply, and returns the reply.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RemoteProxy(IBinder remote, String descriptor) {
        this.binder = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel obtainRequest() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    /**
     * data is recycled here whether the call succeeds or fails, so the caller must not use it
     * afterwards.
     */
    protected final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            // A returned reply is the caller's to recycle; on a failure it is recycled here.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
