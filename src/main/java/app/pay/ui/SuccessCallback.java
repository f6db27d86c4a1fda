package app.pay.ui;

import android.view.View;

import org.json.JSONObject;

import app.pay.config.PayConfig;

/** The user agreed to query the order's status: the query goes to the server. */
public final class SuccessCallback implements View.OnClickListener {
    public final PayPage page;
    public final JSONObject reply;

    public SuccessCallback(PayPage page, JSONObject reply) {
        this.page = page;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        page.payRequester.showLoading(PayConfig.PayStatus.loadingText);
        page.payEngine.b("query", reply == null ? "" : reply.toString(), 0);
    }
}
