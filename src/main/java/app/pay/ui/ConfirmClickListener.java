/*
 * Handles the bind page's confirm click. It marks confirmState as 1 so the page's onResponse will
 * act, then checks the card form. On success it blocks back, shows loading and hands the checked
 * value to the engine; otherwise it shows the failure message.
 */
package app.pay.ui;

import android.view.View;

import app.pay.config.PayConfig;
import app.pay.view.CardFormModel;

public final class ConfirmClickListener implements View.OnClickListener {
    public final CardBindPage cardPage;

    public ConfirmClickListener(CardBindPage page) {
        this.cardPage = page;
    }

    @Override
    public final void onClick(View v) {
        CardFormModel.CardCheckResult result;
        this.cardPage.confirmState = 1;
        result = this.cardPage.cardView.check();
        if (result.isValid()) {
            this.cardPage.backEnabled = false;
            this.cardPage.payRequester.showLoading(PayConfig.PayStatus.loadingText);
            this.cardPage.payEngine.g(result.value);
            return;
        }
        this.cardPage.showMessage(result.value, false);
    }
}
