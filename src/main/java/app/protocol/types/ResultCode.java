/*
 * Outcome codes whose Chinese messages are returned by toString; WxProtocol sets only the two
 * PROTOCOL_CODE values.
 */
package app.protocol.types;

public enum ResultCode {
    PROTOCOL_CODE_FAIL("协议编码失败"),
    PROTOCOL_CODE_SUCCESS("协议编码成功"),
    OPERATOR_SUCCESS("成功"),
    OPERATION_FAIL("失败");

    public final String message;

    @Override
    public String toString() {
        return message;
    }

    ResultCode(String message) {
        this.message = message;
    }
}
