package app.pay.ui;

import android.view.View;

import org.json.JSONObject;

/** The user declined the status query: the payment activity ends with the result it has. */
public final class FailureCallback implements View.OnClickListener {
    public final PayPage page;
    public final JSONObject reply;

    public FailureCallback(PayPage page, JSONObject reply) {
        this.page = page;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        page.finishWithResult();
    }
}
