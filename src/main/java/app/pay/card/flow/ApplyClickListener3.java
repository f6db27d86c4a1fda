/*
 * Handles taps on the pay button that the state-102 reply builds. It drops the tap while a status
 * query is pending and requires any agreement and remember checkboxes to be ticked. It then
 * validates the card form, shows the loading dialog, moves the controller to state 101 and hands
 * the card value and collected form fields to startPay. All effects land in the shared
 * OrderController, whose handleResponse reads the 101 reply.
 */
package app.pay.card.flow;

import android.content.Context;
import android.view.View;

import app.pay.view.CardFormModel;
import app.pay.config.PayConfig;
import app.pay.widget.ItemInfo;

public final class ApplyClickListener3 implements View.OnClickListener
{
    /**
     * The controller whose public fields and methods this listener reads and changes; it is set
     * once by the constructor.
     */
    private final OrderController owner;

    @Override
    public final void onClick(View view)
    {
        // A query already in flight means a payment is being confirmed, so a second tap is
        // ignored.
        if ( this.owner.isQueryPending()) {
            return;
        }
        this.owner.cardPanel.handleBack();
        ItemInfo itemInfo;
        // Each box exists only when the session carried its info; an unticked box shows its own
        // text as the message and no request is sent.
        if ((itemInfo = this.owner.agreeBox) != null && !itemInfo.isChecked()) {
            this.owner.showMessage(this.owner.agreeBox.text, false);
            return;
        }
        ItemInfo itemInfo2;
        if ((itemInfo2 = this.owner.rememberBox) != null && !itemInfo2.isChecked()) {
            this.owner.showMessage(this.owner.rememberBox.text, false);
            return;
        }
        // Without auth info the tap does nothing, not even a message.
        if (this.owner.payOrder.authInfo != null) {
            CardFormModel.CardCheckResult cardCheckResult;
            if (!(cardCheckResult = this.owner.cardPanel.check()).isValid()) {
                this.owner.showMessage(cardCheckResult.value, false);
                return;
            }

            Context context = this.owner.context;
            new StringBuilder().append(this.owner.logPrefix)
                    .append("_apply");
            this.owner.payRequester.showLoading(PayConfig.PayStatus.loadingText);
            // Set before startPay so that the reply to the pay request is routed to case 101 of
            // handleResponse.
            this.owner.state = 101;
            // check() runs a second time here only for its value; the form was validated just
            // above.
            this.owner.startPay(this.owner.cardPanel.check().value, this.owner.collectParams());
        }
    }

    public ApplyClickListener3(OrderController owner)
    {
        this.owner = owner;
    }

}
