/*
 * Shows the order's rules in four parts: a title bar with rulesTitle, a header block with
 * rulesHeader and a thin divider, the rulesText body, and an agree button at the bottom. The
 * constructor builds the top layout, then calls onPrepare, refreshContent and onLayoutReady in
 * that order, so the title bar exists before the content is laid out. The agree button (through
 * SuccessClickListener) and onBack both set the result status to "success" and finish. onResponse
 * stores the reply's open_rules array on the order, then opens page 10 if it is non-empty and
 * shows error 2 otherwise.
 */
package app.pay.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.pay.config.PayConfig;
import app.pay.res.Dimens;
import app.pay.util.DrawableUtils;
import app.pay.util.JsonUtils;
import app.keypad.TitleBarView;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RulesPage extends PayPage {
    public TextView payButton = null;
    /**
     * Field initialisers run before the constructor body, so the listener exists when
     * onLayoutReady attaches it.
     */
    public View.OnClickListener buttonClickListener = new SuccessClickListener(this);

    public RulesPage(Context context) {
        super(context, null);
        this.pageId = 11;
        // The top layout must exist before onPrepare adds the title bar to it.
        this.topLayout = createTopLayout();
        onPrepare();
        refreshContent();
        // onLayoutReady comes after refreshContent and adds all its views into bottomLayout.
        onLayoutReady();
    }

    @Override
    public final void onPrepare() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        TitleBarView title = new TitleBarView(getContext(), this.payOrder.rulesTitle, this);
        layoutParams.addRule(13, -1);
        this.topLayout.addView(title, layoutParams);
    }

    @Override
    public final void onLayoutReady() {
        int padding = Dimens.padding;
        LinearLayout titleLayout = new LinearLayout(this.context);
        titleLayout.setBackgroundColor(-1114114);
        titleLayout.setOrientation(1);
        titleLayout.setPadding(0, padding, 0, padding);
        // The header block gets a hashCode id so the content block can be placed BELOW it.
        titleLayout.setId(titleLayout.hashCode());
        TextView titleText = new TextView(this.context);
        titleText.setText(this.payOrder.rulesHeader);
        titleText.setTextSize(24.0f);
        titleText.setTextColor(-15365480);
        titleText.setGravity(1);
        titleText.getPaint().setFakeBoldText(true);
        titleLayout.addView(titleText);
        LinearLayout lineLayout = new LinearLayout(this.context);
        lineLayout.setOrientation(0);
        lineLayout.setBackgroundColor(-6958338);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, 2);
        layoutParams2.addRule(14, -1);
        layoutParams2.topMargin = Dimens.padding;
        layoutParams2.bottomMargin = Dimens.padding;
        titleLayout.addView(lineLayout, layoutParams2);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, -2);
        // Rule 10 pins the header block to the top of the bottom layout.
        layoutParams3.addRule(10, -1);
        RulesPage rulesPage = this;
        rulesPage.bottomLayout.addView(titleLayout, layoutParams3);
        LinearLayout contentLayout = new LinearLayout(rulesPage.context);
        contentLayout.setPadding(padding, padding, padding, padding);
        contentLayout.setOrientation(1);
        contentLayout.setId(contentLayout.hashCode());
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams4.addRule(3, titleLayout.getId());
        rulesPage.bottomLayout.addView(contentLayout, layoutParams4);
        TextView textContent = new TextView(rulesPage.context);
        textContent.setTextSize(18.0f);
        textContent.setText(rulesPage.payOrder.rulesText);
        textContent.setTextColor(-10066330);
        textContent.setGravity(3);
        contentLayout.addView(textContent, new RelativeLayout.LayoutParams(-1, -2));
        rulesPage.payButton = new TextView(rulesPage.context);
        rulesPage.payButton.setText(PayConfig.PayStatus.agreeText);
        rulesPage.payButton.setTextSize(22.0f);
        // The button text colour comes from a state list built from four colour values.
        rulesPage.payButton.setTextColor(DrawableUtils.createColorStateList(-1, -730710, -730710, -6745));
        rulesPage.payButton.setGravity(17);
        TextView payButton = rulesPage.payButton;
        View.OnClickListener onClickListener = rulesPage.buttonClickListener;
        payButton.setOnClickListener(onClickListener);
        int actionHeight = Dimens.buttonHeight;
        Drawable payButtonBg = rulesPage.imageProvider.getDrawable(2008, -1, -1);
        rulesPage.payButton.setBackgroundDrawable(payButtonBg);
        TextView payButton2 = rulesPage.payButton;
        RelativeLayout.LayoutParams chkParam = new RelativeLayout.LayoutParams(-1, actionHeight);
        chkParam.addRule(3, contentLayout.getId());
        // Rules 3 and 12 place the button below the content and against the bottom edge, with
        // small vertical margins and side padding.
        chkParam.addRule(12, -1);
        chkParam.topMargin = Dimens.marginSmall;
        chkParam.bottomMargin = Dimens.marginSmall;
        chkParam.leftMargin = Dimens.padding;
        chkParam.rightMargin = Dimens.padding;
        rulesPage.bottomLayout.addView(payButton2, chkParam);
    }

    @Override
    public final void onResponse(JSONObject response) {
        PayPage payPage = this;
        // Any pending query is cancelled before the reply is read.
        payPage.cancelPendingQuery();
        payPage.payOrder.openRules = JsonUtils.optJsonArray(response, "open_rules");
        JSONArray array = payPage.payOrder.openRules;
        // A missing or empty open_rules array counts as failure; for example, [] has length 0 and
        // shows error 2.
        if (array == null || array.length() <= 0) {
            payPage.showError(2);
        } else {
            payPage.startPage(10, false, false);
        }
    }

    @Override
    public final void onBack() {
        // Back does the same as the agree button: status "success", then finish.
        this.payOrder.result.status = "success";
        finishWithResult();
    }
}
