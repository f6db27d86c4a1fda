package app.pay.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import lib.payment.sdk.core.activity.PaymentInfo;

/**
 * The state of one payment: what the server sent for the order (texts, items, card form, card
 * list), what the user chose and typed, and the result reported to the caller (paymentInfo).
 */
public final class PaySession {
    public static boolean active;
    public static boolean locked;
    public static boolean darkThemeOverride;
    public static PayCallback currentCallback;

    /** The result handed back to the caller when the payment activity finishes. */
    public PaymentInfo paymentInfo = new PaymentInfo();
    /** The outcome of a rules / agreement step, kept apart from the payment result. */
    public PaymentInfo result = new PaymentInfo();
    public String tn;
    public String mode;
    public boolean darkTheme;
    public boolean enabled = true;
    public boolean forceWeb;
    public boolean skipCards;
    public boolean notifyEnabled;
    public int accountType;
    public int selectedIndex;
    public String topNotice, bottomNotice, webNotice, webTitle, webUrl, termsUrl, returnUrl;
    public String notifyUrl, notifyMsg, resultData, qnValue, sessionId, secret, cmdKey;
    public String submitKey, submitValue;
    public String rulesTitle, rulesHeader, rulesText;
    public String queryParam1, queryParam2, queryParam3, queryParam4;
    public JSONArray items;
    public JSONObject extraInfo;
    public JSONArray cardFormData;
    public JSONObject accountInfo;
    public JSONArray openRules;
    public List<CardInfo2> cardList;
}
