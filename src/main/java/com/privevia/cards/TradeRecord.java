/*
 * Holds one card transaction and fills it by turning a raw response byte array into a hex string
 * and cutting that string into fixed-width fields. read0018 does the parsing, and the getters and
 * toString read the fields afterwards.
 */
package com.privevia.cards;

import java.io.Serializable;
import com.privevia.cards.exception.CardException;

/**
 * 交易
 *
 */
public class TradeRecord implements Serializable {

    private static final long serialVersionUID = -4731873627829076212L;
    /**
     * 交易序号
     *
     */
    public int tradeNo;
    /**
     * 充值余额
     *
     */
    public long overAmount;
    /**
     * 交易金额
     *
     */
    public long tradeAmount;
    /**
     * 交易类型
     */
    public int tradeType;
    /**
     * 终端编号
     *
     */
    public String terminalNo;
    /**
     * 交易时间
     *
     */
    public String tradeDate;

    /**
     * Sets only the type and leaves the other fields at their defaults; a later read0018 call
     * overwrites tradeType too.
     */
    public TradeRecord(int tradeType) {
        this.tradeType = tradeType;
    }

    public TradeRecord() {
    }

    public long getOverAmount() {
        return overAmount;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public long getTradeAmount() {
        return tradeAmount;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public int getTradeNo() {
        return tradeNo;
    }

    public int getTradeType() {
        return tradeType;
    }

    /**
     * Offsets count hex characters, two per byte: 2 bytes sequence, 3 balance, 4 amount, 1 type,
     * then 6 terminal and 7 date bytes kept as hex text. That is 23 bytes in all.
     */
    public void read0018(byte[] resp) throws CardException {
        try {
            String str = BaseUtil.bytesToHexString(resp);
            tradeNo = (int) BaseUtil.hexToTen(str.substring(0, 4));
            overAmount = BaseUtil.hexToTen(str.substring(4, 10));
            tradeAmount = BaseUtil.hexToTen(str.substring(10, 18));
            tradeType = (int) BaseUtil.hexToTen(str.substring(18, 20));
            terminalNo = str.substring(20, 32);
            tradeDate = str.substring(32, 46);
        } catch (Exception ex) {
            throw new CardException("数据解析失败 " + ex.getMessage());
        }
    }

    @Override
    public String toString() {
        return "TradeRecord{" +
                "tradeNo=" + tradeNo +
                ", overAmount=" + overAmount +
                ", tradeAmount=" + tradeAmount +
                ", tradeType=" + tradeType +
                ", terminalNo='" + terminalNo + '\'' +
                ", tradeDate='" + tradeDate + '\'' +
                '}';
    }
}
