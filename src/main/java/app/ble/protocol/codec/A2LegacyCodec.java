/*
 * Provides a codec that also reports version "A2" and passes every step to BoxCommandUtil. The
 * command list is encoded and turned to hex, then wrapped as a card command for the card type and
 * cipher mode. Responses are matched back to the commands once a five-byte header is removed.
 */
package app.ble.protocol.codec;

import app.protocol.api.ProtocolCodec;
import app.protocol.pboc.PbocCommand;
import app.protocol.types.CardType;
import app.protocol.types.CipherMode;
import app.ble.viewmodel.BoxCommandUtil;

import java.util.List;

public class A2LegacyCodec implements ProtocolCodec
{

	@Override
	public String bytesToHex(byte[] bytes) {
		// Mode 2 of buildDeviceAuth is used with the given bytes, and mode 1 with null is used for
		// getDeviceName.
		return BoxCommandUtil.buildDeviceAuth(2, bytes);
	}

	@Override
	public String getDeviceName()
	{
		return BoxCommandUtil.buildDeviceAuth(1, null);
	}

	@Override
	public String formatData(CipherMode mode, String cmd)
	{
		byte[] data = BoxCommandUtil.hexToBytes(cmd);
		// The cipher flag is 1 for CipherMode.CIPHER and 0 for every other mode.
		return BoxCommandUtil.buildCommandWithCounter((mode == CipherMode.CIPHER ? 1:0),data);
	}

	@Override
	public String buildProtocol(List<PbocCommand> commandList,CardType cardType, CipherMode type)
	{
        byte[] firstBytes = BoxCommandUtil.encodeCommandList(commandList);
        String str_firstBytes = BoxCommandUtil.toHex(firstBytes);

        byte[] secondBytes = BoxCommandUtil.buildCardCommand(str_firstBytes,cardType,type);

		return BoxCommandUtil.toHex(secondBytes);
	}

	/**
	 * The first ten hex characters are dropped, which is five bytes at two characters per byte. A
	 * shorter string throws StringIndexOutOfBoundsException.
	 */
	@Override
	public List<PbocCommand> mergeFrames(String frames, List<PbocCommand> commandList) {
        //去掉frames前5个字节
		String s_frames = frames.substring(10);

		byte[] responseData = BoxCommandUtil.hexToBytes(s_frames);

		return BoxCommandUtil.parseResponseList(responseData, commandList);
	}

    @Override
    public String getVersion() {
        return "A2";
    }
}
