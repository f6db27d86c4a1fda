/*
 * Checks the bind page's card form on click; an invalid result shows its value as a message and
 * stops, while a valid one blocks back navigation, sets pendingAction to 5, shows the loading text
 * and hands "bindcardrules" with the checked value to the engine.
 */
package app.pay.ui;

import android.view.View;

import app.pay.config.PayConfig;
import app.pay.view.CardFormModel;

public final class BindRulesClickListener implements View.OnClickListener {
    public final CardPayPage bindPage;

    public BindRulesClickListener(CardPayPage page) {
        this.bindPage = page;
    }

    @Override
    public final void onClick(View v) {
        CardFormModel.CardCheckResult cardResult;
        // A page without a card form ignores the click entirely.
        if (this.bindPage.cardForm != null) {
            cardResult = this.bindPage.cardForm.check();
            if (!cardResult.isValid()) {
                this.bindPage.showMessage(cardResult.value, false);
                return;
            }
            this.bindPage.backEnabled = false;
            this.bindPage.pendingAction = 5;
            this.bindPage.payRequester.showLoading(PayConfig.PayStatus.loadingText);
            this.bindPage.payEngine.b("bindcardrules", cardResult.value, 0);
        }
    }
}
