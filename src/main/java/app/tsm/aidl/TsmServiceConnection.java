/*
 * Tracks the binding to the remote TSM service. On connect it stores a TsmService in the manager,
 * and on disconnect it clears it; each time it sets the connected flag and posts message 0 or 1 to
 * the manager's handler, the codes that ServiceMessageHandler maps to onBound and onUnbound.
 */
package app.tsm.aidl;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public final class TsmServiceConnection implements ServiceConnection {
    public final TsmServiceManager owner;

    public TsmServiceConnection(TsmServiceManager owner) {
        this.owner = owner;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder service) {
        this.owner.connected = true;
        int stubFlag = TsmServiceStub.flag;

        TsmService result;
        if (service == null) {
            result = null;
        } else {
            // A binder from the same process returns the local TsmService object directly; any
            // other binder is wrapped in TsmServiceProxy.
            IInterface interfaceObj = service.queryLocalInterface("com.unionpay.tsmservice.mi.ITsmService");
            if (interfaceObj != null && interfaceObj instanceof TsmService) {
                result = (TsmService) interfaceObj;
            } else {
                result = new TsmServiceProxy(service);
            }
        }
        this.owner.service = result;
        this.owner.handler.sendEmptyMessage(0);
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        this.owner.connected = false;
        // Clearing service makes the request paths that check manager.service return -1 until the
        // next connect.
        this.owner.service = null;
        this.owner.handler.sendEmptyMessage(1);
    }
}
