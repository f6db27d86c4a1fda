/*
 * Declares a codec that turns PbocCommand lists into protocol text by card type and cipher mode,
 * merges received source data back into commands, and reports device name and version.
 */
package app.protocol.api;

import java.util.List;

import app.protocol.pboc.PbocCommand;
import app.protocol.types.CardType;
import app.protocol.types.CipherMode;

public interface ProtocolCodec {
    String bytesToHex(byte[] bytes);
    String formatData(CipherMode cipherMode, String data);
    String getDeviceName();

    String getVersion();

    List<PbocCommand> mergeFrames(String sourceData,List<PbocCommand> pbocCommandList);
    /**
     * 构造协议
     */
    String buildProtocol(List<PbocCommand> pbocCommandList, CardType cardType, CipherMode cipherMode);

}
