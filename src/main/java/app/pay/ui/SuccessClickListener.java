/*
 * On click, sets the order result's status to "success" and finishes the rules page with that
 * result, as RulesPage.onBack also does.
 */
package app.pay.ui;

import android.view.View;

public final class SuccessClickListener implements View.OnClickListener {
    public final RulesPage rulesPage;

    public SuccessClickListener(RulesPage page) {
        this.rulesPage = page;
    }

    @Override
    public final void onClick(View v) {
        PayPage payPage = this.rulesPage;
        payPage.payOrder.result.status = "success";
        payPage.finishWithResult();
    }
}
