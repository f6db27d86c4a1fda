/*
 * Cipher or plain mode, taken by ProtocolCodec.formatData and buildProtocol.
 */
package app.protocol.types;

public enum CipherMode {
    CIPHER,PLAIN
}
