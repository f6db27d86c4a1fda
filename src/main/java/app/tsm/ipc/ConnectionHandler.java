/*
 * Turns connection-state messages into listener calls. A `what` of 0 calls `onConnected` on every
 * non-null listener in the static list, and 1 calls `onDisconnected`. Any other value returns
 * false, so the owning Handler falls back to its own `handleMessage`.
 */
package app.tsm.ipc;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ConnectionHandler implements Handler.Callback {

    public final TsmManager service;

    @Override
    public final synchronized boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Holding the manager's monitor keeps these notifications from interleaving with
                // other code that locks the same manager, and the copy-on-write list lets the loop
                // walk a snapshot even if listeners are added or removed meanwhile.
                synchronized (this.service) {
                    CopyOnWriteArrayList<TsmManager.ConnectionListener> listeners = TsmManager.listeners;
                    // A null or empty list still counts as handled, so the message is consumed and
                    // true is returned.
                    if (listeners != null && listeners.size() > 0) {
                        for (TsmManager.ConnectionListener tsmManagerListener : TsmManager.listeners) {
                            if (tsmManagerListener != null) {
                                tsmManagerListener.onConnected();
                            }
                        }
                    }
                }
                return true;
            case 1:
                synchronized (this.service) {
                    CopyOnWriteArrayList<TsmManager.ConnectionListener> listeners = TsmManager.listeners;
                    if (listeners != null && listeners.size() > 0) {
                        for (TsmManager.ConnectionListener tsmManagerListener2 : TsmManager.listeners) {
                            if (tsmManagerListener2 != null) {
                                tsmManagerListener2.onDisconnected();
                            }
                        }
                    }
                }
                return true;
            default:
                return false;
        }
    }

    public ConnectionHandler(TsmManager tsmManager) {
        this.service = tsmManager;
    }
}
