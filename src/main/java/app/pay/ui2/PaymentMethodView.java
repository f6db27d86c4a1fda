/*
 * Builds a vertical payment screen from public fields that callers set before calling buildLayout.
 * fieldState picks which panel, if any, goes on top: a payment-method list, an account login, or a
 * confirm list. The bit for that panel is cleared from fieldFlags. The panel is given a header,
 * content, a confirm button and a footer. Unless fieldState is ACTION_CONFIRM, an OptionListView
 * of other ways to pay follows, with one row for each bit left in its displayFlags.
 */
package app.pay.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.CommonUtils;
import app.pay.util.DrawableUtils;
import app.pay.res.Colors;
import app.pay.res.Dimens;
import app.pay.config.PayConfig;
import app.pay.drawable.DrawableProvider;
import app.common.CryptoUtil;

public final class PaymentMethodView extends LinearLayout {

    /**
     * List handed to each PayMethodPanel the screen creates.
     */
    public List<Map<String, Object>> itemList;
    public Drawable icon;
    public Drawable defaultIcon;
    public JSONArray items;
    /**
     * Copied into the payment-method panel's collapsed flag.
     */
    public boolean required;
    public BaseSelectView currentField;
    /**
     * Compared for equality against a single action code to choose the top panel.
     */
    public int fieldState = ActionCodes.TYPE_NONE;
    public Context context;
    public JSONObject loginData;
    public JSONObject bankData;
    public JSONObject extraData;
    public OptionListView inputGroup;
    /**
     * Bit set of rows for the other-ways list; it is copied to displayFlags only when greater than
     * zero.
     */
    public int fieldFlags = ActionCodes.TYPE_NONE;
    public String label;

    // 构造函数
    public PaymentMethodView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
    }

    // 构建布局
    public final void buildLayout() {
        // Resetting this means a fieldState that matches no branch adds no panel.
        currentField = null;

        // 如果要显示多个支付方式列表
        if (fieldState == ActionCodes.ACTION_SELECT) {
            // Clearing the bit keeps the shown method out of the other-ways list. For example,
            // flags holding ACTION_SELECT and TYPE_ACCOUNT with state ACTION_SELECT leave only the
            // account row.
            fieldFlags &= ~ActionCodes.ACTION_SELECT;
            PayMethodPanel payMethodPanel = new PayMethodPanel(context, itemList, label);
            payMethodPanel.title = PayConfig.PayStatus.payMethodTitle;
            payMethodPanel.subtitle = "下一步";
            payMethodPanel.setLabelJson(extraData);
            payMethodPanel.formItems = items;
            payMethodPanel.collapsed = required;
            payMethodPanel.rowBackground = DrawableProvider.getInstance(context).getDrawable(2014, -1, -1);
            // 预先获取图片, 结果不使用
            DrawableProvider provider = DrawableProvider.getInstance(context);
            provider.getDrawable(1015, -1, -1);
            provider.getDrawable(1016, -1, -1);
            provider.getDrawable(1002, -1, -1);

            currentField = payMethodPanel;

            // 如果要显示登录界面
        } else if (fieldState == ActionCodes.TYPE_ACCOUNT) {
            fieldFlags &= ~ActionCodes.TYPE_ACCOUNT;
            AccountPanel accountPanel = new AccountPanel(context);
            accountPanel.title = "登录银联账户付款";
            accountPanel.subtitle = "登录";
            // loginData fills the name item and bankData fills the password item.
            accountPanel.setNameItem(loginData);
            accountPanel.setPasswordItem(bankData);

            currentField = accountPanel;

        } else if (fieldState == ActionCodes.ACTION_CONFIRM) {
            fieldFlags &= ~ActionCodes.ACTION_CONFIRM;
            PayMethodPanel payMethodPanel = new PayMethodPanel(context, itemList, "");
            payMethodPanel.title = "";
            payMethodPanel.subtitle = "下一步";
            payMethodPanel.setLabelJson(null);
            payMethodPanel.formItems = items;
            payMethodPanel.tabType = ActionCodes.ACTION_CONFIRM;
            payMethodPanel.listAdapter.emptyText = "";
            payMethodPanel.rowBackground = DrawableProvider.getInstance(context).getDrawable(2014, -1, -1);
            // 预先获取图片, 结果不使用
            DrawableProvider provider = DrawableProvider.getInstance(context);
            provider.getDrawable(1015, -1, -1);
            provider.getDrawable(1016, -1, -1);
            provider.getDrawable(1002, -1, -1);
            currentField = payMethodPanel;
        }
        // The order is header, content, button row, then footer. Each part is added to the panel
        // before it is filled, and the button's enabled state is set only after the footer exists.
        if (currentField != null) {
            currentField.container = new RelativeLayout(currentField.context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            currentField.addView(currentField.container, params);
            currentField.buildHeader(currentField.container);


            RelativeLayout contentView = new RelativeLayout(currentField.context);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            currentField.addView(contentView, params);
            currentField.buildContent(contentView);

            RelativeLayout container = new RelativeLayout(currentField.context);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Dimens.rowMargin;
            currentField.addView(container, params);

            currentField.confirmButton = new Button(currentField.context);
            currentField.confirmButton.setText(currentField.getLabel());
            currentField.confirmButton.setTextColor(DrawableUtils.createColorStateList(Colors.textColorNormal, Colors.textColorPressed, Colors.textColorPressed, Colors.textColorDisabled));
            currentField.confirmButton.setTextSize(18);
            // The button text comes from the panel's getLabel, and clicks go to an
            // ItemClickHandler bound to the panel.
            currentField.confirmButton.setOnClickListener(new ItemClickHandler(currentField));
            // The button height comes from Colors.buttonHeight, with 10dp side margins.
            RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Colors.buttonHeight);
            btnParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            btnParams.topMargin = Dimens.rowMargin;
            btnParams.leftMargin = btnParams.rightMargin = CryptoUtil.dpToPx(currentField.context, 10.0F);
            container.addView(currentField.confirmButton, btnParams);

            RelativeLayout savedAccountContainer = new RelativeLayout(currentField.context);
            // Reuses the button-row params, so the footer also gets the rowMargin top margin.
            currentField.addView(savedAccountContainer, params);
            currentField.buildFooter(savedAccountContainer);

            // The button stays disabled unless the panel reports isSelectable.
            currentField.confirmButton.setEnabled(currentField.isSelectable());

            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Colors.sectionMargin;
            addView(currentField, params);
        }

        // The confirm state ends here, with no other-ways list.
        if (fieldState == ActionCodes.ACTION_CONFIRM) {
            return;
        }
        inputGroup = new OptionListView(context);
        inputGroup.itemBackground = icon;
        // When fieldFlags is zero or negative, displayFlags keeps the value OptionListView already
        // holds.
        if (fieldFlags > 0) {
            inputGroup.displayFlags = fieldFlags;
        }
        // Row titles keyed by action code; the close and confirm titles fall back when the
        // configured label is null or empty.
        HashMap<Integer, String> labels = new HashMap<Integer, String>();
        labels.put(ActionCodes.ACTION_SELECT, PayConfig.PayStatus.payMethodTitle);
        if (PayConfig.PayStatus.primaryLabel == null || TextUtils.isEmpty(PayConfig.PayStatus.primaryLabel)) {
            labels.put(ActionCodes.ACTION_CLOSE, PayConfig.PayStatus.fallbackLabel);
        } else {
            labels.put(ActionCodes.ACTION_CLOSE, PayConfig.PayStatus.primaryLabel);
        }
        labels.put(ActionCodes.TYPE_ACCOUNT, "登录银联账户付款");
        if (PayConfig.PayStatus.confirmLabel == null || TextUtils.isEmpty(PayConfig.PayStatus.confirmLabel)) {
            labels.put(ActionCodes.ACTION_CONFIRM, PayConfig.PayStatus.fallbackConfirmLabel);
        } else {
            labels.put(ActionCodes.ACTION_CONFIRM, PayConfig.PayStatus.confirmLabel);
        }

        labels.put(ActionCodes.ACTION_RETRY, PayConfig.PayStatus.retryLabel);
        inputGroup.labels = labels;

        // Every row uses the same defaultIcon.
        HashMap<Integer, Drawable> icons = new HashMap<Integer, Drawable>();
        icons.put(ActionCodes.ACTION_SELECT, defaultIcon);
        icons.put(ActionCodes.ACTION_CLOSE, defaultIcon);
        icons.put(ActionCodes.TYPE_ACCOUNT, defaultIcon);
        icons.put(ActionCodes.ACTION_CONFIRM, defaultIcon);
        icons.put(ActionCodes.ACTION_RETRY, defaultIcon);
        inputGroup.icons = icons;

        inputGroup.titleText = "其他方式付款";

        // 构建其他支付方式列表
        inputGroup.removeAllViews();
        // With TYPE_NONE the group is hidden but still added at the end.
        if (inputGroup.displayFlags == ActionCodes.TYPE_NONE) {
            inputGroup.setVisibility(GONE);
        } else {
            inputGroup.titleView = new TextView(inputGroup.context);
            inputGroup.titleView.setTextColor(-13421773);
            inputGroup.titleView.setTextSize(16.0F);
            if (inputGroup.titleText != null && inputGroup.titleView != null) {
                inputGroup.titleView.setText(inputGroup.titleText);
            }
            inputGroup.titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(OptionListView.titleWidth.intValue(), OptionListView.titleHeight.intValue());
            titleParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            // titleMargin serves as the top margin of both the title and the divider under it.
            int margin = titleParams.topMargin = OptionListView.titleMargin;
            titleParams.leftMargin = CryptoUtil.dpToPx(inputGroup.context, 10.0F);
            inputGroup.addView(inputGroup.titleView, titleParams);

            LinearLayout topDivider = new LinearLayout(inputGroup.context);
            LinearLayout.LayoutParams topDividerParams = CommonUtils.createLinearParams(topDivider, -3419943, -1, 1);
            topDividerParams.topMargin = margin;
            inputGroup.addView(topDivider, topDividerParams);

            LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout optionList = new LinearLayout(inputGroup.context);
            optionList.setOrientation(VERTICAL);
            optionList.setBackgroundColor(-1);
            inputGroup.addView(optionList, listParams);

            // Rows follow a fixed order: select, account, confirm, close, retry. Only the last
            // three get an inset divider before them, so no divider separates the select and
            // account rows.
            if (ActionCodes.ACTION_SELECT == (ActionCodes.ACTION_SELECT & inputGroup.displayFlags)) {
                inputGroup.addItem(optionList, ActionCodes.ACTION_SELECT);
            }
            if (ActionCodes.TYPE_ACCOUNT == (ActionCodes.TYPE_ACCOUNT & inputGroup.displayFlags)) {
                inputGroup.addItem(optionList, ActionCodes.TYPE_ACCOUNT);
            }
            if (ActionCodes.ACTION_CONFIRM == (ActionCodes.ACTION_CONFIRM & inputGroup.displayFlags)) {
                LinearLayout divider = new LinearLayout(inputGroup.context);
                LinearLayout.LayoutParams dividerParams = CommonUtils.createLinearParams(divider, -3419943, -1, 1);
                dividerParams.leftMargin = CryptoUtil.dpToPx(inputGroup.context, 10.0F);
                optionList.addView(divider, dividerParams);
                inputGroup.addItem(optionList, ActionCodes.ACTION_CONFIRM);
            }
            if (ActionCodes.ACTION_CLOSE == (ActionCodes.ACTION_CLOSE & inputGroup.displayFlags)) {
                LinearLayout divider = new LinearLayout(inputGroup.context);
                LinearLayout.LayoutParams dividerParams = CommonUtils.createLinearParams(divider, -3419943, -1, 1);
                dividerParams.leftMargin = CryptoUtil.dpToPx(inputGroup.context, 10.0F);
                optionList.addView(divider, dividerParams);
                inputGroup.addItem(optionList, ActionCodes.ACTION_CLOSE);
            }
            if (ActionCodes.ACTION_RETRY == (ActionCodes.ACTION_RETRY & inputGroup.displayFlags)) {
                LinearLayout divider = new LinearLayout(inputGroup.context);
                LinearLayout.LayoutParams dividerParams = CommonUtils.createLinearParams(divider, -3419943, -1, 1);
                dividerParams.leftMargin = CryptoUtil.dpToPx(inputGroup.context, 10.0F);
                optionList.addView(divider, dividerParams);
                inputGroup.addItem(optionList, ActionCodes.ACTION_RETRY);
            }

            // Closes the list with a divider like the one under the title.
            LinearLayout bottomDivider = new LinearLayout(inputGroup.context);
            inputGroup.addView(bottomDivider, CommonUtils.createLinearParams(bottomDivider, -3419943, -1, 1));
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Added in every state except ACTION_CONFIRM, including when hidden.
        addView(inputGroup, params);
    }

}
