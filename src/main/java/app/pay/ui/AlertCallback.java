package app.pay.ui;

import android.view.View;

/** The OK of an error alert: after a failed payment (finish) it ends the payment activity. */
public final class AlertCallback implements View.OnClickListener {
    public final PayPage page;
    public final boolean finish;

    public AlertCallback(PayPage page, boolean finish) {
        this.page = page;
        this.finish = finish;
    }

    @Override
    public void onClick(View v) {
        if (finish) page.finishWithResult();
    }
}
