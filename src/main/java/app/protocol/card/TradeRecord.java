/*
 * Serializable holder for one card transaction record: sequence number, balance, amount, type,
 * terminal and time, all public fields that callers set directly. toString prints them for
 * logging.
 */
package app.protocol.card;

import java.io.Serializable;

public class TradeRecord implements Serializable {

    /**
     * 交易序号
     */
    public int tradeNo;

    /**
     * 卡片余额
     */
    public long overAmount;

    /**
     * 交易金额
     */
    public long tradeAmount;

    /**
     * 交易类型
     */
    public int tradeType;

    /**
     * 终端号
     */
    public String terminalNo;

    /**
     * 交易时间
     */
    public String tradeDate;

    /**
     * Sets only the type; every other field keeps its Java default of 0 or null.
     */
    public TradeRecord(int tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * Leaves every field at its default, so tradeType is 0.
     */
    public TradeRecord() {
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TradeRecord{");
        sb.append("tradeNo=").append(tradeNo);
        sb.append(", overAmount=").append(overAmount);
        sb.append(", tradeAmount=").append(tradeAmount);
        sb.append(", tradeType=").append(tradeType);
        sb.append(", terminalNo='").append(terminalNo).append('\'');
        sb.append(", tradeDate='").append(tradeDate).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
