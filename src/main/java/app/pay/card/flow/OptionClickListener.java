/*
 * Handles a tap on an option row built by the instalment panel. The row's tag holds a JSON object:
 * either its errMsg is shown, or its action is requested with its value as parameters. Setting
 * state 7 before the request makes OrderController.handleResponse load the returned options into
 * the instalment panel.
 */
package app.pay.card.flow;

import android.text.TextUtils;
import android.view.View;

import app.pay.config.PayConfig;
import app.pay.util.JsonUtils;
import app.util.CommonUtils;

import org.json.JSONObject;

public final class OptionClickListener implements View.OnClickListener {
    private final OrderController owner;

    @Override
    public final void onClick(View v) {
        // The tag must be a JSONObject; any other tag type throws ClassCastException here.
        JSONObject data = (JSONObject) v.getTag();
        String errMsg = JsonUtils.optString(data, "errMsg");
        // A non-empty errMsg blocks the request and is only shown to the user.
        if (errMsg != null && !TextUtils.isEmpty(errMsg)) {
            this.owner.showMessage(errMsg, false);
            return;
        }

        String apiName = JsonUtils.optString(data, "action");
        String cmdStr = JsonUtils.optString(data, "value");
        OrderController ctrl = this.owner;
        // The suffix starts with a comma, so the value is treated as a run of JSON fields, for
        // example "\"a\":\"1\"" becomes "\"a\":\"1\",\"carrier_tp\":\"7\"".
        String params = CommonUtils.concatStrings(cmdStr, ",\"carrier_tp\":\"7\"");
        ctrl.state = 7;
        ctrl.payRequester.showLoading(PayConfig.PayStatus.loadingText);
        ctrl.payEngine.request(apiName, params, 0);
    }

    public OptionClickListener(OrderController owner) {
        this.owner = owner;
    }


}
