package app.support;

import android.content.Context;

import org.json.JSONObject;

import app.common.CryptoUtil;
import app.pay.model.PaySession;
import app.pay.util.JsonUtils;

/** Reading the params of a server reply into the payment session. */
public final class PayUtils {
    private PayUtils() {
    }

    /** Keeps what the reply gives for the result and the next pages. */
    public static void updateOrder(PaySession session, JSONObject params) {
        if (params == null) return;
        if (params.has("result_data")) session.resultData = JsonUtils.optString(params, "result_data");
        if (params.has("qn")) session.qnValue = JsonUtils.optString(params, "qn");
        if (params.has("sid")) session.sessionId = JsonUtils.optString(params, "sid");
        if (params.has("items")) session.items = JsonUtils.optJsonArray(params, "items");
        if (params.has("account_info")) session.accountInfo = JsonUtils.optJsonObject(params, "account_info");
    }

    /** The reply's "status" (0 when accepted); a missing reply counts as error 2. */
    public static int getErrorCode(PaySession session, JSONObject params) {
        return params == null ? 2 : params.optInt("status", 0);
    }

    public static int dpToPx(Context context, float dp) {
        return CryptoUtil.dpToPx(context, dp);
    }
}
