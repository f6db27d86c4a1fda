/*
 * Card kinds that ProtocolCodec.buildProtocol takes along with the command list.
 */
package app.protocol.types;

public enum CardType {
    ICC,SE,AC,SAM
}
