package app.pay.ui;

import android.content.Context;

import app.common.CryptoUtil;
import app.pay.config.PayConfig;

/** Page 10: the services the agreed rules open (payOrder.openRules), listed; OK ends the flow. */
public final class AccountPage extends NoticePage {
    public AccountPage(Context context) {
        super(context, null, 10);
    }

    public String getTitle() { return PayConfig.PayStatus.termsTitle; }

    public String getMessageText() { return ""; }

    public String getButtonText() { return PayConfig.PayStatus.okText; }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        if (this.payOrder.openRules != null) {
            this.container.addView(CryptoUtil.buildRow(this.context, this.payOrder.openRules, 0, this.payOrder.openRules.length()));
        }
    }

    public void onButton() { finishWithResult(); }
}
