/*
 * Turns the manager's connection messages into listener calls: what 0 calls onBound and what 1
 * calls onUnbound on every non-null listener in the static TsmServiceManager.listeners list.
 */
package app.tsm.aidl;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 服务通信消息处理
 */
public final class ServiceMessageHandler implements Handler.Callback {
    /**
     * The manager argument is not kept; listeners are read from the static list.
     */
    public ServiceMessageHandler(TsmServiceManager manager) {
    }

    @Override
    public synchronized boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (TsmServiceManager.listeners != null && TsmServiceManager.listeners.size() > 0) {
                    // The list is cast to CopyOnWriteArrayList, so iteration runs over a snapshot
                    // and listeners can be added or removed during a callback without
                    // ConcurrentModificationException.
                    for (ServiceStateListener listener : (CopyOnWriteArrayList<ServiceStateListener>) TsmServiceManager.listeners) {
                        if (listener != null) {
                            listener.onBound();
                        }
                    }
                }
                return true;
            case 1:
                if (TsmServiceManager.listeners != null && TsmServiceManager.listeners.size() > 0) {
                    for (ServiceStateListener listener : (CopyOnWriteArrayList<ServiceStateListener>) TsmServiceManager.listeners) {
                        if (listener != null) {
                            listener.onUnbound();
                        }
                    }
                }
                return true;
            default:
                // Returning false lets the Handler pass other message codes to its own
                // handleMessage.
                return false;
        }
    }
}
