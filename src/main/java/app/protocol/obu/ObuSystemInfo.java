package app.protocol.obu;

import app.util.CommonUtils;

import java.io.Serializable;
import java.nio.charset.Charset;

public class ObuSystemInfo implements Serializable {

    /**
     * 发行方标识
     */
    public String issuer;

    /**
     * 协议类型
     */
    public String protocolType;

    /**
     * 行业定义
     */
    public String industryDefine;

    /**
     * 合同序列号(OBU物理卡序列号)
     */
    public String contractSerialNo;

    /**
     * 系统合同开始日期
     */
    public String contractStartDate;

    /**
     * 系统合同结束日期
     */
    public String contractEndDate;

    /**
     * obu状态标识
     */
    public String obuStatus;

    public ObuSystemInfo() {

    }

    public String getIssuerUpper() {
        return issuer.toUpperCase();
    }

    /**
     * 得到GBK解码的发行方标识（前4字节）
     */
    public String getIssuerName() {
        // Decodes the first 8 hex characters (4 bytes) of issuer as GBK. Throws if issuer is null
        // or shorter than 8 characters, which is the case when parseFields received fewer than 16
        // characters.
        String pro;
        byte[] ascii = CommonUtils.hexToBytes(issuer.substring(0, 8));
        pro = new String(ascii, Charset.forName("GBK"));
        return pro;
    }

    /**
     * Each field is cut only when the string reaches at least that field's end offset.
     * A shorter string leaves the later fields null.
     */
    public void parseFields(String data) {
        if (data.length() >= 16) {
            issuer = data.substring(0, 16);
        }
        if (data.length() >= 18) {
            protocolType = data.substring(16, 16 + 2);
        }
        if (data.length() >= 20) {
            industryDefine = data.substring(16 + 2, 16 + 2 + 2);
        }
        if (data.length() >= 36) {
            contractSerialNo = data.substring(16 + 2 + 2, 16 + 2 + 2 + 16);
        }
        if (data.length() >= 44) {
            contractStartDate = data.substring(16 + 2 + 2 + 16, 16 + 2 + 2 + 16 + 8);
        }
        if (data.length() >= 52) {
            contractEndDate = data.substring(16 + 2 + 2 + 16 + 8, 16 + 2 + 2 + 16 + 8 + 8);
        }
        if (data.length() >= 54) {
            obuStatus = data.substring(16 + 2 + 2 + 16 + 8 + 8, 16 + 2 + 2 + 16 + 8 + 8 + 2);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ObuSystemInfo{");
        sb.append("issuer='").append(issuer).append('\'');
        sb.append(", protocolType='").append(protocolType).append('\'');
        sb.append(", industryDefine='").append(industryDefine).append('\'');
        sb.append(", contractSerialNo='").append(contractSerialNo).append('\'');
        sb.append(", contractStartDate='").append(contractStartDate).append('\'');
        sb.append(", contractEndDate='").append(contractEndDate).append('\'');
        sb.append(", obuStatus='").append(obuStatus).append('\'');
        sb.append('}');
        sb.append("obuMac:").append("");
        return sb.toString();
    }
}
