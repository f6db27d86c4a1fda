/*
 * Opens the user protocol page for the first card item. It clears form errors, hides the soft
 * keyboard for the activity's window, then opens the item's url with its title.
 */
package app.pay.card.flow;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ProtocolClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public ProtocolClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.cardModel.clearErrors();
        InputMethodManager imm = (InputMethodManager) this.activity.hostActivity.getSystemService("input_method");
        imm.hideSoftInputFromWindow(this.activity.getWindowToken(), 0);
        new StringBuilder().append(this.activity.pageTag).append("_open_user_protocol");
        // Unlike the apply flow, this step does not check cardItem, so it must be non-null here.
        this.activity.openUrl(this.activity.cardItem.url, this.activity.cardItem.title, false, false);
    }
}
