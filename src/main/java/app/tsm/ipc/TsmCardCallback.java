/*
 * Marker Binder interface with no methods of its own, passed along with image-settings requests.
 */
package app.tsm.ipc;

import android.os.IInterface;

public interface TsmCardCallback extends IInterface {
}
