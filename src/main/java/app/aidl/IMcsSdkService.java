/*
 * Defines a binder interface with a single call, send, that passes a Bundle to a remote service.
 * The nested Proxy marshals each call into a Parcel and transacts it over the IBinder it wraps;
 * Stub holds only a flag constant.
 */
package app.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMcsSdkService extends IInterface {
    public static abstract class Stub extends Binder implements IMcsSdkService {
        public static final int FLAG_NONE = 0;

        public static class Proxy implements IMcsSdkService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void send(Bundle param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // The receiving side can check this descriptor against its own before it reads
                    // the payload.
                    _data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    // Following the usual AIDL layout, a 1 marks that a non-null Bundle follows; a
                    // null param throws a NullPointerException on the next line.
                    _data.writeInt(1);
                    param.writeToParcel(_data, 0);

                    // Transaction code 1 selects send on the remote side, and flags 0 make the
                    // call block until the reply arrives.
                    boolean _status = remote.transact(1, _data, _reply, 0);
                    if (!_status) {
                        int flag = Stub.FLAG_NONE;
                    }

                    // Rethrows any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels return to the pool on every path, including when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void send(Bundle bundle) throws RemoteException;
}
