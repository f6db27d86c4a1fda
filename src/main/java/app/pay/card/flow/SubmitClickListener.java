/*
 * Sends the selected card choices on tap. It resets the activity and shows loading progress, then
 * gathers the selected values from the first card form and the optional second form into one
 * string. It then marks the activity not busy with state 3, and sends the wrapped session pay
 * parameters with a signature over that string and the second card item's code.
 */
package app.pay.card.flow;

import android.text.TextUtils;
import android.view.View;

import app.pay.config.PayConfig;
import app.pay.view.CardFormModel;
import app.pay.widget.ItemInfo;
import app.common.CryptoUtil;
import app.util.CommonUtils;

public final class SubmitClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public SubmitClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String selectedCardsStr;
        this.activity.resetState();
        this.activity.reporter.showProgress(PayConfig.PayStatus.loading);
        
        CardFormModel model = this.activity.cardModel;
        // Starts empty, so a missing or invalid first form contributes nothing.
        selectedCardsStr = "";

        if (model != null) {
            CardFormModel.CardCheckResult check = model.validateSelected();
            if (check.isValid()) {
                selectedCardsStr = CommonUtils.newBuilderWith("").append(check.message).toString();
            }
        }
        
        CardFormModel secondModel = this.activity.secondCardModel;
        if (secondModel != null) {
            CardFormModel.CardCheckResult check = secondModel.validateSelected();
            if (check.isValid()) {
                String secondStr = check.message;
                if (!TextUtils.isEmpty(secondStr)) {
                    // A comma is added only when both parts are non-empty: "a" and "b" give "a,b",
                    // while "" and "b" give just "b".
                    if (!TextUtils.isEmpty(selectedCardsStr)) {
                        selectedCardsStr = CommonUtils.concatStrings(selectedCardsStr, ",");
                    }
                    selectedCardsStr = CommonUtils.concatStrings(selectedCardsStr, secondStr);
                }
            }
        }
        
        this.activity.isBusyFlag = false;
        this.activity.state = 3;
        
        String wrappedBody = CryptoUtil.wrap(this.activity.session.payParams);
        ItemInfo item = this.activity.secondCardItem;
        // Stays null when there is no second card item, and is passed to sign as null.
        String param3 = null;
        if (item != null) {
            param3 = item.getCode();
        }
        
        String sign = CryptoUtil.sign("2", "1", param3, selectedCardsStr);
        // The wrapped body and the signature computed above are sent together, with 0 as the third
        // argument.
        this.activity.requester.send(wrappedBody, sign, 0);
    }

}
