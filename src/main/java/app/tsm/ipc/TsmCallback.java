/*
 * Defines the Binder callback the remote service uses to report back, plus a Stub that unmarshals
 * incoming transactions into `onResult` or `onStatus`. Each handled call checks the interface
 * descriptor before it reads any arguments.
 */
package app.tsm.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TsmCallback extends IInterface {

    public static abstract class Stub extends Binder implements TsmCallback {
        public Stub() {
            attachInterface(this, "com.unionpay.tsmservice.ITsmCallback");
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Code 1 reads an int flag, and a non-zero flag means a Bundle follows, otherwise null
            // is passed. Code 2 reads two strings in order. One other fixed code replies with the
            // descriptor without enforcing it, and every remaining code goes to Binder's default
            // handling.
            if (i != 1) {
                if (i != 2) {
                    if (i != 1598968902) {
                        return super.onTransact(i, parcel, parcel2, i2);
                    }
                    parcel2.writeString("com.unionpay.tsmservice.ITsmCallback");
                    return true;
                }
                parcel.enforceInterface("com.unionpay.tsmservice.ITsmCallback");
                onStatus(parcel.readString(), parcel.readString());
            } else {
                parcel.enforceInterface("com.unionpay.tsmservice.ITsmCallback");
                onResult(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
            }
            // Both handled calls reply with a no-exception header so the caller's read of the
            // reply succeeds.
            parcel2.writeNoException();
            return true;
        }
    }

    void onResult(Bundle bundle) throws RemoteException;

    void onStatus(String str, String str2) throws RemoteException;
}
