/*
 * Handles the apply tap on the payment page. It ignores the tap while the activity is busy, then
 * checks the card form and any card items and shows the first failing message. Only when every
 * check passes does it show loading progress and pass the chosen card, form data and extras to
 * PaymentActivity.submit.
 */
package app.pay.card.flow;

import android.view.View;

import app.pay.config.PayConfig;
import app.pay.model.CardInfo2;
import app.pay.model.PaySession;
import app.pay.view.CardFormModel;

public final class ApplyClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public ApplyClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PaymentActivity activity = this.activity;

        // Returning early while busy keeps a second submission from starting on top of one already
        // under way.
        if (activity.isBusy()) {
            return;
        }

        // Old errors are cleared first, so only messages from this round of checks are shown.
        activity.cardModel.clearErrors();
        CardFormModel.CardCheckResult check = activity.cardModel.validate();

        if (!check.isValid()) {
            activity.showError(check.message, false);
            return;
        }

        // Card items are optional: a null item is skipped, but an incomplete one stops the submit
        // with its own message.
        if (activity.cardItem != null && !activity.cardItem.isComplete()) {
            activity.showError(activity.cardItem.errorMessage, false);
            return;
        }

        if (activity.secondCardItem != null && !activity.secondCardItem.isComplete()) {
            activity.showError(activity.secondCardItem.errorMessage, false);
            return;
        }

        activity.reporter.showProgress(PayConfig.PayStatus.loading);
        new StringBuilder().append(activity.pageTag).append("_apply");

        PaySession session = activity.session;
        // When useSelectedCard is false the card is read from the list at selectedIndex, so that
        // index must be in range.
        CardInfo2 cardInfo = session.useSelectedCard
                ? session.selectedInfo
                : session.cards.get(session.selectedIndex);
        
        CardFormModel model = session.useSelectedCard
                ? activity.cardModel
                : activity.cardModel;
        
        // The form is validated again and the message of that fresh result is sent as the third
        // argument.
        PaymentActivity.submit(activity, cardInfo, model.validate().message, PaymentActivity.buildExtras(activity));
    }

}
