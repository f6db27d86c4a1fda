// Stand-in for the Bluetooth card-reader box / OBU device: the OBU's ESAM. MF 3F00 holds EF01,
// the 27-byte system info (issuer, protocol type, version, contract serial, dates, tamper flag);
// DF01 holds EF01, the 59-byte vehicle info, which 00B4 (GET SECURE) returns enciphered with the
// stand-in stream of Bytes.mac4 plus a 4-byte MAC.
package stubs.device;

import static stubs.device.Bytes.*;

public class ObuEsam extends Chip {
    public final String serial;   // contract serial, 16 hex digits

    public ObuEsam() { this("1501230100001234", "蒙A12345", 0x50); }

    /** version 0x50 and later make the app ask 00B4 with 0x40 in its last byte. */
    public ObuEsam(String serial, String plate, int version) {
        super(Long.parseLong(serial.substring(8), 16) ^ 0x5A5A5A5AL);
        this.serial = serial;
        addDf("3F00", EtcCard.MF_NAME);
        addDf("DF01", null);
        files.put("3F00:1", cat(gbk("内蒙", 4), unhex("15010001"), of(0x01, version), unhex(serial),
                unhex("20240101"), unhex("20340101"), of(0x01)));
        files.put("DF01:1", cat(gbk(plate, 12), of(0x00, 0x00, 0x01, 0x00), be(4600, 2), of(18, 15, 4, 2),
                be(2700, 2), be(5, 3), gbk("小型普通客车", 16), gbk("ENG0001234", 16)));
    }

    /** Vehicle info as the app receives it from 00B4: body XOR stream, then MAC, for random r. */
    public byte[] secureVehicleInfo(byte[] r) {
        byte[] info = files.get("DF01:1");
        byte[] body = cat(info, of(0x80), new byte[7 - info.length % 8]);
        byte[] key = cat(of('V'), unhex(serial));
        for (int i = 0; i < body.length; i += 4) {
            byte[] ks = mac4(key, r, be(i, 2));
            for (int j = 0; j < 4 && i + j < body.length; j++) body[i + j] ^= ks[j];
        }
        return cat(body, mac4(key, r, body));
    }

    @Override
    byte[] special(int cla, int ins, int p1, int p2, byte[] d, int le) {
        if (ins == 0xB4) {   // GET SECURE: random (8) + 2 parameter bytes
            if (d.length < 8) return sw(0x6700);
            return withSw(secureVehicleInfo(range(d, 0, 8)), 0x9000);
        }
        return sw(0x6D00);
    }
}
