package app.pay.ui;

import android.content.Context;

import app.pay.config.PayConfig;

/** Page 5: the payment failed; OK reports "fail" to the caller. */
public final class FailurePage extends NoticePage {
    public FailurePage(Context context) {
        super(context, null, 5);
    }

    public String getTitle() { return PayConfig.PayStatus.titleText; }

    public String getMessageText() {
        return isNotEmpty(this.respMessage) ? this.respMessage : PayConfig.PayStatus.msgPayError;
    }

    public String getButtonText() { return PayConfig.PayStatus.okText; }

    public void onButton() {
        this.payOrder.paymentInfo.message = "fail";
        finishWithResult();
    }

    @Override
    public void onBack() { onButton(); }
}
