/*
 * Provides the shared base for the screens of a payment flow, each a RelativeLayout hosted in an
 * NfcBaseActivity that keeps a stack of these pages. The constructor takes the payment engine, the
 * PaySession and the DialogHelper from the activity's bridge. buildTopBar then builds the view
 * tree in a fixed order: top bar, the onPrepare hook, web container, notice and item rows, bottom
 * area, and finally the onLayoutReady hook. Server replies enter through handleResponse, which
 * either passes the reply's params to onResponse or shows an error dialog whose text comes from
 * getMessage. Navigation opens pages by numeric id, pops them off the activity's stack, or ends
 * the activity with a result built from the session in finishWithResult.
 */
package app.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.nocard.utils.UPPayEngine;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.CryptoUtil;
import app.keypad.DialogHelper;
import app.keypad.EditField;
import app.keypad.EditWidget;
import app.keypad.InfoRow;
import app.keypad.TitleBarView;
import lib.payment.sdk.core.activity.NfcBaseActivity;
import app.pay.config.PayConfig;
import app.pay.model.CardInfo2;
import app.pay.model.PayCallback;
import app.pay.model.PaySession;
import app.pay.drawable.DrawableProvider;
import app.pay.task.ResultNotifier;
import app.pay.res.Colors;
import app.pay.ui2.ActionCodes;
import app.pay.ui2.ExpandableRow;
import app.pay.util.DrawableUtils;
import app.pay.util.JsonUtils;
import app.pay.widget.PayWebView;
import app.util.CommonUtils;

public abstract class PayPage extends RelativeLayout implements UPPayEngine.a, PayPageListener, PayWebView.Listener, EditField.FieldListener, TitleBarView.TitleBarListener {
    public LinearLayout contentLayout;
    public LinearLayout headerLayout;
    public LinearLayout tipLayout;
    /**
     * Compared with the web view's scroll position in onScroll to decide when tipLayout appears or
     * disappears; nothing in this class assigns them.
     */
    public int scrollThreshold;
    public int scrollOffset;
    public PaySession payOrder = null;
    public DialogHelper payRequester = null;
    public DrawableProvider imageProvider = null;
    public Context context = null;
    public UPPayEngine payEngine = null;
    /**
     * respCode, respMessage and respCommand are overwritten by handleResponse from the reply
     * envelope; getMessage returns respMessage for error codes 3 and 17.
     */
    public String respCode = null;
    public String respMessage = null;
    public String respCommand = null;
    /**
     * When false, onBack ignores the back action; every call to handleResponse sets it true again.
     */
    public boolean backEnabled = true;
    public RelativeLayout topLayout = null;
    public ViewGroup container = null;
    public RelativeLayout bottomLayout = null;
    public PayWebView webView = null;
    /**
     * Prefix of the log tags assembled in handleResponse.
     */
    public String logPrefix = "uppay";
    public Activity activity = null;
    /**
     * Matched by popToPage when unwinding the page stack.
     */
    public int pageId = 0;
    public PayCallback callback;
    public LayoutHelper layoutHelper = new LayoutHelper();

    /**
     * Builds a four-entry color list from the accent color, the muted color twice and the border
     * color; which view state gets which entry is decided by DrawableUtils.
     */
    public static ColorStateList getButtonColors() {
        int i = Colors.accentColor;
        int i2 = Colors.mutedColor;
        return DrawableUtils.createColorStateList(i, i2, i2, Colors.borderColor);
    }

    /**
     * Both null and "" give false.
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * Appends to container, in this order, a header block, a content block, an expandable list of
     * order items and a 2dp divider, so container must already be set (buildTopBar assigns it just
     * before calling this). Each block picks its background from darkTheme unless the static
     * darkThemeOverride is set. A block whose text is empty is hidden with GONE (8) rather than
     * left out, so the child order inside container stays the same.
     */
    public void buildContent() {
        String str;
        String str2;
        LinearLayout linearLayout = new LinearLayout(this.context);
        this.headerLayout = linearLayout;
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        if (this.payOrder.darkTheme && !PaySession.darkThemeOverride) {
            this.headerLayout.setBackgroundColor(-34177);
        } else {
            this.headerLayout.setBackgroundColor(-267336);
        }
        int dpToPx = CryptoUtil.dpToPx(this.context, 10.0f);
        // The header drops its bottom padding when topNotice is present, because contentLayout,
        // which shows that notice, then sits directly beneath it.
        if (isNotEmpty(this.payOrder.topNotice)) {
            this.headerLayout.setPadding(dpToPx, dpToPx, dpToPx, 0);
        } else {
            this.headerLayout.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = 0;
        this.container.addView(this.headerLayout, layoutParams);
        PaySession paySession = this.payOrder;
        // The header shows bottomNotice; when it is null or empty the header stays in the tree but
        // is GONE.
        if (isNotEmpty(paySession.bottomNotice)) {
            str = CommonUtils.newBuilderWith("").append(this.payOrder.bottomNotice).toString();
        } else {
            str = "";
        }
        if (isNotEmpty(str)) {
            TextView textView = new TextView(this.context);
            if (this.payOrder.darkTheme && !PaySession.darkThemeOverride) {
                textView.setTextColor(-1);
            } else {
                textView.setTextColor(-10066330);
            }
            textView.setText(str);
            textView.setTextSize(16.0f);
            this.headerLayout.addView(textView);
        } else {
            this.headerLayout.setVisibility(8);
        }
        LinearLayout linearLayout2 = new LinearLayout(this.context);
        this.contentLayout = linearLayout2;
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        if (this.payOrder.darkTheme && !PaySession.darkThemeOverride) {
            this.contentLayout.setBackgroundColor(-34177);
        } else {
            this.contentLayout.setBackgroundColor(-267336);
        }
        this.contentLayout.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.topMargin = 0;
        this.container.addView(this.contentLayout, layoutParams2);
        PaySession paySession2 = this.payOrder;
        // The content block shows topNotice and is GONE when there is none; onScroll later checks
        // this visibility before showing tipLayout.
        if (isNotEmpty(paySession2.topNotice)) {
            str2 = CommonUtils.newBuilderWith("").append(this.payOrder.topNotice).toString();
        } else {
            str2 = "";
        }
        if (isNotEmpty(str2)) {
            TextView textView2 = new TextView(this.context);
            if (this.payOrder.darkTheme && !PaySession.darkThemeOverride) {
                textView2.setTextColor(-1);
            } else {
                textView2.setTextColor(-10066330);
            }
            textView2.setText(str2);
            textView2.setTextSize(16.0f);
            this.contentLayout.addView(textView2);
        } else {
            this.contentLayout.setVisibility(8);
        }
        this.contentLayout.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
        ExpandableRow expandableRow = new ExpandableRow(this.context);
        Drawable drawable = this.imageProvider.getDrawable(1003, -1, -1);
        Drawable drawable2 = this.imageProvider.getDrawable(1001, -1, -1);
        expandableRow.expandedIcon = drawable;
        expandableRow.collapsedIcon = drawable2;
        // z is true for every page that is not a BaseStep, which limits the visible part to the
        // first item row.
        boolean z = !(this instanceof BaseStep);
        PaySession paySession3 = this.payOrder;
        JSONArray jSONArray = paySession3.items;
        JSONObject jSONObject = paySession3.extraInfo;
        expandableRow.contentLayout.removeAllViews();
        Drawable drawable3 = expandableRow.collapsedIcon;
        if (drawable3 != null) {
            expandableRow.arrowView.setBackgroundDrawable(drawable3);
        }
        // Number of rows shown before the details are expanded: one, or up to two on a BaseStep page
        int length = (jSONArray == null || jSONArray.length() == 0) ? 0 : 1;
        if (!z && jSONArray != null) {
            length = jSONArray.length() > 2 ? 2 : jSONArray.length();
        }
        // With no items, or an empty array, nothing is added to the row and detailLayout is not
        // built; the empty ExpandableRow is still added to container.
        if (!(jSONArray == null || length == 0)) {
            JSONArray jSONArray2 = jSONArray;
            // Rows 0 to length-1 are always visible. For example, with five items on a BaseStep
            // page, rows 0 and 1 show here and rows 2 to 4 go into detailLayout; on any other page
            // only row 0 shows and rows 1 to 4 go into detailLayout.
            LinearLayout buildRow = CryptoUtil.buildRow(expandableRow.context, jSONArray, 0, length);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
            expandableRow.contentLayout.addView(buildRow, layoutParams3);
            int length2 = jSONArray2.length();
            expandableRow.detailLayout = CryptoUtil.buildRow(expandableRow.context, jSONArray2, length, length2);
            // extraInfo, when present, becomes the last entry of the hidden detail section, in
            // 12sp grey text with an 8dp top margin.
            if (jSONObject != null) {
                InfoRow infoRow = new InfoRow(expandableRow.context, jSONObject, "");
                infoRow.valueView.setTextColor(-6710887);
                infoRow.valueView.setTextSize(12.0f);
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
                layoutParams4.topMargin = CryptoUtil.dpToPx(expandableRow.context, 8.0f);
                expandableRow.detailLayout.addView(infoRow, layoutParams4);
            }
            // The detail section starts collapsed (GONE), matching the collapsed arrow icon set
            // above.
            expandableRow.detailLayout.setVisibility(8);
            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, -2);
            expandableRow.contentLayout.addView(expandableRow.detailLayout, layoutParams5);
        }
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-1, -2);
        this.container.addView(expandableRow, layoutParams6);
        // A 2dp strip closes the block; it gets the provider's drawable as background only when
        // one is returned.
        Drawable drawable4 = this.imageProvider.getDrawable(1026, -1, -1);
        LinearLayout linearLayout3 = new LinearLayout(this.context);
        if (drawable4 != null) {
            linearLayout3.setBackgroundDrawable(drawable4);
        }
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-1, CryptoUtil.dpToPx(this.context, 2.0f));
        this.container.addView(linearLayout3, layoutParams7);
    }

    /**
     * Adds a FrameLayout holding the web view with tipLayout laid over its top edge. When
     * topLayout exists, the frame is placed BELOW it (rule 3) and aligned to the parent bottom
     * (rule 12); otherwise it fills the page. It returns a new RelativeLayout placed inside the
     * web view, which callers fill with content. Each call adds another frame and replaces the
     * webView and tipLayout references, as refreshContent does.
     */
    public final RelativeLayout buildWebContainer() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        RelativeLayout relativeLayout = this.topLayout;
        if (relativeLayout != null) {
            layoutParams.addRule(3, relativeLayout.getId());
            layoutParams.addRule(12, -1);
        }
        FrameLayout frameLayout = new FrameLayout(this.context);
        addView(frameLayout, layoutParams);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -1);
        this.webView = new PayWebView(this.context);
        this.webView.setPadding(0, 0, 0, 0);
        frameLayout.addView(this.webView, layoutParams2);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-1, -2);
        int dpToPx = CryptoUtil.dpToPx(this.context, 10.0f);
        this.tipLayout = new LinearLayout(this.context);
        this.tipLayout.setId(this.tipLayout.hashCode());
        this.tipLayout.setOrientation(LinearLayout.VERTICAL);
        if (this.payOrder.darkTheme && !PaySession.darkThemeOverride) {
            this.tipLayout.setBackgroundColor(-34177);
        } else {
            this.tipLayout.setBackgroundColor(-267336);
        }
        this.tipLayout.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        String str = "";
        // tipLayout carries the same topNotice text that buildContent puts into contentLayout.
        if (isNotEmpty(this.payOrder.topNotice)) {
            str = CommonUtils.newBuilderWith("").append(this.payOrder.topNotice).toString();
        }
        if (isNotEmpty(str)) {
            TextView textView = new TextView(this.context);
            if (this.payOrder.darkTheme && !PaySession.darkThemeOverride) {
                textView.setTextColor(-1);
            } else {
                textView.setTextColor(-10066330);
            }
            textView.setText(str);
            textView.setTextSize(16.0f);
            this.tipLayout.addView(textView);
        } else {
            this.tipLayout.setVisibility(8);
        }
        // Whatever the notice check above decided, tipLayout always starts GONE; only onScroll
        // makes it visible.
        this.tipLayout.setVisibility(8);
        frameLayout.addView(this.tipLayout, layoutParams3);
        RelativeLayout relativeLayout2 = new RelativeLayout(this.context);
        relativeLayout2.setBackgroundColor(-1052684);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-1, -1);
        // The returned layout is a child of the web view, so content built into it sits inside the
        // web view's area.
        this.webView.addView(relativeLayout2, layoutParams4);
        return relativeLayout2;
    }

    /**
     * Maps an error code to dialog text. Codes 3 and 17 return the server's own respMessage. Codes
     * 2, 4 to 9, 16 and 18 to 21 each map to a fixed PayConfig message, for example 2 to
     * msgCardError and 21 to msgSpaceError. Any other code, including 0 and 1, gets msgDefault.
     */
    public final String getMessage(int i) {
        return i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? i != 8 ? i != 9 ? i != 16 ? i != 17 ? i != 18 ? i != 19 ? i != 20 ? i != 21 ? PayConfig.PayStatus.msgDefault : PayConfig.PayStatus.msgSpaceError : PayConfig.PayStatus.msgUnknownCard : PayConfig.PayStatus.msgCancel : PayConfig.PayStatus.msgRetry : this.respMessage : PayConfig.PayStatus.msgBankError : PayConfig.PayStatus.msgCardLimit : PayConfig.PayStatus.msgPhoneError : PayConfig.PayStatus.msgCodeError : PayConfig.PayStatus.msgPayError : PayConfig.PayStatus.msgAccountError : PayConfig.PayStatus.msgTimeout : this.respMessage : PayConfig.PayStatus.msgCardError;
    }

    /**
     * i is the status of the request. Any nonzero value is shown directly through showError(i).
     * For 0 the body is parsed as a JSON envelope with resp, msg, cmd and params. A resp of "00"
     * sends params to onResponse. Any other resp becomes error 17 when it is "21" and error 3
     * otherwise. A null or empty body, or a parse failure, leaves the error at 2, which is
     * msgCardError. Example: a body with resp "21" and msg "x" leads to showError(17), which marks
     * the payment "fail" and shows "x".
     */
    public final void handleResponse(int i, String str) {
        this.backEnabled = true;
        toString();
        if (i == 0) {
            JSONObject jSONObject = null;
            int i3 = 2;
            if (str != null && str.length() != 0) {
                try {
                    JSONObject jSONObject3 = new JSONObject(str);
                    this.respCode = JsonUtils.optString(jSONObject3, "resp");
                    this.respMessage = JsonUtils.optString(jSONObject3, "msg");
                    this.respCommand = JsonUtils.optString(jSONObject3, "cmd");
                    jSONObject = JsonUtils.optJsonObject(jSONObject3, "params");
                    // equalsIgnoreCase accepts any letter case, though "00" has none.
                    if (!this.respCode.equalsIgnoreCase("00")) {
                        String cmdKey;
                        if ("pay".equals(this.respCommand) || ((cmdKey = this.payOrder.cmdKey) != null && cmdKey.length() > 0 && this.payOrder.cmdKey.equals(this.respCommand))) {
                            new StringBuilder().append(this.logPrefix).append("_fail");
                        }
                        if ("rules".equals(this.respCommand)) {
                            new StringBuilder().append(this.logPrefix).append("_cardNO_fail");
                        }
                        "getuserinfo".equals(this.respCommand);
                        if (this.respCode.equalsIgnoreCase("21")) {
                            i3 = 17;
                        } else {
                            i3 = 3;
                        }
                    } else {
                        i3 = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // onResponseHandled receives the server message and params first, so a subclass can
            // take over the failure; only when it returns false does the default dialog appear.
            if (i3 != 0) {
                if (!onResponseHandled(this.respMessage, jSONObject)) {
                    showError(i3);
                }
            } else {
                onResponse(jSONObject);
            }
            return;
        }
        showError(i);
    }

    /**
     * skipCards makes the list count as empty even when cards exist; otherwise a null or zero-size
     * card list counts as empty.
     */
    public final boolean isPayListEmpty() {
        PaySession paySession = this.payOrder;
        if (paySession.skipCards) {
            return true;
        }
        List<CardInfo2> list = paySession.cardList;
        return list == null || list.size() == 0;
    }

    public final boolean isNotEnabled() {
        return !this.payOrder.enabled;
    }

    @Override
    public final void onValueSet(EditWidget editWidget, String str) {
    }

    public void onBack() {
        if (this.backEnabled) {
            popPage();
        }
    }

    /**
     * Opens the query dialog only when CryptoUtil.checkResponse accepts the session together with
     * this reply, and returns whether it did.
     */
    public final boolean checkAndStartQuery(JSONObject jSONObject) {
        if (CryptoUtil.checkResponse(this.payOrder, jSONObject)) {
            startQuery(jSONObject);
            return true;
        }
        return false;
    }

    /**
     * Hides the soft keyboard before the new page is pushed. It then stores str as the submit
     * value and str2 as the submit key in the session, where the WebPayPage opened with id 14 can
     * read them along with the two flags.
     */
    public final void submitInput(String str, String str2, boolean z, boolean z2) {
        ((InputMethodManager) this.context.getSystemService("input_method")).hideSoftInputFromWindow(getWindowToken(), 0);
        this.payOrder.submitKey = str2;
        this.payOrder.submitValue = str;
        startPage(14, z, z2);
    }

    /**
     * The order matters. topLayout must exist before buildWebContainer so the web frame can be
     * placed below it. container must be assigned before buildContent, which appends into it.
     * bottomLayout is positioned below container through container's id. onPrepare runs once the
     * top bar exists but before any content, and onLayoutReady runs after everything is built.
     */
    public final void buildTopBar() {
        this.topLayout = createTopLayout();
        onPrepare();
        ViewGroup buildWebContainer = buildWebContainer();
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // An id is needed because the bottom area's BELOW rule refers to it further down.
        linearLayout.setId(linearLayout.hashCode());
        linearLayout.setBackgroundColor(-1114114);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        // Rule 10 pins the stack of notice and item rows to the top of the web container.
        layoutParams.addRule(10, -1);
        buildWebContainer.addView(linearLayout, layoutParams);
        this.container = linearLayout;
        linearLayout.setBackgroundColor(0);
        buildContent();
        int id = this.container.getId();
        RelativeLayout.LayoutParams createRelativeParams2 = CommonUtils.createRelativeParams(-1, -1, 12, -1);
        // The added BELOW rule places the bottom area under container, so subclasses that fill
        // bottomLayout in onLayoutReady draw beneath the item rows.
        createRelativeParams2.addRule(3, id);
        RelativeLayout relativeLayout = new RelativeLayout(this.context);
        buildWebContainer.addView(relativeLayout, createRelativeParams2);
        this.bottomLayout = relativeLayout;
        onLayoutReady();
    }

    /**
     * Creates a top bar that wraps its content height and is pinned to the top of this page (rule
     * 10). The id taken from its hash code is what buildWebContainer refers to when it places the
     * web frame below it.
     */
    public final RelativeLayout createTopLayout() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setId(relativeLayout.hashCode());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.addRule(10, -1);
        addView(relativeLayout, layoutParams);
        return relativeLayout;
    }

    /**
     * True only while the dialog helper exists and its dialog is showing.
     */
    public final boolean isQueryPending() {
        DialogHelper dialogHelper = this.payRequester;
        return dialogHelper != null && dialogHelper.isShowing();
    }

    /**
     * Callbacks are installed before the dialog opens, so either answer reaches this page together
     * with the same reply object. The dialog itself is skipped when the activity is missing or
     * finishing, or when the session is null, but the callbacks are still replaced.
     */
    public final void startQuery(JSONObject jSONObject) {
        SuccessCallback successCallback = new SuccessCallback(this, jSONObject);
        FailureCallback failureCallback = new FailureCallback(this, jSONObject);
        this.payRequester.setCallbacks(successCallback, failureCallback);
        Activity activity2 = this.activity;
        if (activity2 != null && !activity2.isFinishing()) {
            PaySession paySession = this.payOrder;
            if (paySession != null) {
                this.payRequester.showConfirm(paySession.queryParam1, paySession.queryParam2, paySession.queryParam3, paySession.queryParam4);
            }
        }
    }

    public final void cancelPendingQuery() {
        DialogHelper dialogHelper = this.payRequester;
        if (dialogHelper != null && dialogHelper.isShowing()) {
            this.payRequester.dismiss();
        }
    }

    /**
     * Each attach points the engine's reference at this page, so the page attached most recently
     * replaces any earlier one.
     */
    @Override
    public void onAttachedToWindow() {
        toString();
        super.onAttachedToWindow();
        this.payEngine.f = this;
    }

    /**
     * At or past scrollOffset, tipLayout is shown, but only if contentLayout is visible, which
     * means a topNotice exists. Below the offset it is hidden when the position is at most
     * scrollOffset plus scrollThreshold. With offset 100 and threshold 20, position 100 shows the
     * tip and 99 hides it. A negative threshold, such as -30, leaves a band (71 to 99) in which
     * the tip keeps its current state.
     */
    @Override
    public final void onScroll(int i) {
        int i2 = this.scrollOffset;
        if (i >= i2) {
            if (this.tipLayout.getVisibility() != 0) {
                LinearLayout linearLayout = this.tipLayout;
                if (linearLayout != null && this.contentLayout.getVisibility() == 0) {
                    this.tipLayout.setVisibility(0);
                    return;
                }
                return;
            }
            return;
        }
        if (i <= i2 + this.scrollThreshold) {
            if (this.tipLayout.getVisibility() == 0) {
                LinearLayout linearLayout2 = this.tipLayout;
                if (linearLayout2 != null) {
                    linearLayout2.setVisibility(8);
                }
            }
        }
    }

    /**
     * Creates the page for an id and pushes it with addPage. Ids 8, 5 and 10 to 14 are built here,
     * and only 14 uses the two flags. For ids 2, 17 and 18, and for the card branch of 6, the page
     * is taken from the hosting PayActivity. Any other id pushes nothing. The context must be an
     * NfcBaseActivity, and a PayActivity for the branches that use it, or the casts throw
     * ClassCastException.
     */
    public final void startPage(int i, boolean z, boolean z2) {
        Context context2 = this.context;
        NfcBaseActivity nfcBaseActivity = (NfcBaseActivity) context2;
        PayPage payPage = null;
        if (i != 2) {
            if (i == 8) {
                payPage = new ResultPage(context2);
            } else if (i == 5) {
                payPage = new FailurePage(context2);
            } else if (i == 6) {
                int cardType = 0;
                List<CardInfo2> list = this.payOrder.cardList;
                if (list != null && list.size() > 0) {
                    PaySession paySession = this.payOrder;
                    // selectedIndex must be a valid index into cardList whenever the list is
                    // non-empty, or get throws.
                    cardType = paySession.cardList.get(paySession.selectedIndex).getCardType();
                }
                // This reads as (cards present and the selected card type nonzero) or forceWeb.
                // For example, a selected card of type 0 with forceWeb false leads to a
                // BalancePage.
                if (!isPayListEmpty() && cardType != 0 || this.payOrder.forceWeb) {
                    payPage = ((PayActivity) nfcBaseActivity).d(6, null);
                } else {
                    payPage = new BalancePage(this.context, null);
                }
            } else if (i != 17 && i != 18) {
                switch (i) {
                    case 10:
                        payPage = new AccountPage(context2);
                        break;
                    case 11:
                        payPage = new RulesPage(context2);
                        break;
                    case 12:
                        payPage = new CardBindPage(context2);
                        break;
                    case 13:
                        payPage = new VerifyPage(context2, null);
                        break;
                    case 14:
                        payPage = new WebPayPage(context2, z, z2);
                        break;
                    default:
                        break;
                }
            } else {
                payPage = ((PayActivity) nfcBaseActivity).d(i, null);
            }
        } else {
            payPage = ((PayActivity) nfcBaseActivity).d(i, null);
        }
        if (payPage != null) {
            nfcBaseActivity.addPage(payPage);
        }
    }

    /**
     * Uses the same id-to-page table as startPage, but passes payCallback to the pages that accept
     * one (6, 13 and the PayActivity paths) and always opens page 14 with both flags false.
     */
    public final void openPage(int i, PayCallback payCallback) {
        Context context2 = this.context;
        NfcBaseActivity nfcBaseActivity = (NfcBaseActivity) context2;
        PayPage payPage;
        if (i != 2) {
            if (i == 8) {
                payPage = new ResultPage(context2);
            } else if (i == 5) {
                payPage = new FailurePage(context2);
            } else if (i == 6) {
                int cardType = 0;
                List<CardInfo2> list = this.payOrder.cardList;
                if (list != null && list.size() > 0) {
                    PaySession paySession = this.payOrder;
                    cardType = paySession.cardList.get(paySession.selectedIndex).getCardType();
                }
                // Unlike startPage, a session whose accountType equals ActionCodes.TYPE_ACCOUNT
                // also falls through to BalancePage unless forceWeb is set. For example, a
                // non-empty list with card type 2, that account type and forceWeb false gives a
                // BalancePage carrying the callback.
                if (!isPayListEmpty() && cardType != 0 && this.payOrder.accountType != ActionCodes.TYPE_ACCOUNT.intValue() || this.payOrder.forceWeb) {
                    payPage = ((PayActivity) nfcBaseActivity).d(6, payCallback);
                } else {
                    payPage = new BalancePage(this.context, payCallback);
                }
            } else if (i != 17 && i != 18) {
                switch (i) {
                    case 10:
                        payPage = new AccountPage(context2);
                        break;
                    case 11:
                        payPage = new RulesPage(context2);
                        break;
                    case 12:
                        payPage = new CardBindPage(context2);
                        break;
                    case 13:
                        payPage = new VerifyPage(context2, payCallback);
                        break;
                    case 14:
                        payPage = new WebPayPage(context2, false, false);
                        break;
                    default:
                        payPage = null;
                        break;
                }
            } else {
                payPage = ((PayActivity) nfcBaseActivity).d(i, payCallback);
            }
        } else {
            payPage = ((PayActivity) nfcBaseActivity).d(i, payCallback);
        }
        if (payPage != null) {
            nfcBaseActivity.addPage(payPage);
        }
    }

    /**
     * The context must be an NfcBaseActivity. The engine and the dialog helper are looked up under
     * their class-name strings, and the session under a null key. Every page gets the same view
     * id, 8888, fills its parent and has a white background.
     */
    public PayPage(Context context2, PayCallback payCallback) {
        super(context2);
        this.context = context2;
        if (context2 instanceof Activity) {
            this.activity = (Activity) context2;
        }
        this.callback = payCallback;
        NfcBaseActivity nfcBaseActivity = (NfcBaseActivity) context2;
        this.payEngine = (UPPayEngine) nfcBaseActivity.getBridge(UPPayEngine.class.toString());
        this.payOrder = (PaySession) nfcBaseActivity.getBridge(null);
        this.payRequester = (DialogHelper) nfcBaseActivity.getBridge(DialogHelper.class.toString());
        this.imageProvider = DrawableProvider.getInstance(context2);
        setId(8888);
        setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        setBackgroundColor(-1);
        toString();
    }

    /**
     * Acts only when paymentInfo.message is non-empty, and the message must not be null. Code 3
     * returns a result intent carrying the message and two identifiers, with empty card fields.
     * Codes 1, 4 and 1000 report through returnUrl. Codes 0, 2 and 5 return result data,
     * optionally with the notify pair and the qn, sid and secret fields. Any other code sets no
     * result. The notify thread and finish run in every case.
     */
    public final void finishWithResult() {
        Context context2 = this.context;
        PaySession paySession = this.payOrder;
        NfcBaseActivity nfcBaseActivity = (NfcBaseActivity) context2;
        if (paySession.paymentInfo.message.length() > 0) {
            String str2 = paySession.paymentInfo.message;
            int i2 = paySession.paymentInfo.code;
            if (i2 == 3) {
                Intent intent = new Intent();
                intent.putExtra("pay_result", paySession.paymentInfo.message);
                intent.putExtra("tencentWID", paySession.paymentInfo.detail);
                intent.putExtra("tencentUID", paySession.paymentInfo.reference);
                intent.putExtra("bankInfo", "");
                intent.putExtra("cardType", "");
                intent.putExtra("cardNo", "");
                nfcBaseActivity.setResult(-1, intent);
            } else if (i2 == 1 || i2 == 4 || i2 == 1000) {
                Intent intent3 = null;
                // The suffix added to returnUrl is "1" for a "fail" message, "-1" for "cancel"
                // (case-insensitive) and "0" for anything else.
                String str3 = str2.equalsIgnoreCase("fail") ? "1" : str2.equalsIgnoreCase("cancel") ? "-1" : "0";
                int i3 = paySession.paymentInfo.code;
                // Code 1 broadcasts to the action named in paymentInfo.title. Code 4 first sends a
                // fixed activity-state broadcast marked inactive and then uses a fixed result-URL
                // action. Code 1000 leaves intent3 null because it opens a browser instead.
                if (i3 != 1) {
                    if (i3 == 4) {
                        Intent intent4 = new Intent("com.UCMobile.PluginApp.ActivityState");
                        intent4.putExtra("ActivityState", "inactive");
                        intent4.addCategory("android.intent.category.DEFAULT");
                        nfcBaseActivity.sendBroadcast(intent4);
                        intent3 = new Intent("com.unionpay.uppay.resultURL");
                    }
                } else {
                    intent3 = new Intent(paySession.paymentInfo.title);
                }
                // An empty returnUrl, or the literal "exit", skips reporting. Exceptions from
                // startActivity or sendBroadcast are caught, so finish is still reached.
                if (!TextUtils.isEmpty(paySession.returnUrl) && !"exit".equalsIgnoreCase(paySession.returnUrl)) {
                    String sb = CommonUtils.appendTwoStrings(new StringBuilder(), paySession.returnUrl, str3);
                    try {
                        if (1000 == paySession.paymentInfo.code) {
                            Uri parse = Uri.parse(sb);
                            Intent intent5 = new Intent("android.intent.action.VIEW", parse);
                            intent5.addCategory("android.intent.category.BROWSABLE");
                            nfcBaseActivity.startActivity(intent5);
                        } else {
                            intent3.putExtra("ResultURL", sb);
                            intent3.toURI();
                            nfcBaseActivity.sendBroadcast(intent3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (i2 == 0 || i2 == 2 || i2 == 5) {
                Intent intent6 = new Intent();
                intent6.putExtra("pay_result", paySession.paymentInfo.message);
                intent6.putExtra("result_data", paySession.resultData);
                String notifyUrl = paySession.notifyUrl;
                if (notifyUrl != null && notifyUrl.length() > 0) {
                    String notifyMsg = paySession.notifyMsg;
                    // The notify pair goes into the result intent only when notifyEnabled is
                    // false; when it is true, the thread below delivers it instead.
                    if (notifyMsg != null && notifyMsg.length() > 0 && !paySession.notifyEnabled) {
                        intent6.putExtra("notify_url", paySession.notifyUrl);
                        intent6.putExtra("notify_msg", paySession.notifyMsg);
                    }
                }
                String qnValue = paySession.qnValue;
                if (qnValue != null) {
                    intent6.putExtra("qn", qnValue);
                    intent6.putExtra("sid", paySession.sessionId);
                    intent6.putExtra("secret", paySession.secret);
                }
                nfcBaseActivity.setResult(-1, intent6);
            }
        }
        String notifyUrl = paySession.notifyUrl;
        if (notifyUrl != null && notifyUrl.length() > 0) {
            String notifyMsg = paySession.notifyMsg;
            if (notifyMsg != null && notifyMsg.length() > 0) {
                // Notification is sent from here only when it is not handed back in the result intent
                if (paySession.notifyEnabled) {
                    new Thread(new ResultNotifier(paySession.notifyUrl, paySession.notifyMsg, context2)).start();
                }
            }
        }
        // The activity is finished even when no result was set.
        nfcBaseActivity.finish();
    }

    /**
     * Removes the top page. When pages remain, the new top becomes the content view. Popping the
     * last page leaves the content view unchanged and the stack empty.
     */
    public final void popPage() {
        NfcBaseActivity nfcBaseActivity = (NfcBaseActivity) this.context;
        ArrayList<PayPage> arrayList = nfcBaseActivity.pageStack;
        if (arrayList != null) {
            int size = arrayList.size();
            if (size > 0) {
                nfcBaseActivity.pageStack.get(size - 1);
                nfcBaseActivity.pageStack.get(size - 1);
                nfcBaseActivity.pageStack.remove(size - 1);
                if (nfcBaseActivity.pageStack.size() != 0) {
                    ArrayList<PayPage> arrayList2 = nfcBaseActivity.pageStack;
                    arrayList2.get(arrayList2.size() - 1);
                    ArrayList<PayPage> arrayList3 = nfcBaseActivity.pageStack;
                    nfcBaseActivity.setContentView(arrayList3.get(arrayList3.size() - 1));
                }
            }
        }
    }

    /**
     * Walks down from the top, removing each page until one whose pageId equals i is found; that
     * page is kept and shown. For example, with ids [1, 4, 7], popToPage(4) removes 7 and shows 4.
     * With no match every page is removed and the content view is left as it was.
     */
    public final void popToPage(int i) {
        NfcBaseActivity nfcBaseActivity = (NfcBaseActivity) this.context;
        ArrayList<PayPage> arrayList = nfcBaseActivity.pageStack;
        if (arrayList != null) {
            int size = arrayList.size() - 1;
            nfcBaseActivity.pageStack.get(size);
            for (int i2 = size; i2 >= 0; i2--) {
                PayPage payPage = nfcBaseActivity.pageStack.get(i2);
                if (payPage.pageId == i) {
                    nfcBaseActivity.setContentView(payPage);
                    return;
                }
                nfcBaseActivity.pageStack.remove(i2);
            }
        }
    }

    /**
     * Hook that buildTopBar calls after the bottom area exists; the default does nothing.
     */
    public void onLayoutReady() {
    }

    /**
     * Hook that buildTopBar calls after the top bar is created and before the web container and
     * content are built.
     */
    public void onPrepare() {
    }

    public void onCallbackData(String str, JSONObject jSONObject) {
    }

    /**
     * The default false makes handleResponse show its error dialog; a subclass returns true when
     * it has handled the failed reply itself.
     */
    public boolean onResponseHandled(String str, JSONObject jSONObject) {
        return false;
    }

    public final void openPageDefault(int i) {
        startPage(i, false, false);
    }

    /**
     * z is passed to AlertCallback, which runs when the alert is answered. The alert appears only
     * while the activity is alive and PayConfig.PayStatus is non-null; otherwise only the callback
     * is replaced.
     */
    public void showMessage(String str, boolean z) {
        AlertCallback alertCallback = new AlertCallback(this, z);
        this.payRequester.setCallbacks(alertCallback, null);
        Activity activity2 = this.activity;
        if (activity2 != null && !activity2.isFinishing()) {
            PayConfig payConfig = PayConfig.PayStatus;
            if (payConfig != null) {
                this.payRequester.showAlert(payConfig.dialogTitle, str, payConfig.dialogButton);
            }
        }
    }

    /**
     * Codes 8, 17 and 19 set the session's payment message to "fail", which makes finishWithResult
     * later report the "1" suffix, and they pass true to showMessage.
     */
    public void showError(int i) {
        boolean z = false;
        if (i == 8 || i == 17 || i == 19) {
            this.payOrder.paymentInfo.message = "fail";
            z = true;
        }
        showMessage(getMessage(i), z);
    }

    /**
     * Builds a fresh web container and stores the returned inner layout as bottomLayout; webView
     * and tipLayout now refer to the new instances.
     */
    public void refreshContent() {
        this.bottomLayout = buildWebContainer();
    }
}
