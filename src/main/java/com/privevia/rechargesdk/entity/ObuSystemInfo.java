/*
 * Holds the system-information fields read from an OBU. They are filled either by parseSystemInfo,
 * which cuts one hex string at fixed offsets, or by the setters. getShowInfo and toString format
 * them for display and logging. The offsets are issuer 0–16, protocol type 16–18, industry
 * definition 18–20, contract serial 20–36, start date 36–44, end date 44–52 and status 52–54.
 */
package com.privevia.rechargesdk.entity;

import com.privevia.rechargesdk.util.HexUtil;

import java.nio.charset.Charset;

public class ObuSystemInfo {
    private String issuer;         //发卡方标识              16
    private String protocolType;   //协约类型                2
    private String industryDefine; //业内定义                2
    private String contractSerialNo;//合同序列号              16
    private String contractStartDate;//合同签署日期           8
    private String contractEndDate;//合同过期日期             8
    private String obuStatus;      //拆卸状态               2

    public String getContractEndDate() {
        return contractEndDate;
    }

    public String getContractSerialNo() {
        return contractSerialNo;
    }

    public String getContractStartDate() {
        return contractStartDate;
    }

    public String getIndustryDefine() {
        return industryDefine;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getObuStatus() {
        return obuStatus;
    }
    /**
     * Only an exact "00" counts as removed; any other value, null included, reads as normal.
     */
    public String getObuStatusString() {
        if("00".equals(obuStatus)) {
            return "已拆卸";
        }
        return "正常";
    }

    public String getProtocolType() {
        return protocolType;
    }

    /**
     * Prints the raw obuStatus code, not the text from getObuStatusString. Unset fields appear as
     * "null", and every line, the last included, ends in a newline.
     */
    public String getShowInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("发卡方标识：");
        builder.append(issuer);
        builder.append("\n");
        builder.append("协约类型：");
        builder.append(protocolType);
        builder.append("\n");
        builder.append("业内定义：");
        builder.append(industryDefine);
        builder.append("\n");
        builder.append("合同序列号：");
        builder.append(contractSerialNo);
        builder.append("\n");
        builder.append("合同签署日期：");
        builder.append(contractStartDate);
        builder.append("\n");
        builder.append("合同过期日期：");
        builder.append(contractEndDate);
        builder.append("\n");
        builder.append("拆卸状态：");
        builder.append(obuStatus);
        builder.append("\n");
        return builder.toString();
    }

    /**
     * Each field before the last is set only when s is strictly longer than that field's end
     * offset; the last is set when s holds all 54 characters. Fields that are not reached keep
     * their earlier value, which is null on a new object. A null s throws.
     */
    public void parseSystemInfo(String s) {
        // Exactly 16 characters is not enough, because the test is strict. A 17-character string
        // sets only issuer.
        if (s.length() > 16) {
            issuer = s.substring(0, 16);
            // Only the first 8 characters are turned into bytes and decoded as GB2312 text; the
            // last 8 characters of the issuer are appended unchanged.
            byte[] bytes = HexUtil.hexStringToBytes(issuer.substring(0, 8));
            String str = new String(bytes, Charset.forName("GB2312"));
            issuer = str + issuer.substring(8, 16);
        }
        if (s.length() > 18) {
            protocolType = s.substring(16, 18);
        }
        if(s.length()>20){
            industryDefine = s.substring(18, 20);
        }
        if(s.length()>36){
            contractSerialNo = s.substring(20, 36);
        }
        if(s.length()>44){
            contractStartDate = s.substring(36, 44);
        }
        // Worked example: a 52-character string stops here without setting the end date (52 is not
        // greater than 52), so contractEndDate and obuStatus both keep their old values.
        if(s.length()>52){
            contractEndDate = s.substring(44, 52);
        }
        // Uses >= instead of >, so a string of exactly 54 characters fills every field.
        if(s.length()>=54){
            obuStatus = s.substring(52, 54);
        }

    }

    public void setContractEndDate(String contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    public void setContractSerialNo(String contractSerialNo) {
        this.contractSerialNo = contractSerialNo;
    }

    public void setContractStartDate(String contractStartDate) {
        this.contractStartDate = contractStartDate;
    }

    public void setIndustryDefine(String industryDefine) {
        this.industryDefine = industryDefine;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setObuStatus(String obuStatus) {
        this.obuStatus = obuStatus;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    @Override
    public String toString() {
        return "ObuSystemInfo{" +
                "issuer='" + issuer + '\'' +
                ", protocolType='" + protocolType + '\'' +
                ", industryDefine='" + industryDefine + '\'' +
                ", contractSerialNo='" + contractSerialNo + '\'' +
                ", contractStartDate='" + contractStartDate + '\'' +
                ", contractEndDate='" + contractEndDate + '\'' +
                ", obuStatus='" + obuStatus + '\'' +
                '}';
    }
}
