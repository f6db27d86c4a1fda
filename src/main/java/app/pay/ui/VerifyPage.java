package app.pay.ui;

import android.content.Context;

import app.pay.config.PayConfig;
import app.pay.model.PayCallback;

/** Page 13: the card was accepted; the user confirms to go on with the payment (page 6). */
public final class VerifyPage extends NoticePage {
    public VerifyPage(Context context, PayCallback callback) {
        super(context, callback, 13);
    }

    public String getTitle() { return PayConfig.PayStatus.bindCardTitle; }

    public String getMessageText() { return isNotEmpty(this.respMessage) ? this.respMessage : ""; }

    public String getButtonText() { return PayConfig.PayStatus.nextStepText; }

    public void onButton() { openPage(6, this.callback); }
}
