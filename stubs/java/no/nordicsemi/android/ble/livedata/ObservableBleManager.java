// Stand-in for Nordic ble-livedata (no.nordicsemi.android:ble-livedata, not served on Maven Central): only the members this app calls.
package no.nordicsemi.android.ble.livedata;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.livedata.state.ConnectionState;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

/** A BleManager whose connection state can be observed as LiveData ({@link #state}). */
public abstract class ObservableBleManager extends BleManager {
    public final LiveData<ConnectionState> state;

    public ObservableBleManager(@NonNull Context context) { this(context, new Handler(Looper.getMainLooper())); }

    public ObservableBleManager(@NonNull Context context, @NonNull Handler handler) {
        super(context, handler);
        StateLiveData live = new StateLiveData();
        state = live;
        setConnectionObserver(live);
    }

    private static final class StateLiveData extends LiveData<ConnectionState> implements ConnectionObserver {
        StateLiveData() { super(new ConnectionState.Disconnected(REASON_UNKNOWN)); }

        private void set(ConnectionState s) {
            if (Looper.myLooper() == Looper.getMainLooper()) setValue(s); else postValue(s);
        }

        @Override public void onDeviceConnecting(@NonNull BluetoothDevice device) { set(ConnectionState.Connecting.INSTANCE); }
        @Override public void onDeviceConnected(@NonNull BluetoothDevice device) { set(ConnectionState.Initializing.INSTANCE); }
        @Override public void onDeviceFailedToConnect(@NonNull BluetoothDevice device, int reason) { set(new ConnectionState.Disconnected(reason)); }
        @Override public void onDeviceReady(@NonNull BluetoothDevice device) { set(ConnectionState.Ready.INSTANCE); }
        @Override public void onDeviceDisconnecting(@NonNull BluetoothDevice device) { set(ConnectionState.Disconnecting.INSTANCE); }
        @Override public void onDeviceDisconnected(@NonNull BluetoothDevice device, int reason) { set(new ConnectionState.Disconnected(reason)); }
    }
}
