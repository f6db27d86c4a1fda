/*
 * Supplies the GATT service, write and notify UUIDs for one device variant; each getter returns
 * the matching static field.
 */
package app.protocol.ble;

import java.util.List;
import java.util.UUID;

import app.protocol.api.ProtocolDevice;
import app.protocol.core.model.ProtocolResult;

public class BleDeviceV1 implements ProtocolDevice {

    /**
     * Same service UUID as BleDeviceV2, but here writes go to characteristic FF02 and
     * notifications come from FF03, where BleDeviceV2 writes to FF01 and listens on FF02.
     */
    public static UUID serviceUuid= UUID.fromString("0000FF12-0000-1000-8000-00805F9B34FB");
    public static UUID writeUuid = UUID.fromString("0000FF02-0000-1000-8000-00805F9B34FB");
    public static UUID notifyUuid = UUID.fromString("0000FF03-0000-1000-8000-00805F9B34FB");

    @Override
    public UUID getWriteUuid() {
        return writeUuid;
    }

    @Override
    public UUID getNotifyUuid() {
        return notifyUuid;
    }

    @Override
    public UUID getServiceUuid() {
        return serviceUuid;
    }

    @Override
    public ProtocolResult buildCommand(int command) {
        return null;
    }


    @Override
    public ProtocolResult parseResponse(List<byte[]> packets) {
        return null;
    }

    @Override
    public ProtocolResult packFrames(byte[] data) {
        return null;
    }
}
