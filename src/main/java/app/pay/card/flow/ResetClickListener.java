/*
 * Tapping resets the payment activity through resetState, then sets its state field to 0.
 */
package app.pay.card.flow;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public ResetClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.resetState();
        this.activity.state = 0;
    }
}
