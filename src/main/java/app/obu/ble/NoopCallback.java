package app.obu.ble;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

import n4.a.a.a.g1.i;

/**
 * 空操作回调 - 用于忽略操作结果
 */
public final class NoopCallback implements i {

    /**
     * Stateless, so one shared instance serves every request whose result is ignored.
     */
    public static final NoopCallback INSTANCE = new NoopCallback();

    @Override
    public final void b(BluetoothDevice device) {
        UUID uuid = ObuBleManager.DESCRIPTOR_UUID;
    }
}
