package app.pay.ui;

import android.content.Context;

import app.pay.config.PayConfig;
import app.pay.model.PayCallback;

/** The pay page when the user has no usable saved card: it offers adding a card (page 12). */
public final class BalancePage extends NoticePage {
    public BalancePage(Context context, PayCallback callback) {
        super(context, callback, 6);
    }

    public String getTitle() { return PayConfig.PayStatus.payMethodTitle; }

    public String getMessageText() { return PayConfig.PayStatus.emptyText; }

    public String getButtonText() { return PayConfig.PayStatus.bindCardTitle; }

    public void onButton() { startPage(12, false, false); }
}
