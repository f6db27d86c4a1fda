// Stand-in for the UnionPay payment control (UPPayAssistEx, distributed outside Maven, not served on Maven Central): only the members this app calls.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

/**
 * Starts the UnionPay payment page for a transaction number. The page shows the app's UnionPay pages but
 * cannot pay (no UnionPay server): leaving it answers "pay_result" = "cancel" to the caller's
 * onActivityResult (request code 10).
 */
public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int REQUEST_CODE = 10;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(context, PayActivity.class).putExtra("paydata", orderInfo).putExtra("mode", mode);
        if (context instanceof Activity) ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        else context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return PLUGIN_VALID;
    }
}
