// Stand-in for the Bluetooth card-reader box / OBU device: the box side of the WeChat AirSync link
// on service FEE7 (app writes FEC7, box indicates on FEC8). Frames are FE 01 <len 2> <cmd 2> <seq 2>
// + protobuf, cut into 20-byte pieces. After the app subscribes, the box sends AuthRequest (10001),
// then InitRequest (10003) once the app answers 20001. App data comes as RecvDataPush (30001) whose
// field 2 is a 0x33 frame: 33 01 <index> <len> <data> <xor of bytes 1..end of data>, index 0x80|rest
// on the first frame; the box answers as SendDataRequest (10002) with the same 0x33 framing.
package stubs.device;

import static stubs.device.Bytes.*;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class AirSyncLink {
    public interface Output { void indicate(byte[] piece); }

    private final BoxFirmware firmware;
    private final Output output;
    private final byte[] mac;
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private final ByteArrayOutputStream command = new ByteArrayOutputStream();
    private int seq;
    public boolean authenticated, initialised;
    /** Hex of every whole command the box got and every answer it sent, for tests to look at. */
    public final List<String> trace = new ArrayList<>();

    public AirSyncLink(BoxFirmware firmware, byte[] mac, Output output) {
        this.firmware = firmware;
        this.mac = mac;
        this.output = output;
    }

    /** The app turned on indications of FEC8: the box starts the handshake. */
    public void onSubscribed() {
        byte[] md5;
        try {
            md5 = MessageDigest.getInstance("MD5").digest(cat("gh_box".getBytes(), firmware.boxSerial));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // varints first: the app takes byte 12 = 0x33 as a data frame, so md5 must not start there
        send(10001, cat(pb(1, new byte[0]), pbv(3, 0x010004), pbv(4, 1), pbv(5, 2), pb(2, md5), pb(7, mac)));
    }

    /** One GATT write to FEC7. */
    public void onWrite(byte[] piece) {
        if (incoming.size() == 0 && (piece.length == 0 || (piece[0] & 0xFF) != 0xFE)) return;   // not a frame start
        incoming.write(piece, 0, piece.length);
        byte[] b = incoming.toByteArray();
        while (b.length >= 8 && b.length >= num(b, 2, 2)) {
            int n = (int) num(b, 2, 2);
            if (n < 8) { b = new byte[0]; break; }
            onAppFrame((int) num(b, 4, 2), range(b, 8, n));
            b = range(b, n, b.length);
        }
        incoming.reset();
        incoming.write(b, 0, b.length);
    }

    private void onAppFrame(int cmd, byte[] body) {
        if (cmd == 20001) {
            authenticated = true;
            send(10003, cat(pb(1, new byte[0]), pb(2, of(0x7F)), pb(3, firmware.esam.random(4))));
        } else if (cmd == 20003) {
            initialised = true;
        } else if (cmd == 30001) {
            byte[] f = field(body, 2);
            if (f != null) onFrame(f);
        }
    }

    private void onFrame(byte[] f) {
        if (f.length < 5 || (f[0] & 0xFF) != 0x33) return;
        int len = f[3] & 0xFF;
        byte x = 0;
        for (int i = 1; i < len + 4 && i < f.length; i++) x ^= f[i];
        if (f.length < len + 5 || x != f[len + 4]) return;   // broken frame: dropped
        if ((f[2] & 0x80) != 0) command.reset();
        command.write(f, 4, len);
        if ((f[2] & 0x7F) != 0) return;
        byte[] in = command.toByteArray();
        command.reset();
        byte[] answer = firmware.handle(in);
        trace.add(hex(in) + " -> " + hex(answer));
        int max = firmware.packetSize - 5, frames = (answer.length + max - 1) / max;
        for (int i = 0; i < frames; i++) {
            byte[] part = range(answer, i * max, Math.min(answer.length, (i + 1) * max));
            byte[] frame = cat(of(0x33, 0x01, (i == 0 ? 0x80 : 0) | (frames - 1 - i), part.length), part, of(0));
            for (int j = 1; j < frame.length - 1; j++) frame[frame.length - 1] ^= frame[j];
            send(10002, cat(pb(1, new byte[0]), pb(2, frame), pbv(3, 0)));
        }
    }

    private void send(int cmd, byte[] body) {
        byte[] frame = cat(of(0xFE, 0x01), be(body.length + 8, 2), be(cmd, 2), be(++seq, 2), body);
        for (int i = 0; i < frame.length; i += 20) output.indicate(range(frame, i, Math.min(frame.length, i + 20)));
    }

    private static byte[] varint(long v) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (; (v & ~0x7FL) != 0; v >>>= 7) out.write((int) (v & 0x7F) | 0x80);
        out.write((int) v);
        return out.toByteArray();
    }

    private static byte[] pb(int field, byte[] v) { return cat(varint(field << 3 | 2), varint(v.length), v); }

    private static byte[] pbv(int field, long v) { return cat(varint(field << 3), varint(v)); }

    /** Bytes of a length-delimited protobuf field, or null. */
    static byte[] field(byte[] msg, int wanted) {
        int pos = 0;
        while (pos < msg.length) {
            long key = 0;
            for (int s = 0; ; s += 7) { int c = msg[pos++] & 0xFF; key |= (long) (c & 0x7F) << s; if (c < 0x80) break; }
            int type = (int) (key & 7);
            long v = 0;
            if (type == 0 || type == 2)
                for (int s = 0; ; s += 7) { int c = msg[pos++] & 0xFF; v |= (long) (c & 0x7F) << s; if (c < 0x80) break; }
            if (type == 2) {
                if ((key >>> 3) == wanted) return range(msg, pos, pos + (int) v);
                pos += (int) v;
            } else if (type == 1) pos += 8;
            else if (type == 5) pos += 4;
            else if (type != 0) return null;
        }
        return null;
    }
}
