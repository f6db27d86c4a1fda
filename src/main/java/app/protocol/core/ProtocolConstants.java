/*
 * Holds one shared protocol code as a static, non-final int that starts at 95.
 */
package app.protocol.core;

public class ProtocolConstants {
    public static int PROTOCOL_CODE = 95;
}
