/*
 * Marker Binder interface with no methods of its own; `TsmTask` forwards it as an extra listener
 * to several manager methods.
 */
package app.tsm.ipc;

import android.os.IInterface;

public interface TsmSecureCallback extends IInterface {
}
