// Stand-in for the Bluetooth card-reader box / OBU device: the ETC CPU card in the box. MF 3F00 holds
// 0016 (holder); application 1001 holds 0015 (issuer, card number, plate), 0018 (50 trade records),
// 0019 (compound record) and the purse (cents, 805C). Load (8050 00 / 8052) and purchase (8050 01 /
// 8054) use "MACs" from Bytes.mac4, a deterministic stand-in, not a real key scheme.
package stubs.device;

import static stubs.device.Bytes.*;

import java.util.List;

public class EtcCard extends Chip {
    public static final String APP_AID = "A00000000386980701";
    public static final String MF_NAME = "315041592E5359532E4444463031";   // "1PAY.SYS.DDF01"

    public final String cardNo;      // 16 digits, file 0015 bytes 12-19
    public long balance;             // cents
    public int onlineSeq = 0, offlineSeq = 0;
    public long overdraft = 0;
    public String pin = "123456";
    public int pinTries = 3;
    /** When true, 8052 and 8054 check the MAC from the host against the expected value (else any 4 bytes pass). */
    public boolean strictMac = false;

    private int pendingType;          // 2 load, 6 purchase, 0 none
    private long pendingAmount;
    private byte[] pendingTerminal, pendingRandom;

    public EtcCard() { this("2301230000123456", 10000, "蒙A12345", 0x16); }

    /** cardType 0x16 stored-value card, 0x17 credit (记账) card. */
    public EtcCard(String cardNo, long balanceCents, String plate, int cardType) {
        super(Long.parseLong(cardNo.substring(8), 16));
        this.cardNo = cardNo;
        this.balance = balanceCents;
        addDf("3F00", MF_NAME);
        addDf("1001", APP_AID);
        files.put("3F00:22", cat(of(0x00, 0x00), gbk("张三", 20), gbk("150102199001011234", 32), of(0x00)));
        files.put("1001:21", cat(gbk("内蒙", 4), unhex("15010001"), of(cardType, 0x40), unhex("1501"),
                unhex(cardNo), unhex("20240101"), unhex("20340101"), gbk(plate, 12),
                of(0x00, 0x00, 0x01), new byte[7]));
        records.put("1001:24", recordList(50, 23));
        List<byte[]> compound = recordList(1, 43);
        compound.set(0, cat(of(0xAA, 0x29, 0x00), new byte[40]));
        records.put("1001:25", compound);
    }

    private byte[] key(char use) { return cat(new byte[]{(byte) use}, unhex(cardNo)); }

    @Override
    byte[] special(int cla, int ins, int p1, int p2, byte[] d, int le) {
        switch (ins) {
            case 0x20: return verifyPin(d);
            case 0x5C: return withSw(be(balance, 4), 0x9000);
            case 0x50: return initialize(p1, d);
            case 0x52: return creditForLoad(d);
            case 0x54: return debitForPurchase(d);
            default: return sw(0x6D00);
        }
    }

    private byte[] verifyPin(byte[] d) {
        if (pinTries == 0) return sw(0x6983);
        if (hex(d).equalsIgnoreCase(pin)) { pinTries = 3; return sw(0x9000); }
        return sw(0x63C0 | --pinTries);
    }

    private byte[] initialize(int p1, byte[] d) {
        if (!"1001".equals(df)) return sw(0x6985);
        if (d.length < 11) return sw(0x6700);
        pendingAmount = num(d, 1, 4);
        pendingTerminal = range(d, 5, 11);
        pendingRandom = random(4);
        if (p1 == 0x00) {
            if (balance + pendingAmount > 0x7FFFFFFFL) return sw(0x6985);
            pendingType = 2;
            byte[] mac1 = mac4(sessionKey('L', onlineSeq), be(balance, 4), be(pendingAmount, 4), of(0x02), pendingTerminal);
            return withSw(cat(be(balance, 4), be(onlineSeq, 2), of(0x01, 0x00), pendingRandom, mac1), 0x9000);
        }
        if (p1 == 0x01) {
            pendingType = 6;
            return withSw(cat(be(balance, 4), be(offlineSeq, 2), be(overdraft, 3), of(0x01, 0x00), pendingRandom), 0x9000);
        }
        pendingType = 0;
        return sw(0x6A86);
    }

    private byte[] sessionKey(char use, int seq) { return mac4(key(use), pendingRandom, be(seq, 2)); }

    /** MAC2 the card expects in 8052 for the load begun by the last 8050 00 (date 4 bytes, time 3 bytes). */
    public byte[] expectedLoadMac2(byte[] date, byte[] time) {
        return mac4(sessionKey('L', onlineSeq), be(pendingAmount, 4), of(0x02), pendingTerminal, date, time);
    }

    private byte[] creditForLoad(byte[] d) {
        if (pendingType != 2) return sw(0x6985);
        if (d.length < 11) return sw(0x6700);
        byte[] date = range(d, 0, 4), time = range(d, 4, 7);
        if (strictMac && !hex(range(d, 7, 11)).equals(hex(expectedLoadMac2(date, time)))) return sw(0x9302);
        balance += pendingAmount;
        addTrade(onlineSeq++, 0x02, date, time);
        pendingType = 0;
        return withSw(mac4(key('T'), be(balance, 4), be(pendingAmount, 4), pendingTerminal, date, time), 0x9000);
    }

    private byte[] debitForPurchase(byte[] d) {
        if (pendingType != 6) return sw(0x6985);
        if (d.length < 15) return sw(0x6700);
        byte[] termSeq = range(d, 0, 4), date = range(d, 4, 8), time = range(d, 8, 11);
        byte[] session = mac4(sessionKey('P', offlineSeq), termSeq);
        byte[] mac1 = mac4(session, be(pendingAmount, 4), of(pendingType), pendingTerminal, date, time);
        if (strictMac && !hex(range(d, 11, 15)).equals(hex(mac1))) return sw(0x9302);
        if (pendingAmount > balance + overdraft) return sw(0x9401);
        balance -= pendingAmount;
        int type = pendingType;
        addTrade(offlineSeq++, type, date, time);
        pendingType = 0;
        byte[] tac = mac4(key('T'), be(pendingAmount, 4), of(type), pendingTerminal, termSeq, date, time);
        return withSw(cat(tac, mac4(session, be(pendingAmount, 4))), 0x9000);
    }

    /** Newest record first, as the card's cyclic file 0018 returns them. */
    private void addTrade(int seq, int type, byte[] date, byte[] time) {
        List<byte[]> log = records.get("1001:24");
        log.add(0, cat(be(seq, 2), be(overdraft, 3), be(pendingAmount, 4), of(type), pendingTerminal, date, time));
        log.remove(log.size() - 1);
    }
}
