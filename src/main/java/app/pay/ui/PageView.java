package app.pay.ui;

import android.content.Context;

import app.pay.config.PayConfig;
import lib.payment.sdk.core.activity.NfcBaseActivity;

/**
 * Page 1, the payment activity's first view: the order (items, notices) with the button that
 * opens the card-entry page. Back here cancels the payment: the caller is told "cancel".
 */
public final class PageView extends NoticePage {
    public NfcBaseActivity host;

    public PageView(Context context) {
        super(context, null, 1);
        this.host = (NfcBaseActivity) context;
    }

    public String getTitle() { return PayConfig.PayStatus.titleText; }

    public String getMessageText() { return isNotEmpty(this.payOrder.bottomNotice) ? "" : PayConfig.PayStatus.bindCardTitle; }

    public String getButtonText() { return PayConfig.PayStatus.nextStepText; }

    public void onButton() { startPage(12, false, false); }

    /** After an activity result the page on top of the stack (or this one) is shown again. */
    public void refresh() {
        if (host != null && (host.pageStack == null || host.pageStack.isEmpty())) host.setContentView(this);
    }

    @Override
    public void onBack() {
        this.payOrder.paymentInfo.message = "cancel";
        finishWithResult();
    }
}
