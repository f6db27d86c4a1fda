// Stand-in for the Bluetooth card-reader box / OBU device: byte helpers of the simulated box.
package stubs.device;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.zip.CRC32;

final class Bytes {
    private Bytes() {}

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x & 0xFF));
        return sb.toString();
    }

    static byte[] unhex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    static byte[] of(int... v) {
        byte[] out = new byte[v.length];
        for (int i = 0; i < v.length; i++) out[i] = (byte) v[i];
        return out;
    }

    static byte[] range(byte[] b, int from, int to) { return Arrays.copyOfRange(b, from, to); }

    /** Big-endian number of n bytes. */
    static byte[] be(long v, int n) {
        byte[] out = new byte[n];
        for (int i = n - 1; i >= 0; i--, v >>>= 8) out[i] = (byte) v;
        return out;
    }

    static long num(byte[] b, int off, int n) {
        long v = 0;
        for (int i = 0; i < n; i++) v = (v << 8) | (b[off + i] & 0xFF);
        return v;
    }

    static byte[] sw(int sw) { return be(sw, 2); }

    static byte[] withSw(byte[] data, int sw) { return cat(data, sw(sw)); }

    /** Text in GBK, cut or padded with 0x00 to n bytes (the card files' text fields). */
    static byte[] gbk(String s, int n) { return Arrays.copyOf(s.getBytes(Charset.forName("GBK")), n); }

    /** The simulation's "MAC": CRC32 over key and parts, 4 bytes. Deterministic, not a real cipher. */
    static byte[] mac4(byte[] key, byte[]... parts) {
        CRC32 crc = new CRC32();
        crc.update(key);
        for (byte[] p : parts) crc.update(p);
        return be(crc.getValue(), 4);
    }

    /** Length prefix the app writes (BoxCommandUtil.encodeBerLength): up to 128 one byte, else 0x80|n then n bytes low first. */
    static byte[] berLen(int len) {
        if (len <= 128) return of(len);
        int n = len > 0xFF ? 2 : 1;
        return n == 1 ? of(0x81, len) : of(0x82, len & 0xFF, len >> 8);
    }

    /** Reads such a prefix at off: {length, size of the prefix}. */
    static int[] readBer(byte[] b, int off) {
        int first = b[off] & 0xFF;
        if (first <= 128) return new int[]{first, 1};
        int n = first & 0x0F, len = 0;
        for (int i = n; i >= 1; i--) len = (len << 8) | (b[off + i] & 0xFF);
        return new int[]{len, 1 + n};
    }
}
