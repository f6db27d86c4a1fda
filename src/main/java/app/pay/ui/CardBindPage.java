/*
 * Builds the card-binding page by stacking three parts in the bottom layout: a vertical card form,
 * an optional account info block with a learn-more link, and a next-step button. The button's
 * ConfirmClickListener sets confirmState to 1 and checks the form. onResponse acts only in that
 * state. It updates the order from the reply, then either shows the error code or tells the form
 * the submit succeeded and starts page 13. The page itself is the form's PhoneActionListener.
 */
package app.pay.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.pay.component.AccountInfoView;
import app.pay.component.LinkButton;
import app.pay.config.PayConfig;
import app.pay.res.Dimens;
import app.pay.view.CardFormModel;
import app.keypad.TitleBarView;
import app.support.PayUtils;

import org.json.JSONObject;

public final class CardBindPage extends PayPage implements CardFormModel.PhoneActionListener {
    /**
     * Created in onLayoutReady and null until then, which is why setButtonEnabled checks it.
     */
    public TextView actionButton = null;
    public View.OnClickListener buttonClickListener = null;
    public CardFormModel cardView = null;
    /**
     * Set to 1 by ConfirmClickListener on click; onResponse ignores replies while it holds any
     * other value, such as the initial 0.
     */
    public int confirmState = 0;

    public CardBindPage(Context context) {
        super(context, null);
        this.pageId = 12;
        // The listener exists before any view is built, so onLayoutReady can attach it to the
        // button.
        this.buttonClickListener = new ConfirmClickListener(this);
        setBackgroundColor(-1052684);
        buildTopBar();
    }

    @Override
    public final void onPrepare() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        TitleBarView title = new TitleBarView(this.context, PayConfig.PayStatus.bindCardTitle, this);
        // Rule 13 is CENTER_IN_PARENT, centring the title bar in the top layout.
        layoutParams.addRule(13, -1);
        this.topLayout.addView(title, layoutParams);
    }

    @Override
    public final void onLayoutReady() {
        this.layoutHelper.attach(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
        lp.addRule(10, -1);
        lp.topMargin = Dimens.marginLarge;
        // The form is built from the order's cardFormData, with this page as its listener and an
        // empty string as the last argument.
        this.cardView = new CardFormModel(this.context, this.payOrder.cardFormData, this, "");
        this.cardView.setOrientation(1);
        // Using hashCode as the id lets the account block and the button reference the form in
        // BELOW rules.
        this.cardView.setId(this.cardView.hashCode());
        this.bottomLayout.addView(this.cardView, lp);
        Drawable payCheckIcon = this.imageProvider.getDrawable(1017, -1, -1);
        // create may return null, in which case no account block is added and the button is placed
        // under the form instead.
        AccountInfoView accountInfoView = AccountInfoView.create(this.context, this.payOrder.accountInfo, payCheckIcon);
        if (accountInfoView != null) {
            accountInfoView.setId(accountInfoView.hashCode());
            View.OnClickListener learnMoreClick = new LearnMoreClickListener(this, accountInfoView.detailUrl);
            LinkButton learnMore = accountInfoView.learnMoreButton;
            if (learnMore != null) {
                learnMore.setOnClickListener(learnMoreClick);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            // Rule 3 is BELOW: the account block sits under the card form, padded on top, bottom
            // and left.
            layoutParams.addRule(3, this.cardView.getId());
            layoutParams.bottomMargin = Dimens.padding;
            layoutParams.topMargin = Dimens.padding;
            layoutParams.leftMargin = Dimens.padding;
            this.bottomLayout.addView(accountInfoView, layoutParams);
        }
        this.actionButton = new TextView(this.context);
        this.actionButton.setText(PayConfig.PayStatus.nextStepText);
        this.actionButton.setTextSize(18.0f);
        this.actionButton.setTextColor(PayPage.getButtonColors());
        this.actionButton.setGravity(17);
        // The button starts enabled only when the form reports complete; with no form it would
        // start enabled.
        this.actionButton.setEnabled(this.cardView == null || this.cardView.isComplete());
        int actionHeight = Dimens.buttonHeight;
        Drawable payButtonBg = this.imageProvider.getDrawable(2008, -1, -1);
        this.actionButton.setBackgroundDrawable(payButtonBg);
        this.actionButton.setOnClickListener(this.buttonClickListener);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, actionHeight);
        // Anchors the button below the account block when one was added, otherwise below the card
        // form; for example, a null accountInfoView puts it directly under the form, with a large
        // top margin.
        layoutParams2.addRule(3, (accountInfoView == null ? this.cardView : accountInfoView).getId());
        layoutParams2.topMargin = Dimens.marginLarge;
        this.bottomLayout.addView(this.actionButton, layoutParams2);
    }

    @Override
    public final void onPageStart() {
    }

    @Override
    public final void setButtonEnabled(boolean enabled) {
        if (this.actionButton != null) {
            this.actionButton.setEnabled(!enabled);
        }
    }

    @Override
    public final void onMessage(String message) {
    }

    @Override
    public final void onAction(String action, String value) {
    }

    @Override
    public final void onCheckResult(CardFormModel.CardCheckResult result) {
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Only replies that follow a confirm click are handled, and the loading shown by
        // ConfirmClickListener is hidden first.
        if (this.confirmState == 1) {
            this.payRequester.hideLoading();
            // The order is updated from the reply before the error code is read from both, so
            // getErrorCode sees the updated order.
            PayUtils.updateOrder(this.payOrder, response);
            int status = PayUtils.getErrorCode(this.payOrder, response);
            // Any nonzero code goes to showError; only zero counts as success.
            if (status != 0) {
                showError(status);
            } else {
                if (this.cardView != null) {
                    this.cardView.onSubmitSuccess();
                }
                startPage(13, false, false);
            }
        }
    }
}
