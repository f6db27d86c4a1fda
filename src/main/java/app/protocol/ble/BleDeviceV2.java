/*
 * Supplies the GATT service, write and notify UUIDs for another device variant; each getter
 * returns the matching static field.
 */
package app.protocol.ble;

import java.util.List;
import java.util.UUID;

import app.protocol.api.ProtocolDevice;
import app.protocol.core.model.ProtocolResult;

public class BleDeviceV2 implements ProtocolDevice {

    /**
     * Same service UUID as BleDeviceV1, but writes go to FF01 and notifications come from FF02, so
     * FF02 is the notify channel here and the write channel in V1.
     */
    public static UUID serviceUuid= UUID.fromString("0000FF12-0000-1000-8000-00805F9B34FB");
    public static UUID writeUuid = UUID.fromString("0000FF01-0000-1000-8000-00805F9B34FB");
    public static UUID notifyUuid = UUID.fromString("0000FF02-0000-1000-8000-00805F9B34FB");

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
