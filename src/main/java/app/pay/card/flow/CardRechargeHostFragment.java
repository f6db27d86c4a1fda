/*
 * Reads a JSON object from the clicked view's tag, then either shows that object's error message
 * or sends its action and value through the presenter's pay engine with a carrier type appended.
 */
package app.pay.card.flow;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;

import app.util.CommonUtils;
import app.pay.config.PayConfig;
import app.pay.util.JsonUtils;

/**
 * Sends the action and value held in the clicked view's JSON tag, or shows its error message
 */
public final class CardRechargeHostFragment implements View.OnClickListener {
	public final CardPresenter presenter;
	
	public CardRechargeHostFragment(CardPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public final void onClick(View v) {
		JSONObject object = (JSONObject) v.getTag();
		
		String errMsg = JsonUtils.optString(object, "errMsg");
		// A non-empty errMsg takes priority: the message is shown and no request is sent.
		if (errMsg != null && !TextUtils.isEmpty(errMsg)) {
			this.presenter.showMessage(errMsg, false);
			return ;
		}
			
		String action = JsonUtils.optString(object, "action");
		String arqc = JsonUtils.optString(object, "value");
		
		// The carrier type is "10" for an spay payment and "2" otherwise; for example, a value of
		// abc gives the data abc,"carrier_tp":10.
		final String carrier_tp = this.presenter.payOrder.spayPayment ? "10" : "2";
		
		String recharge_cardData = CommonUtils.concatThreeStrings(
				arqc,
				",\"carrier_tp\":",
				carrier_tp);

		this.presenter.actionRequestCode = 7;
		this.presenter.payRequester.showProgress(PayConfig.PayStatus.loadingText);
		this.presenter.payEngine.sendRequest(action, recharge_cardData, 0);
	}
	
	
}
