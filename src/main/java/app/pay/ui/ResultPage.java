package app.pay.ui;

import android.content.Context;

import app.pay.config.PayConfig;

/** Page 8: the payment's outcome as the server reported it; OK returns it to the caller. */
public final class ResultPage extends NoticePage {
    public ResultPage(Context context) {
        super(context, null, 8);
    }

    public String getTitle() { return PayConfig.PayStatus.titleText; }

    public String getMessageText() {
        String data = this.payOrder.resultData;
        return isNotEmpty(data) ? data : this.payOrder.paymentInfo.message;
    }

    public String getButtonText() { return PayConfig.PayStatus.okText; }

    public void onButton() { finishWithResult(); }

    @Override
    public void onBack() { finishWithResult(); }
}
