// Stand-in for the Bluetooth card-reader box / OBU device: the box's command layer. It parses the
// frames the app's codecs build (A2 box: A3 card / A4 SE / A7 ESAM / AC card / A6 device auth / A2
// version; GD box: 82 command / 84 device auth / 80 version) and answers from the simulated card
// and ESAM. Command lists are 80 <len> { index|flags, <len>, APDU }... (flag 0x80: no reply wanted,
// 0x40: go on after an error); answers are <tag+0x10> <status> <flag> <len low> <len high>
// 81 <len> { index, <len>, response }...
package stubs.device;

import static stubs.device.Bytes.*;

import java.io.ByteArrayOutputStream;

public class BoxFirmware {
    public final EtcCard card;
    public final ObuEsam esam;
    /** Packet size reported to the version command; the app sends data frames of this minus 5. */
    public int packetSize = 100;
    public final byte[] boxSerial;
    private byte[] authRandom = new byte[0];

    public BoxFirmware(EtcCard card, ObuEsam esam, byte[] boxSerial) {
        this.card = card;
        this.esam = esam;
        this.boxSerial = boxSerial;
    }

    /** One whole command payload (after the 0x33 framing) in, one answer payload out. */
    public byte[] handle(byte[] p) {
        if (p.length == 0) return reply(0xFF, 0xE2, 0, new byte[0]);
        int tag = p[0] & 0xFF;
        if (p.length == 1 && (tag == 0xA2 || tag == 0x80))   // version: byte 3-4 = packet size, low first
            return of(tag + 0x10, 0x00, 0x01, packetSize & 0xFF, packetSize >> 8);
        if (p.length < 4) return reply(tag + 0x10, 0x67, 0, new byte[0]);
        switch (tag) {
            case 0xA3: case 0xA4: case 0xA7: {
                byte[] body = range(p, 4, Math.min(p.length, 4 + (int) le16(p, 2)));
                return list(tag + 0x10, p[1], tag == 0xA3 ? card : esam, body);
            }
            case 0xAC:
                return list(0xBC, p[1], card, range(p, 3, Math.min(p.length, 3 + (p[2] & 0xFF))));
            case 0x82: {
                byte[] inner = range(p, 4, Math.min(p.length, 4 + (int) le16(p, 2)));
                if (inner.length > 0 && (inner[0] & 0xFF) == 0x80) return list(0x92, p[1], card, inner);
                return reply(0x92, 0x00, p[1], card.apdu(inner));
            }
            case 0xA6: case 0x84: return deviceAuth(tag, p);
            default: return reply(tag + 0x10, 0xE2, 0, new byte[0]);
        }
    }

    private static long le16(byte[] p, int off) { return (p[off] & 0xFF) | (p[off + 1] & 0xFF) << 8; }

    private static byte[] reply(int tag, int status, int flag, byte[] body) {
        return cat(of(tag, status, flag, body.length & 0xFF, body.length >> 8), body);
    }

    /** Runs a command list on one chip, in order, stopping at the first error unless 0x40 is set. */
    private byte[] list(int tag, int flag, Chip chip, byte[] body) {
        if (body.length < 2 || (body[0] & 0xFF) != 0x80) return reply(tag, 0xE2, flag, new byte[0]);
        int[] outer = readBer(body, 1);
        int pos = 1 + outer[1], end = Math.min(body.length, pos + outer[0]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (pos + 1 < end) {
            int head = body[pos] & 0xFF;
            int[] len = readBer(body, pos + 1);
            int from = pos + 1 + len[1];
            if (from + len[0] > end) return reply(tag, 0x93, flag, new byte[0]);
            byte[] resp = chip.apdu(range(body, from, from + len[0]));
            pos = from + len[0];
            int sw = (int) num(resp, resp.length - 2, 2);
            boolean ok = sw == 0x9000 || (sw >> 8) == 0x61;
            if ((head & 0x80) == 0 || !ok) out.write(cat(of(head & 0x0F), berLen(resp.length), resp), 0, resp.length + 1 + berLen(resp.length).length);
            if (!ok && (head & 0x40) == 0) break;
        }
        byte[] entries = out.toByteArray();
        return reply(tag, 0x00, flag, cat(of(0x81), berLen(entries.length), entries));
    }

    /** Device authentication: sub C0 gives box serial + a random; C1 / C5 take the host's answer. */
    private byte[] deviceAuth(int tag, byte[] p) {
        int sub = p[3] & 0xFF;
        byte[] data = range(p, 4, p.length);
        if (sub == 0xC0) {
            authRandom = esam.random(8);
            return reply(tag + 0x10, 0x00, sub, cat(boxSerial, authRandom));
        }
        if ((sub == 0xC1 || sub == 0xC5) && authRandom.length > 0 && data.length >= 4)
            return reply(tag + 0x10, 0x00, sub, mac4(boxSerial, authRandom, data));
        return reply(tag + 0x10, 0xEC, sub, new byte[0]);
    }
}
