/*
 * Holds one payment result; status starts as "00" and the other text fields start empty, so none
 * is null.
 */
package lib.payment.sdk.core.activity;

public final class PaymentInfo
{
    public int code;
    public String title;
    public String status;
    public String message;
    public String reference;
    public String detail;
    
    public PaymentInfo()
    {
    	status = "00";
    	message = "";
    	reference = "";
    	title = "";
    	detail = "";
    }
}
