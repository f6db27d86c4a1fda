/*
 * Holds the fields read from a CPU toll card and fills them by parsing the raw bytes of three card
 * files. Callers pass each file's bytes to parseFile0002, parseFile0016 or parseFile0015. Each
 * parser turns the bytes into a hex string and cuts fields at fixed offsets, two hex characters
 * per byte, as the offsets below assume, while text fields are decoded as GBK. The three parsers
 * write separate fields, so they can run in any order, and a field not yet parsed keeps its
 * default. toString dumps every group, including fixed placeholder values, for logging.
 */
package app.protocol.card;

import androidx.annotation.NonNull;

import app.util.CommonUtils;

import com.privevia.cards.TradeRecord;

import com.app.library.tools.components.utils.DateUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * CPU卡信息（国标）
 */
public class CardInfoGuoBiao implements Serializable {
    //预置50个空字符串
    public List<String> stringList = new ArrayList<String>();

    public CardInfoGuoBiao() {
        // Pre-fills exactly 50 empty strings, so set() on any index 0 to 49 works without first
        // growing the list.
        for (int i = 0; i < 50; i++) {
            stringList.add("");
        }
    }

    /**
     * 余额
     */
    public long balance = 0;

    //****************************************
    //***********      0016文件       **********
    //****************************************

    public String file0016;

    //拥有者编号
    public int owerId = -1;
    //系统拥有者编号
    public int systemOwerId = -1;
    //姓名
    public String owerName = "";
    //身份证号
    public String owerSfz = "";
    //身份证类型
    public int owerSfzType = -1;

    //****************************************
    //***********      0002文件       **********
    //****************************************
    public String file0002;

    //****************************************
    //***********      0015文件       **********
    //****************************************
    public String file0015;

    //发卡方省份（发卡方标识前4字节，GBK解码）
    public String issuerPro = "";
    //发卡方省份 + 发卡方标识后4字节
    public String issuerString = "";
    //发卡方标识
    public String issuer = "";
    //卡类型 22:储值卡  23:记账卡
    public int cardType;
    //版本号
    public int versionNo;
    /**
     * The two hex characters of the version byte, kept beside the numeric versionNo.
     */
    public String versionNoStr = "";
    //发行区域
    public String networkNo = "";
    /**
     * Integer form of networkNo, derived in parseFile0015 and returned by getNetworkNo.
     */
    public int networkNoInt;
    //卡识别号 或者 卡内编号
    public String cardNo = "";
    //卡启用日期
    public String startTime = "";
    //卡过期日期
    public String endTime = "";
    //基本汽车牌照
    public String baseVehPlate = "";
    //车辆用户类型
    public int vehUserType;
    //基本车牌颜色
    public int baseVehPlateColor;
    //基本车型
    public int baseVehType;

    //卡号 + 发卡方标识前4字节 + 发卡方标识前4字节
    public String coefficient = "";

    /**
     * 卡应用类型，默认AA
     */
    public String applicationType = "AA";

    /**
     * 数据长度
     */
    public int dataLength = 41;  //默认41

    /**
     * 当前资费路网编号
     */
    public String feeNetworkNumber = "";

    //收费站编号
    public String stationIdString = "";

    /**
     * 最近入口时间
     */
    public String entryExitTime = "1970-01-01 00:00:00";

    /**
     * 通行状态
     */
    public int circulationStatus = 04;
    /**
     * 识别站
     */
    public String identificationStation = "";

    /**
     * 门架时间
     */
    public String portalFrameTime = DateUtil.dateToSec(new Date());

    /**
     * 车牌号码
     */
    public String vehPlate = "";

    /**
     * 实际车辆类型
     */
    public int vehicleClassType;

    //****************************************
    //***********      GB交易记录       **********
    //****************************************

    public List<TradeRecord> tradeRecords;

    /**
     * 卡类型 22=储值卡，23=记账卡
     */
    public String getCardTypeName() {
        // 0x16 and 0x17 are 22 and 23 decimal, the values noted on the cardType field; any other
        // value, including the unset 0, returns the fallback label.
        String ret = "其它";
        switch (cardType) {
            case 0x16:
                ret = "储值卡";
                break;
            case 0x17:
                ret = "记账卡";
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * 发行区划标识
     */
    public String getIssuerUpper() {
        // Throws if issuer has been set to null; it starts empty, and parseFile0015 sets it to 16
        // hex characters.
        return issuer.toUpperCase();
    }

    /** Getters of the older card-reader code. */
    public String getCardNo() {
        return cardNo;
    }

    public long getBalance() {
        return balance;
    }

    /**
     * Returns the derived integer, not the networkNo hex text.
     */
    public int getNetworkNo() {
        return networkNoInt;
    }

    public int getType() {
        return cardType;
    }

    /**
     * Returns the plate decoded from file 0015, not vehPlate.
     */
    public String getVehPlane() {
        return baseVehPlate;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Null until a caller assigns it, since no code in this class does; the elements are the
     * imported com.privevia.cards.TradeRecord, because a single-type import takes precedence over
     * the same-package class.
     */
    public List<TradeRecord> getTradeRecords() {
        return tradeRecords;
    }

    /**
     * 解析0002余额文件
     */
    public void parseFile0002(byte[] data) {
        file0002 = CommonUtils.toHex(data);
        String file0002Str = CommonUtils.toHex(data);
        if (file0002Str != null) {
            // The whole file is read as one unsigned hex number: bytes 00 00 27 10 give "00002710"
            // and a balance of 10000. More than 16 hex characters, or a value above
            // Long.MAX_VALUE, throws NumberFormatException.
            balance = Long.valueOf(file0002Str, 16);
        }
    }

    /**
     * 解析0016文件
     */
    public void parseFile0016(byte[] data) throws UnsupportedEncodingException {
        file0016 = CommonUtils.toHex(data);
        String file0016Str = CommonUtils.toHex(data);
        if (file0016Str != null) {
            // Byte 0 is owerId and byte 1 is systemOwerId.
            owerId = Integer.parseInt(file0016Str.substring(0, 2), 16);
            systemOwerId = Integer.parseInt(file0016Str.substring(2, 4), 16);
            byte[] owerNameBytes = new byte[20];
            // The name is bytes 2 to 21 copied from the raw array; trim strips leading and
            // trailing spaces and control characters such as zero padding.
            System.arraycopy(data, 2, owerNameBytes, 0, 20);
            owerName = new String(owerNameBytes, "GBK").trim();
            // Hex 44 to 108 is bytes 22 to 53, a 32-byte ID number. The ID type is byte 54, so
            // data shorter than 55 bytes throws partway, leaving the fields set before the
            // failure.
            owerSfz = new String(CommonUtils.hexToBytes(file0016Str.substring(44, 108)), "GBK").trim();
            owerSfzType = Integer.parseInt(file0016Str.substring(108, 110), 16);
        }
    }

    /**
     * 解析0015文件
     */
    public void parseFile0015(byte[] data) throws UnsupportedEncodingException {
        file0015 = CommonUtils.toHex(data);
        String file0015Str = CommonUtils.toHex(data);
        if (file0015Str != null) {
            // issuer is the hex of bytes 0 to 7. issuerPro decodes only bytes 0 to 3 as GBK text,
            // and issuerString appends the hex of bytes 4 to 7 to it.
            issuer = file0015Str.substring(0, 8 + 8);
            issuerPro = new String(CommonUtils.hexToBytes(file0015Str.substring(0, 8)), Charset.forName("GBK"));
            issuerString = issuerPro + file0015Str.substring(8, 8 + 8);
            // Byte 8 is the card type and byte 9 the version.
            cardType = Integer.parseInt(file0015Str.substring(8 + 8, 8 + 8 + 2), 16);
            versionNo = Integer.parseInt(file0015Str.substring(8 + 8 + 2, 8 + 8 + 4), 16);
            versionNoStr = file0015Str.substring(8 + 8 + 2, 8 + 8 + 4);
            // networkNo is the 8 hex characters starting at offset 20.
            networkNo = file0015Str.substring(8 + 8 + 4, 8 + 8 + 8);
            //区域号转int
            int tempNetworkNo;
            try {
                // When issuerPro is one of the six listed province names, the first byte is
                // rewritten in decimal and the remaining six characters are appended. For example,
                // "20010001" becomes "32" + "010001" = 32010001. Other issuers parse the text
                // directly as decimal.
                if ("上海".equals(issuerPro) || "江苏".equals(issuerPro) || "浙江".equals(issuerPro) || "安徽".equals(issuerPro) || "福建".equals(issuerPro) || "江西".equals(issuerPro)) {
                    tempNetworkNo = Integer.valueOf((((Integer) Integer.valueOf(networkNo.substring(0, 2), 16)).toString() + networkNo.substring(2)), 10);
                } else {
                    tempNetworkNo = Integer.valueOf(networkNo, 10);
                }
            } catch (NumberFormatException e) {
                // Hex letters make the decimal parse fail, and all 8 characters are then read as
                // hex. For another issuer, "3A010001" gives 973144065. A value above 7FFFFFFF
                // throws here, and that exception is not caught.
                tempNetworkNo = Integer.valueOf(networkNo, 16);
            }
            networkNoInt = tempNetworkNo;
            //卡识别号 或者 卡内编号
            cardNo = file0015Str.substring(8 + 8 + 8, 8 + 8 + 8 + 16);
            //卡启用日期
            startTime = file0015Str.substring(40, 40 + 8);
            //卡过期日期
            endTime = file0015Str.substring(48, 48 + 8);
            //基本汽车牌照，GBK编码
            byte[] baseVehPlateByte = new byte[12];
            // The plate is bytes 28 to 39 of the raw array, GBK-decoded and trimmed.
            System.arraycopy(data, 28, baseVehPlateByte, 0, 12);
            baseVehPlate = new String(baseVehPlateByte, "GBK").trim();
            // Byte 40; a value of 1 is stored as 0.
            vehUserType = Integer.parseInt(file0015Str.substring(80, 82), 16);
            if (vehUserType == 1) {
                vehUserType = 0;
            }

            // From version 0x40 on, byte 41 is the plate colour and byte 42 the vehicle type.
            // Earlier versions read the colour from byte 42 and leave baseVehType at its previous
            // value. Either way the data must hold at least 43 bytes, or substring throws.
            if (versionNo >= 0x40) {
                baseVehPlateColor = Integer.parseInt(file0015Str.substring(82, 84), 16);
                baseVehType = Integer.parseInt(file0015Str.substring(84, 86), 16);
            } else {
                baseVehPlateColor = Integer.parseInt(file0015Str.substring(84, 86), 16);
            }
            // The card number followed by the hex of bytes 0 to 3, repeated twice.
            coefficient = cardNo + file0015Str.substring(0, 8) + file0015Str.substring(0, 8);

            //车型
            vehicleClassType = vehUserType;
        }
    }

    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CardInfo_GuoBiao{\n");
        sb.append("[0016文件]");
        sb.append(", file0016=").append(file0016);
        sb.append(", owerId=").append(owerId);
        sb.append(", systemOwerId=").append(systemOwerId);
        sb.append(", owerName='").append(owerName).append('\'');
        sb.append(", owerSfz='").append(owerSfz).append('\'');
        sb.append(", owerSfzType=").append(owerSfzType);

        sb.append("\n[0002文件]");
        sb.append(", file0002=").append(file0002);
        sb.append(", balance=").append(balance);

        sb.append("\n[0015文件]");
        sb.append(", file0015=").append(file0015);
        sb.append(", issuerPro='").append(issuerPro).append('\'');
        sb.append(", issuerString='").append(issuerString).append('\'');
        sb.append(", issuer='").append(issuer).append('\'');
        sb.append(", cardType=").append(cardType);
        sb.append(", versionNo=").append(versionNo);
        sb.append(", versionNoStr='").append(versionNoStr).append('\'');
        sb.append(", networkNo='").append(networkNo).append('\'');
        sb.append(", networkNoInt=").append(networkNoInt);
        sb.append(", cardNo='").append(cardNo).append('\'');
        sb.append(", startTime='").append(startTime).append('\'');
        sb.append(", endTime='").append(endTime).append('\'');
        sb.append(", baseVehPlate='").append(baseVehPlate).append('\'');
        sb.append(", vehUserType=").append(vehUserType);
        sb.append(", baseVehPlateColor=").append(baseVehPlateColor);
        sb.append(", baseVehType=").append(baseVehType);
        sb.append(", coefficient='").append(coefficient).append('\'');

        // 0019 entries with no field in this class are printed as fixed null or 0 values.
        sb.append("\n[0019文件]");
        sb.append(", file0019=").append((String) null);
        sb.append(", applicationType='").append(applicationType).append('\'');
        sb.append(", dataLength=").append(dataLength);
        sb.append(", lockingType=").append(0);
        sb.append(", feeNetworkNumber='").append(feeNetworkNumber).append('\'');
        sb.append(", roadId=").append(0);
        sb.append(", stationId=").append(0);
        sb.append(", stationIdString='").append(stationIdString).append('\'');
        sb.append(", laneNo=").append(0);
        sb.append(", entryExitTime='").append(entryExitTime).append('\'');
        sb.append(", vehType=").append(0);
        sb.append(", circulationStatus=").append(circulationStatus);
        sb.append(", [旧identificationStation='").append(identificationStation).append('\'');
        sb.append(", entryOperatorNo=").append(0);
        sb.append(", entrySquadId=").append(0);
        sb.append("] , portalFrameNumber=").append(0);
        sb.append(", portalFrameTime='").append(portalFrameTime).append('\'');
        sb.append(", vehPlate='").append(vehPlate).append('\'');
        sb.append(", vehPlateColor=").append(0);
        sb.append(", axleNumber=").append(0);
        sb.append(", vehicleWeight_kg=").append(0L);
        sb.append(", vehicleClassType=").append(vehicleClassType);
        sb.append(", vehicleIdentificationStatus=").append(0);
        sb.append(", accumulatedAmountOfTransaction=").append(0L);
        sb.append('}');
        return sb.toString();
    }
}
