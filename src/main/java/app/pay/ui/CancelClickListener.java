/*
 * On click, passes the configured terms title and the order's termsUrl to submitInput on the card
 * pay page, with both boolean flags false.
 */
package app.pay.ui;

import android.view.View;

import app.pay.config.PayConfig;

public final class CancelClickListener implements View.OnClickListener {
    public final CardPayPage page;

    public CancelClickListener(CardPayPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        PayPage payPage = this.page;
        String title = PayConfig.PayStatus.termsTitle;
        payPage.submitInput(title, payPage.payOrder.termsUrl, false, false);
    }
}
