/*
 * Contract each BLE device variant implements: its service, write and notify UUIDs, plus building
 * commands, parsing received packets and framing outgoing data.
 */
package app.protocol.api;

import java.util.List;
import java.util.UUID;

import app.protocol.core.model.ProtocolResult;

public interface ProtocolDevice {

 ProtocolResult buildCommand(int command);
 UUID getWriteUuid();
 UUID getNotifyUuid();
 UUID getServiceUuid();

 ProtocolResult parseResponse(List<byte[]> packets);

 ProtocolResult packFrames(byte[] data);

}
