/*
 * Holds one PBOC command, its reply and two flags, and gives hex views of the reply. The last two
 * reply bytes are treated as a check code: getCheckCode returns them as four hex characters, and
 * bytesWithoutCheck returns the bytes before them.
 */
package app.protocol.pboc;

import android.text.TextUtils;

import app.ble.viewmodel.BoxCommandUtil;

import java.util.Arrays;

/**
 * PBOC 指令及其响应
 */
public class PbocCommand {
    public boolean continueRun;

    public boolean back;

    public byte[] cmd;

    public byte[] reply;

    /**
     * Returns null unless hasResult is set and a reply exists, and expects at least two reply
     * bytes. For example, reply 6F 1A 90 00 gives hex 6F1A9000, and the bytes 6F 1A are returned.
     */
    public byte[] bytesWithoutCheck(boolean hasResult) {
        if (!TextUtils.isEmpty(getReplyHex()) && hasResult) {
            return BoxCommandUtil.hexToBytes(getReplyHex().substring(0, getReplyHex().length() - 4));
        }
        return null;
    }

    /**
     * Uppercase hex of the reply, or an empty string when reply is null; the other helpers test
     * this with TextUtils.isEmpty.
     */
    public String getReplyHex() {
        if (reply != null) {
            return BoxCommandUtil.toHex(reply).toUpperCase();
        }
        return "";
    }

    /**
     * For the same reply 6F1A9000 this returns 9000.
     */
    public String getCheckCode() {
        if (!TextUtils.isEmpty(getReplyHex())) {
            return getReplyHex().substring(getReplyHex().length() - 4).toUpperCase();
        }
        return "";
    }

    @Override
    public String toString() {
        return "PbocCmd{"
                + "cmd=" + Arrays.toString(cmd)
                + ", back=" + back
                + ", continueRun=" + continueRun
                + ", reply=" + Arrays.toString(reply)
                + '}';
    }

    public PbocCommand(byte[] cmd, boolean back, boolean continueRun) {
        this.cmd = cmd;
        this.back = back;
        this.continueRun = continueRun;
    }

    public PbocCommand() {
    }
}
