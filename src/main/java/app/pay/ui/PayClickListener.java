/*
 * Runs the card payment on click through a chain of checks: card form, agreement box, then the
 * optional extra form. Any failing check shows a message and stops. The card value and any
 * security code go to payingMessage with fixed arguments. Its result becomes the body of the
 * engine's request object, a one-entry header map holds "sid", and "pay" is passed to the engine.
 */
package app.pay.ui;

import android.view.View;

import app.pay.config.PayConfig;
import app.pay.view.CardFormModel;
import app.util.CommonUtils;

import com.unionpay.mobile.android.nocard.utils.UPPayEngine;

import java.util.HashMap;

public final class PayClickListener implements View.OnClickListener {
    public final CardPayPage payPage;

    public PayClickListener(CardPayPage page) {
        this.payPage = page;
    }

    @Override
    public final void onClick(View v) {
        // A click while a query is still pending is dropped before any check runs.
        if (this.payPage.isQueryPending()) {
            return;
        }
        this.payPage.cardForm.prepareSubmit();
        CardFormModel.CardCheckResult cardResult = this.payPage.cardForm.check();
        if (!cardResult.isValid()) {
            this.payPage.showMessage(cardResult.value, false);
            return;
        }
        // With no agreement box this step is skipped; an unchecked box shows its uncheckedTip.
        if (this.payPage.agreementBox != null && !this.payPage.agreementBox.isChecked()) {
            this.payPage.showMessage(this.payPage.agreementBox.uncheckedTip, false);
            return;
        }
        // Stays empty when there is no extra form, so nothing is appended below.
        String securityCode = "";
        if (this.payPage.extraForm != null) {
            CardFormModel.CardCheckResult securityResult = this.payPage.extraForm.check();
            if (!securityResult.isValid()) {
                this.payPage.showMessage(securityResult.value, false);
                return;
            }
            securityCode = securityResult.value;
        }
        String cardSuffix = cardResult.value;
        // The security code is added only when non-empty; the card value, "," and the code then go
        // to concatThreeStrings.
        if (PayPage.isNotEmpty(securityCode)) {
            cardSuffix = CommonUtils.concatThreeStrings(cardSuffix, ",", securityCode);
        }
        this.payPage.payRequester.showLoading(PayConfig.PayStatus.loadingText);
        String prefix = this.payPage.logPrefix;
        new StringBuilder().append(prefix).append("_apply");
        this.payPage.backEnabled = false;
        this.payPage.pendingAction = 3;
        this.payPage.payRequester.showLoading(PayConfig.PayStatus.loadingText);
        UPPayEngine engine = this.payPage.payEngine;
        String mainSignature = engine.payingMessage(engine.i, "1", "2", "yes", cardSuffix, UPPayEngine.f());
        engine.a_4.setBody(mainSignature);
        // Capacity 1 fits the single sid entry, and this map replaces the request's headers.
        HashMap<String, String> postData = new HashMap<>(1);
        postData.put("sid", engine.b_4);
        engine.a_4.headers = postData;
        engine.h("pay");
    }
}
