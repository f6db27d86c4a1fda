// Stand-in for the UnionPay payment control (UPPayAssistEx, distributed outside Maven, not served on Maven Central): only the members this app calls.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The UnionPay payment page: no payment can be made here, so it closes at once with pay_result "cancel". */
public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        finish();
    }
}
