/*
 * Holds whether an extra operation is requested and an integer operation type for it.
 * ProtocolResult gives each new result a (false, 0) instance, and toString prints both fields.
 */
package app.protocol.core.model;

public class ExtraOperation {

    /** 是否有额外操作 */
    public boolean requestExtraOperations;

    public ExtraOperation(boolean requestExtraOperations, int extraOperationsType) {
        this.requestExtraOperations = requestExtraOperations;
        this.extraOperationsType = extraOperationsType;
    }

    /** 操作类型 */
    public int extraOperationsType;

    @Override
    public String toString() {
        return "ExtraOperation{" +
                "requestExtraOperations=" + requestExtraOperations +
                ", extraOperationsType=" + extraOperationsType +
                '}';
    }
}
