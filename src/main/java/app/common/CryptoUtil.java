package app.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import com.privevia.linechart.ConvertUtil;

import app.pay.model.PaySession;
import app.pay.util.JsonUtils;

/** Helpers of the payment pages: sizes, item rows, reply checks, hex. */
public final class CryptoUtil {
    private CryptoUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return ConvertUtil.dp2px(context, dp);
    }

    /**
     * A stored size in dp comes back in pixels. Values below zero are colours (alpha set) and come
     * back unchanged.
     */
    public static int resolve(Context context, int value) {
        return value < 0 ? value : dpToPx(context, value);
    }

    /** Rows label / value for items[from, to): each item is {"label": .., "value": ..}. */
    public static LinearLayout buildRow(Context context, JSONArray items, int from, int to) {
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = from; i < to && items != null && i < items.length(); i++) {
            JSONObject item = (JSONObject) JsonUtils.getObjectAt(items, i);
            if (item == null) continue;
            LinearLayout row = new LinearLayout(context);
            TextView label = new TextView(context);
            label.setText(JsonUtils.optString(item, "label"));
            label.setTextColor(0xFF666666);
            TextView value = new TextView(context);
            value.setText(JsonUtils.optString(item, "value"));
            value.setTextColor(0xFF333333);
            value.setGravity(Gravity.RIGHT);
            row.addView(label, new LinearLayout.LayoutParams(0, -2, 0.4f));
            row.addView(value, new LinearLayout.LayoutParams(0, -2, 0.6f));
            rows.addView(row);
        }
        return rows;
    }

    /**
     * A reply that carries a "query" object asks the user to confirm a status query: its title,
     * message and button labels go to the session for the dialog.
     */
    public static boolean checkResponse(PaySession session, JSONObject reply) {
        JSONObject query = JsonUtils.optJsonObject(reply, "query");
        if (query == null) return false;
        session.queryParam1 = JsonUtils.optString(query, "title");
        session.queryParam2 = JsonUtils.optString(query, "msg");
        session.queryParam3 = JsonUtils.optString(query, "ok");
        session.queryParam4 = JsonUtils.optString(query, "cancel");
        return true;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xFF));
        return sb.toString();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
