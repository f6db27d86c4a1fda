/*
 * Encodes requests and decodes responses in the box frame format built by GdBoxCommandUtil. A
 * request numbers and frames each command, length-encodes them as one block after a 0x80 tag, and
 * sends the result as command type 0x10. A response must pass GdBoxCommandUtil.parseResponse's
 * type and status checks before BoxCommandUtil matches its payload to the command list. Any parse
 * failure is logged and rethrown unchecked.
 */
package app.ble.protocol.codec;

import app.protocol.api.ProtocolCodec;
import app.protocol.pboc.PbocCommand;
import app.protocol.types.CardType;
import app.protocol.types.CipherMode;
import app.ble.protocol.util.GdBoxCommandUtil;
import app.ble.viewmodel.BoxCommandUtil;

import com.privevia.log.LogUtil;

import java.util.List;

public class GdBoxCodec implements ProtocolCodec
{

    @Override
    public String bytesToHex(byte[] bytes) {
        return GdBoxCommandUtil.buildFrame(2, bytes);
    }

    @Override
    public String getDeviceName() {
        return GdBoxCommandUtil.buildFrame(1, null);
    }

    @Override
    public String formatData(CipherMode cipherMode, String cmd)
    {
        byte[] data = BoxCommandUtil.hexToBytes(cmd);
        // 0x11 marks a ciphered command and 0x10 a plain one; the whole request built by
        // buildProtocol below always uses 0x10.
        int cmdType = (cipherMode == CipherMode.CIPHER ? 0x11 : 0x10);
        return GdBoxCommandUtil.buildCommand(cmdType, data);
    }

    @Override
    public String getVersion()
    {
        // The version is the hex of the single byte 0x80, the same value used as the tag header in
        // buildProtocol.
        byte b1 = (byte)(0x80);
        byte[] cast = new byte[]{b1};
        return BoxCommandUtil.toHex(cast);
    }

    @Override
    public String buildProtocol(List<PbocCommand> commandList, CardType cardType, CipherMode type)
    {
        //标签头0x80
        byte aeHeader = (byte)(0x80);

        // The buffer is sized as one byte plus the encoded length of each command. The copy loop
        // below assumes prependFrameHeader returns exactly that many bytes, and arraycopy throws
        // if the pieces add up to more. An empty command list yields an empty block.
        int cmdLens = 0;
        for(int i=0;i < commandList.size();i++)
        {
            int len = BoxCommandUtil.encodeBerLengthAlt(commandList.get(i).cmd).length;
            cmdLens = cmdLens+(1+len);
        }

        byte[] firstBytes = new byte[cmdLens];

        int index = 0;
        for(int i=0;i < commandList.size();i++)
        {
            byte[] cmdLen = BoxCommandUtil.encodeBerLengthAlt(commandList.get(i).cmd);
            // Commands are numbered from 1 in list order, so the first command gets 1 and the
            // third gets 3.
            byte[] thirdBytes = BoxCommandUtil.prependFrameHeader(commandList.get(i), (i+1), cmdLen);
            System.arraycopy(thirdBytes, 0, firstBytes, index, thirdBytes.length);
            index = index + thirdBytes.length;
        }

        // The concatenated entries are length-encoded as one block, and the 0x80 tag is then put
        // before that block.
        byte[] secondBytes = BoxCommandUtil.encodeBerLengthAlt(firstBytes);

        byte[] cast = new byte[1 + secondBytes.length];

        cast[0] = aeHeader;

        System.arraycopy(secondBytes, 0, cast, 1, secondBytes.length);

        return GdBoxCommandUtil.buildCommand(0x10, cast);
    }

    @Override
    public List<PbocCommand> mergeFrames(String frames, List<PbocCommand> commandList)
    {
        // A wrong type or status byte, or a frame too short to read, is rethrown as
        // IllegalStateException with the cause kept, after the stack trace is logged.
        String s = "";
        try
        {
            byte[] data = BoxCommandUtil.hexToBytes(frames);
            s = GdBoxCommandUtil.parseResponse(data);
        }
        catch (Exception e)
        {
            LogUtil.e("异常信息:" + org.apache.commons.lang3.exception.ExceptionUtils.getStackTrace(e));
            throw new IllegalStateException("Response frame could not be parsed", e);
        }
        byte[] responseDatas = BoxCommandUtil.hexToBytes(s);
        return BoxCommandUtil.parseResponseList(responseDatas, commandList);
    }

}
