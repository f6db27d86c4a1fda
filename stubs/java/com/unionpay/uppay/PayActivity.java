// Stand-in for the UnionPay payment control (PayActivity, the payment activity UPPayAssistEx opens; distributed outside Maven, not served on Maven Central): only the members this app calls.
package com.unionpay.uppay;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.pay.model.PayCallback;
import app.pay.model.PaySession;
import app.pay.ui.PageView;
import app.pay.ui.PayPage;
import app.pay.util.SecureRequestEngine;
import lib.payment.sdk.core.activity.NfcBaseActivity;

/**
 * The UnionPay payment activity. It shows the app's payment pages (page 1, then the card entry
 * page). It cannot pay: there is no UnionPay server behind its engine, so a submitted card gets
 * "the network timed out", and leaving ends with pay_result "cancel". The order's card form is
 * the one the server gives for an order with no saved card: the card number.
 */
public class PayActivity extends NfcBaseActivity {
    /** The request engine (NfcBaseActivity sets it). */
    public SecureRequestEngine l;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaySession session = engineHolder.session;
        session.tn = getIntent().getStringExtra("paydata");
        session.mode = getIntent().getStringExtra("mode");
        try {
            session.cardFormData = new JSONArray().put(new JSONObject().put("type", "pan").put("name", "pan"));
        } catch (JSONException ignored) {
        }
        addPage(contentView);
    }

    /** The page of a page id the app's pages do not build themselves: only page 1 here. */
    public PayPage d(int pageId, PayCallback callback) {
        return pageId == 1 ? new PageView(this) : null;
    }
}
