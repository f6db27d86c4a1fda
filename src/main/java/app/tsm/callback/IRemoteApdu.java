/*
 * Declares a Binder interface for sending APDU command strings to a remote service, plus calls to
 * set a status, reset, and register an IInitCallback. RemoteApduProxy is the client side. Each of
 * its methods writes the interface token and its arguments into a Parcel and calls transact with a
 * fixed code: 1 for exchangeApdu, 2 for setStatus, 3 for reset, 4 for registerCallback. It then
 * rethrows any remote exception through readException and recycles both parcels in finally. The
 * receiving side must use the same codes and read the arguments in the same order.
 */
package app.tsm.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteApdu extends IInterface {


    void setStatus(int param) throws RemoteException;

    String exchangeApdu(String apdu, int maxResLen) throws RemoteException;

    void reset() throws RemoteException;

    void registerCallback(IInitCallback callback) throws RemoteException;


    abstract class RemoteApduStub extends Binder implements IRemoteApdu {


        public static final int INIT_CODE = 0;

        public static class RemoteApduProxy implements IRemoteApdu {

            /**
             * Binder of the remote service; every proxy call is sent through it.
             */
            public IBinder remote;

            public RemoteApduProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void registerCallback(IInitCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.unionpay.mobile.tsm.connect.IRemoteApdu");
                    // The callback must be null or an InitCallbackStub, because it is cast before
                    // it is written; null is written as a null binder.
                    data.writeStrongBinder(callback != null ? (IInitCallback.InitCallbackStub) callback : null);
                    // Flag 0 makes the call synchronous, so it blocks until the reply arrives.
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void reset() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.unionpay.mobile.tsm.connect.IRemoteApdu");
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String exchangeApdu(String apdu, int maxResLen) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.unionpay.mobile.tsm.connect.IRemoteApdu");
                    // The string is written before the int, and the receiving side must read them
                    // in that order.
                    data.writeString(apdu);
                    data.writeInt(maxResLen);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    // The result string is read only after readException, so a remote failure
                    // throws instead of returning a value.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setStatus(int param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.unionpay.mobile.tsm.connect.IRemoteApdu");
                    data.writeInt(param);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
