/*
 * On click, calls submitInput on the owner page of the given ChoicePage adapter, passing an empty
 * title and the stored message with both flags false.
 */
package app.pay.ui;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final String message;
    public final ChoicePage.ItemAdapter outer;
    public final int requestCode;
    public final String title;

    public DialogClickListener(ChoicePage.ItemAdapter outer, int requestCode, String title, String message) {
        this.outer = outer;
        this.requestCode = requestCode;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        this.outer.owner.submitInput("", this.message, false, false);
    }
}
