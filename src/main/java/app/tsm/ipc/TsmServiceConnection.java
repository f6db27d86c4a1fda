/*
 * Bridges Android service binding to the manager. On connect it marks the manager connected,
 * resolves the binder into a `TsmService`, stores it and posts message 0 to the manager's handler.
 * On disconnect it clears both the flag and the service, then posts message 1.
 */
package app.tsm.ipc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public final class TsmServiceConnection implements ServiceConnection {
    public final TsmManager owner;

    @Override
    public final synchronized void onServiceConnected(ComponentName className, IBinder bnService) {
        TsmManager owner = this.owner;
        owner.connected = true;
        // Reads a static field of the stub, which makes sure the stub class is initialised.
        int stubMarker = TsmService.Stub.marker;
        TsmService tsmService;
        if (bnService == null) {
            tsmService = null;
        } else {
            // A binder from the same process yields the local object directly; any other binder is
            // wrapped in a Proxy that marshals the calls. A null binder leaves the manager marked
            // connected but without a service, so request paths that reach their service check
            // return -1.
            IInterface localInterface = bnService.queryLocalInterface("com.unionpay.tsmservice.ITsmService");
            tsmService = localInterface != null && localInterface instanceof TsmService
                    ? (TsmService) localInterface
                    : new TsmService.Stub.Proxy(bnService);
        }
        owner.tsmService = tsmService;
        this.owner.handler.sendEmptyMessage(0);
    }

    @Override
    public final synchronized void onServiceDisconnected(ComponentName componentName) {
        TsmManager owner = this.owner;
        owner.connected = false;
        // Clearing the reference before posting means that requests made after the disconnect see
        // no service.
        owner.tsmService = null;
        owner.handler.sendEmptyMessage(1);
    }

    public TsmServiceConnection(TsmManager tsmManager2) {
        this.owner = tsmManager2;
    }
}
