package app.pay.ui;

import android.view.View;

/** Leaving the web pay page was confirmed: back to the page below it. */
public final class ExitConfirmListener implements View.OnClickListener {
    public final WebPayPage page;

    public ExitConfirmListener(WebPayPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.popPage();
    }
}
