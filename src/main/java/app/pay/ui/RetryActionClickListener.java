/*
 * Any click calls onBack on the card pay page it was built with, whatever view was clicked.
 */
package app.pay.ui;

import android.view.View;

public final class RetryActionClickListener implements View.OnClickListener {
    public final CardPayPage payPage;

    public RetryActionClickListener(CardPayPage page) {
        this.payPage = page;
    }

    @Override
    public final void onClick(View v) {
        this.payPage.onBack();
    }
}
