/*
 * Maps status-word strings returned by a card or by the Bluetooth link to named constants with
 * Chinese descriptions. Card responses are keyed by two hex bytes, sw1 and sw2, while link-level
 * codes carry only sw1 and get sw2 "XX". parseStatus scans the constants in declaration order and
 * returns the first one that fits, falling back to UNDEFINED or BLE_UNDEFINED. For the 61 and 6C
 * families it writes the actual second byte into the shared constant, so toString then reports
 * that byte.
 */
package app.bluetooth.status;

import androidx.annotation.NonNull;

public enum ProtocolResultStatus {
    /**
     * The "XX" here marks a variable second byte that parseStatus fills in from the response.
     */
    NORMAL_TREATMENT("61","XX", "正常处理或还有XX字节需要返回"),
    NO_INFORMATION_AVAILABLE("62","00", "无信息提供"),
    FILE_LENGTH_LESS_THAN_MINIMUM("62","81", "文件长度<Le或回送的数据有错"),
    INVALID_SELECT_FILE("62","83", "选择的文件无效"),
    FCI_NOT_MATCH_P2("62","84", "FCI 格式与 P2 指定的不符"),
    AUTHENTICATION_FAILED("63","00", "认证失败"),
    VALIDATION_FAILED_0_ATTEMPTS_LEFT("63","C0", "验证失败，还剩下 0 次尝试机会"),
    VALIDATION_FAILED_1_ATTEMPTS_LEFT("63","C1", "验证失败，还剩下 1 次尝试机会"),
    VALIDATION_FAILED_2_ATTEMPTS_LEFT("63","C2", "验证失败，还剩下 2 次尝试机会"),
    VALIDATION_FAILED_3_ATTEMPTS_LEFT("63","C3", "验证失败，还剩下 3 次尝试机会"),
    STATUS_FLAG_NOT_CHANGE("64","00", "状态标志位未变"),
    MEMORY_ERROR("65","81", "内存错误"),
    LENGTH_ERROR("67","00", "长度错误"),
    SECURITY_MESSAGE_NOT_SUPPORTED("68","82", "不支持安全报文"),
    CANT_HANDLE_IT("69","00", "不能处理"),
    COMMAND_NOT_ACCEPTED_INVALID_STATE("69","01", "命令不接受（无效状态）"),
    COMMAND_INCOMPATIBLE_WITH_STRUCTURE("69","81", "命令与文件结构不相容"),
    SAFETY_STATUS_NOT_SATISFIED("69","82", "不满足安全状态"),
    VALIDATION_METHOD_LOCKING("69","83", "验证方法锁定"),
    INVALID_REFERENCE_DATA("69","84", "引用数据无效（未申请随机数）"),
    CONDITIONS_NOT_SATISFIED("69","85", "使用条件不满足"),
    COMMAND_EXECUTION_NOT_MET_NOT_CURRENT_EF("69","86", "不满足命令执行的条件:没有选择当前文件"),
    SECURITY_MESSAGE_DATA_ITEM_LOST("69","87", "安全报文数据项丢失"),
    INCORRECT_SECURITY_INFO_DATA_OBJECT("69","88", "安全信息数据对象（MAC和加密）不正确"),
    INCORRECT_DATA_FIELD_PARAMETERS("6A","80", "数据域参数不正确"),
    FEATURE_NOT_SUPPORTED("6A","81", "功能不支持"),
    NO_FILES_FOUND("6A","82", "未找到文件"),
    RECORD_NOT_FOUND("6A","83", "未找到记录"),
    NOT_ENOUGH_STORAGE_SPACE("6A","84", "文件中存储空间不够"),
    P1_AND_P2_ARE_INCORRECT("6A","86", "P1 和 P2 参数不正确"),
    REFERENCE_DATA_NOT_FOUND("6A","88", "引用数据找不到或未找到密钥数据"),
    PARAMETER_ERROR_OFFSET_ADDRESS_EXCEEDS_EF("6B","00", "参数错误（偏移地址超出了当前文件范围）"),
    LENGTH_ERROR_LE_ERROR("6C","XX", "长度错误（Le 错误；'XX'为实际长度）"),
    DATA_IS_INVALID("6F","00", "数据无效"),
    SUCCESS("90","00", "成功执行，无错误"),
    INSUFFICIENT_AMOUNT("93","01", "金额不足"),
    MAC_INVALID("93","02", "MAC 无效"),
    APPLY_PERMANENT("93","03", "应用永久锁住"),
    INSUFFICIENT_AMOUNT_TWO("94","01", "金额不足"),
    TRANSACTION_COUNTER_REACHES_MAXIMUM("94","02", "交易计数器到达最大值"),
    KEY_INDEX_NOT_SUPPORTED("94","03", "密钥索引不支持"),
    REQUIRED_MAC_NOT_AVAILABLE("94","06", "所需 MAC 不可用"),
    UNSUPPORTED_CLASS_CLA_ERROR("6E","00", "不支持的类：CLA 错"),
    UNSUPPORTED_INSTRUCTION_CODE("6D","00", "不支持的指令代码"),
    RECEIVING_COMMUNICATION_TIMEOUT("66","00", "接收通讯超时"),
    RECEIVE_CHARACTER_PARITY_ERROR("66","01", "接收字符奇偶错"),
    CHECK_SUM_NOT_CORRECT("66","02", "校验和不对"),
    NO_FCI_CURRENT_DF_FILE("66","03", "当前 DF 文件无 FCI"),
    NO_SF_OR_KF_UNDER_CURRENT_DF("66","04", "当前 DF 下无 SF 或 KF"),
    CONDITIONS_NOT_SATISFIED_DISASSEMBLY_HAVE_BEEN_0("69","85", "使用条件不满足，拆卸次数已经为0"),
    ASSEMBLE_FAIL("99","96", "组装指令失败"),
    ANALYSIS_FAIL("99","97", "数据解析失败"),
    FAIL("99","98", "失败"),
    UNDEFINED("99","99", "未定义状态"),


    /**
     * Link-level codes from here on use the two-argument constructor, so their sw2 is "XX" and a
     * two-character input such as "81" finds them.
     */
    COMMUNICATION_TIMEOUT ("81","通信超时"),
    COMMUNICATION_TIMEOUT_TWO ("83","通信超时"),
    COMMUNICATION_ERROR_TIME ("91","通信错时"),

    DATA_PACKET_ERROR ("93","数据分包错误"),
    CARD_TYPE_ERROR ("A0","卡类型错误"),
    OTHER_ERROR ("A1","其它错误"),
    EXECUTION_FAILED("CF","执行失败"),
    COMPARISON_ERROR("E1","比较错误(验签未通过)"),
    UNSUPPORTED_COMMAND("E2","不支持的命令/无效命令"),
    CANNOT_READ_CARD("E3","无法读取卡片/或写入命令"),
    VALIDATION_ERROR("EC","验证错误"),
    WRONG_NUMBER_OF_BITS_RECEIVED("F0","收到的位数错误"),
    BYTE_RECEIVED_ERROR("F5","收到的字节错误"),
    BCC_ERROR("F6","BCC错误"),
    CRC_ERROR("F7","CRC错误"),
    FIFO_ERROR("F8","FIFO错误"),
    PARITY_ERROR("FA","奇偶校验错误"),
    BIT_CONFICT_ERROR("FB","位冲突错误"),
    NO_RESPONSE_ERROR("FC","无应答错误"),
    ACCESS_TIMEOUT("FD","无应答错误"),
    DATA_LENGTH_ERROR("FF","数据长度错误"),
    BLE_UNDEFINED("XX","未定义错误"),
    BLE_SUCCESS("00","正确无错误");

    /**
     * Public and not final: parseStatus itself rewrites sw2 and text, so values read later reflect
     * the most recent 61 or 6C response it handled.
     */
    public String sw1;
    public String sw2;
    public String text;

  // 构造函数
    ProtocolResultStatus(String sw1 ,String text) {
        this.sw1 = sw1;
        this.sw2 = "XX";
        this.text = text;
    }

    ProtocolResultStatus(String sw1, String sw2, String text) {
        this.sw1 = sw1;
        this.sw2 = sw2;
        this.text = text;
    }

    // 根据返回值查询其对应的枚举变量
    public static ProtocolResultStatus parseStatus(@NonNull String s) {
        ProtocolResultStatus pkdProtocolStatus = ProtocolResultStatus.UNDEFINED;
        if (s.length() < 4) { // 两位返回值为内部ble转译的
            if (s.length()==2) {
                // First match in declaration order wins: "93" returns DATA_PACKET_ERROR, because
                // the 93 card codes carry a concrete sw2.
                for (ProtocolResultStatus status : ProtocolResultStatus.values()) {
                    if (status.sw1.equalsIgnoreCase(s) &&
                            status.sw2.equalsIgnoreCase("XX")) {
                        pkdProtocolStatus = status;
                        break;
                    }
                    // Reached only on a non-matching constant, and a later match breaks out after
                    // replacing it, so an unmatched code such as "77" ends as BLE_UNDEFINED rather
                    // than UNDEFINED.
                    pkdProtocolStatus = ProtocolResultStatus.BLE_UNDEFINED;
                }
            }
        } else { // 根据四位返回值查询其对应的枚举变量
            // The first constant whose sw1 and sw2 both match wins, for example "9000" gives
            // SUCCESS; when none does and the code is not 61 or 6C, the result stays UNDEFINED, as
            // for "6A99".
            for (ProtocolResultStatus status : ProtocolResultStatus.values()) {
                if (status.sw1.equalsIgnoreCase(s.substring(0, 2))) {
                    if (status.sw2.equalsIgnoreCase(s.substring(2, 4))) {
                        pkdProtocolStatus = status;
                        break;
                    // 特殊化两种 61和6C
                    } else if("61".equalsIgnoreCase(s.substring(0, 2))) {
                        // The write goes to the shared enum constant, so every holder of
                        // NORMAL_TREATMENT sees the new byte.
                        status.sw2 = s.substring(2, 4);
                        status.text = new StringBuilder()
                                .append("正常处理或还有0x")
                                .append(status.sw2)
                                .append("字节需要返回")
                                .toString();
                        pkdProtocolStatus = status;
                        break;
                    } else if("6C".equalsIgnoreCase(s.substring(0, 2))) {
                        status.sw2 = s.substring(2, 4);
                        status.text = new StringBuilder()
                                .append("长度错误（Le 错误；0x")
                                .append(status.sw2)
                                .append("为实际长度")
                                .toString();
                        pkdProtocolStatus = status;
                        break;
                    }
                }
            }
        }
        return pkdProtocolStatus;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the current field values, so the 61 and 6C constants show the byte written by
        // parseStatus rather than "XX" once one has been parsed.
        return new StringBuilder()
                .append("ProtocolResultStatus{sw1='").append(this.sw1).append('\'')
                .append(", sw2='").append(this.sw2).append('\'')
                .append(", text='").append(this.text).append('\'')
                .append('}')
                .toString();
    }
}
