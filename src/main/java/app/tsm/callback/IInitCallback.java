/*
 * Defines the Binder callback that is told how initialization ended. InitCallbackStub decodes
 * incoming transactions: code 1 reports success and code 2 reports failure. In both cases it first
 * removes pending message 3000 from the owner's handler, then calls the owner's init listener. The
 * stub casts itself to NextStepClickListener to reach its owner, so any concrete subclass must be
 * that class.
 */
package app.tsm.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.payment.sdk.core.service.connect.NextStepClickListener;

public interface IInitCallback extends IInterface {

    abstract class InitCallbackStub extends Binder implements IInitCallback {

        public InitCallbackStub() {
            // Registering under this descriptor lets queryLocalInterface return this object to
            // callers in the same process.
            attachInterface(this, "com.unionpay.mobile.tsm.connect.IInitCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.unionpay.mobile.tsm.connect.IInitCallback");
                    NextStepClickListener listener = (NextStepClickListener) this;
                    // The pending handler message is removed before the listener is told the
                    // result.
                    if (null != listener.owner.handler) {
                        listener.owner.handler.removeMessages(3000);
                    }
                    if (null != listener.owner.initListener) {
                        listener.owner.initListener.onInitSuccess();
                    }
                    // Writing no exception lets the caller's readException return normally.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.unionpay.mobile.tsm.connect.IInitCallback");
                    NextStepClickListener l = (NextStepClickListener) this;
                    if (null != l.owner.handler) {
                        l.owner.handler.removeMessages(3000);
                    }
                    if (null != l.owner.initListener) {
                        l.owner.initListener.onInitFailure();
                    }
                    reply.writeNoException();
                    return true;
                // IBinder.INTERFACE_TRANSACTION: report the interface descriptor
                case 1598968902:
                    reply.writeString("com.unionpay.mobile.tsm.connect.IInitCallback");
                    return true;
            }
            // Any other code falls back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
