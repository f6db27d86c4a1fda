/*
 * Builds and checks the byte frames of the box protocol and returns them as hex strings. Command
 * frames are 0x82, a type byte, a two-byte little-endian length and the data. Device frames start
 * with 0x84. Responses must start with 0x92 and a zero status, and their payload is returned
 * without the header.
 */
package app.ble.protocol.util;

import app.ble.viewmodel.BoxCommandUtil;

import com.privevia.log.LogUtil;

public class GdBoxCommandUtil
{

    /**
     * 在数据前拼接长度
     * addLen 为长度所占字节数，低字节在前
     * */
    public static byte[] withLengthPrefix(byte[] input, int addLen) {
        byte[] output = new byte[input.length + addLen];
        int size = input.length;
        // Each pass takes the lowest byte and shifts it away, so a 300-byte input with addLen 2
        // gets 0x2C then 0x01. Any length bits that do not fit in addLen bytes are dropped.
        for (int i = 0; i < addLen; i++) {
            output[i] = (byte) (size & 0xff);
            size = size >> 8;
        }
        System.arraycopy(input, 0, output, addLen, input.length);
        return output;
    }

    public static String buildCommand(int cmd, byte[] data) {
        // For example, cmd 0x10 with two data bytes gives 82 10 02 00 followed by the two bytes.
        // The length counts only the data.
        byte[] output = new byte[data.length + 4];
        output[0] = (byte) 0x82;
        output[1] = (byte) cmd;
        System.arraycopy(withLengthPrefix(data, 2), 0, output, 2, data.length + 2);
        LogUtil.i("GdBoxCommandUtil",BoxCommandUtil.toHex(output));
        return BoxCommandUtil.toHex(output);
    }

    /**
     * Only frame commands 1 and 2 are built. Command 1 is a fixed four-byte frame and ignores
     * data, and any other value returns null.
     */
    public static String buildFrame(int frameCommand, byte[] data) {
        if (frameCommand == 1) {
            byte[] output = new byte[4];
            output[0] = (byte) 0x84;
            output[1] = (byte) 0x01;
            output[2] = (byte) 0x00;
            output[3] = (byte) 0xC0;
            return BoxCommandUtil.toHex(output);

        } else if (frameCommand == 2) {
            // The length-prefixed copy puts the little-endian length at bytes 1 and 2. Byte 3 is
            // then overwritten with 0xC1 and the data is copied again from byte 4. Three data
            // bytes give 84 03 00 C1 and then the data, and data must not be null here.
            byte[] output = new byte[data.length + 4];
            output[0] = (byte) 0x84;
            System.arraycopy(withLengthPrefix(data, 2), 0, output, 1, data.length + 2);
            output[3] = (byte) 0xC1;
            System.arraycopy(data, 0, output, 4, data.length);
            return BoxCommandUtil.toHex(output);
        }
        return null;
    }

    public static String parseResponse(byte[] responseData) throws Exception {
        // An array of fewer than two bytes throws ArrayIndexOutOfBoundsException before either
        // check runs.
        if (responseData[0] != (byte) 0x92) {
            throw new Exception("wrong type:" + BoxCommandUtil.toHex(new byte[]{responseData[0]}));
        }

        if (responseData[1] != (byte) 0x00) {
            throw new Exception("wrong status:" + BoxCommandUtil.toHex(new byte[]{responseData[1]}));
        }

        // The first ten hex characters are dropped, which is five bytes at two characters per
        // byte, and the rest of the frame is returned as the payload.
        String res = BoxCommandUtil.toHex(responseData);
        String data = res.substring(10, res.length());
        return data;
    }

}
