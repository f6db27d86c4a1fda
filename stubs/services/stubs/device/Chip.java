// Stand-in for the Bluetooth card-reader box / OBU device: ISO 7816 files and commands shared by the
// simulated card and ESAM (SELECT, READ BINARY/RECORD, UPDATE BINARY, GET CHALLENGE).
package stubs.device;

import static stubs.device.Bytes.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Chip {
    /** Transparent files by "DF:SFI", e.g. "1001:21" is file 0015 of application 1001. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Record files by "DF:SFI"; record 1 is the first entry. */
    public final Map<String, List<byte[]>> records = new HashMap<>();
    /** Directory files: DF name (hex, for SELECT by name) -> DF id. */
    final Map<String, String> dfNames = new HashMap<>();
    public String df = "3F00";
    int ef = -1;
    /** Last GET CHALLENGE answer. */
    public byte[] challenge = new byte[0];
    private long seed;

    Chip(long seed) { this.seed = seed; }

    /** Deterministic pseudo-random bytes (GET CHALLENGE, transaction randoms). */
    byte[] random(int n) {
        byte[] out = new byte[n];
        for (int i = 0; i < n; i++) {
            seed = seed * 6364136223846793005L + 1442695040888963407L;
            out[i] = (byte) (seed >>> 56);
        }
        return out;
    }

    void addDf(String id, String nameHex) {
        dfNames.put(id, id);
        if (nameHex != null) dfNames.put(nameHex, id);
    }

    /** One command APDU in, response data + status word out. */
    public byte[] apdu(byte[] c) {
        if (c == null || c.length < 4) return sw(0x6700);
        int lc = c.length > 5 ? c[4] & 0xFF : 0;
        if (c.length > 5 && c.length < 5 + lc) return sw(0x6700);
        byte[] data = c.length > 5 ? range(c, 5, 5 + lc) : new byte[0];
        int le = c.length == 5 ? c[4] & 0xFF : c.length > 5 + lc ? c[5 + lc] & 0xFF : 0;
        int cla = c[0] & 0xFF, ins = c[1] & 0xFF, p1 = c[2] & 0xFF, p2 = c[3] & 0xFF;
        try {
            switch (ins) {
                case 0xA4: return select(p1, data);
                case 0xB0: return readBinary(p1, p2, le);
                case 0xB2: return readRecord(p1, p2);
                case 0xD6: return updateBinary(cla, p1, p2, data);
                case 0x84: challenge = random(le == 0 ? 4 : le); return withSw(challenge, 0x9000);
                default: return special(cla, ins, p1, p2, data, le);
            }
        } catch (RuntimeException e) {
            return sw(0x6F00);
        }
    }

    /** Chip-specific commands; unknown ones answer 6D00. */
    abstract byte[] special(int cla, int ins, int p1, int p2, byte[] data, int le);

    private byte[] select(int p1, byte[] d) {
        String id = hex(d);
        if (p1 == 0x04 || dfNames.containsKey(id)) {
            String target = dfNames.get(id);
            if (target == null) return sw(0x6A82);
            df = target;
            ef = -1;
            byte[] name = cat(of(0x84, d.length), d);
            return withSw(cat(of(0x6F, name.length), name), 0x9000);
        }
        if (d.length != 2) return sw(0x6700);
        int sfi = d[1] & 0xFF;   // EF ids 0015, 0016, EF01 ... carry their SFI in the low byte
        if (!files.containsKey(df + ":" + sfi) && !records.containsKey(df + ":" + sfi)) return sw(0x6A82);
        ef = sfi;
        return sw(0x9000);
    }

    private byte[] readBinary(int p1, int p2, int le) {
        boolean bySfi = (p1 & 0x80) != 0;
        int sfi = bySfi ? p1 & 0x1F : ef;
        int off = bySfi ? p2 : ((p1 & 0x7F) << 8) | p2;
        byte[] f = files.get(df + ":" + sfi);
        if (f == null) return sw(sfi < 0 ? 0x6986 : 0x6A82);
        ef = sfi;
        if (off > f.length) return sw(0x6B00);
        int n = le == 0 ? f.length - off : Math.min(le, f.length - off);
        return withSw(range(f, off, off + n), 0x9000);
    }

    private byte[] readRecord(int p1, int p2) {
        if ((p2 & 7) != 4) return sw(0x6A86);
        int sfi = p2 >> 3 == 0 ? ef : p2 >> 3;
        List<byte[]> list = records.get(df + ":" + sfi);
        if (list == null) return sw(0x6A82);
        if (p1 < 1 || p1 > list.size()) return sw(0x6A83);
        return withSw(list.get(p1 - 1), 0x9000);
    }

    private byte[] updateBinary(int cla, int p1, int p2, byte[] data) {
        boolean bySfi = (p1 & 0x80) != 0;
        int sfi = bySfi ? p1 & 0x1F : ef;
        int off = bySfi ? p2 : ((p1 & 0x7F) << 8) | p2;
        byte[] f = files.get(df + ":" + sfi);
        if (f == null) return sw(0x6A82);
        byte[] body = (cla & 0x04) != 0 ? range(data, 0, data.length - 4) : data;   // 04D6 carries a 4-byte MAC
        if (off + body.length > f.length) return sw(0x6700);
        System.arraycopy(body, 0, f, off, body.length);
        return sw(0x9000);
    }

    static List<byte[]> recordList(int count, int size) {
        List<byte[]> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            byte[] r = new byte[size];
            java.util.Arrays.fill(r, (byte) 0xFF);
            list.add(r);
        }
        return list;
    }
}
