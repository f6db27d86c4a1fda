/*
 * Drives an NFC card payment page. onLayoutReady builds a waiting screen whose overlays
 * updateNfcState switches according to whether NFC is on, and the reply handled in state 102
 * replaces that screen with a card form, an optional instalment panel, checkboxes and a pay
 * button. Before each server request the integer field state is set, and handleResponse switches
 * on it to decide what the reply means: 7 option list, 8 uuid polling, 101 pay accepted, 102 page
 * data, 103 status query, 104 key refresh. The listener classes hold this controller and change
 * its public fields directly. Failures go through showMessage, whose dialog either finishes the
 * flow or rebuilds the waiting screen.
 */
package app.pay.card.flow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.keypad.DialogHelper;
import app.keypad.TitleBarView;
import app.pay.view.CardFormModel;
import app.pay.card.auth.CardAuth;
import app.pay.config.PayConfig;
import app.pay.info.CardInfo;
import app.pay.res.Colors;
import app.pay.res.Dimens;
import app.pay.model.PayCallback;
import app.pay.model.PaySession;
import app.pay.ui.PayPage;
import app.pay.util.ByteUtil;
import app.pay.util.ConfigUtils;
import app.pay.util.JsonUtils;
import app.pay.widget.ItemInfo;
import app.pay.ui2.OptionListView;
import app.common.CryptoUtil;
import app.util.CommonUtils;

import com.unionpay.mobile.android.nocard.utils.UPPayEngine;
import com.unionpay.uppay.PayActivity;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public final class OrderController extends PayPage implements Handler.Callback, CardFormModel.PhoneActionListener
{
    public UPPayEngine payEngine2;

    /**
     * Remaining status polls. Case 101 resets it to 20 before the first query and each queryStatus
     * call decrements it, so at most 20 queries run per payment.
     */
    public int queryRetries = 20;

    /**
     * Tells handleResponse how to read the next reply; 100 means idle and its replies are ignored.
     */
    public int state = 100;

    public TitleBarView titleBar;

    public Handler handler = null;

    public LinearLayout contentLayout2 = null;

    public LinearLayout nfcTipLayout = null;

    public RelativeLayout bottomLayout2 = null;

    public LinearLayout nfcReadyLayout = null;

    public LinearLayout nfcOffLayout = null;

    /**
     * Copied from payOrder.backConfirm at construction; onBack takes the popPage path only when
     * both are true.
     */
    public boolean pendingFlag = false;

    public ItemInfo rememberBox = null;

    public ItemInfo agreeBox = null;

    /**
     * Static, so the date and its formatted stamp are computed once when the class loads and
     * shared by every instance.
     */
    public static Date startDate = new Date(System.currentTimeMillis());

    public static String timeStamp = new SimpleDateFormat("yyyyMMddhhmmss").format(startDate);

    /**
     * True while the NFC waiting screen is shown; updateNfcState reveals the ready hint only while
     * it is true, and the 102 reply clears it.
     */
    public boolean loading = true;

    public ImageView logoImage;

    public OptionListView listView;

    public FrameLayout contentFrame;

    public CardFormModel instalmentPanel = null;

    /**
     * Remaining uuid resends for the current tab; TabClickListener resets it to 5 and every
     * sendUuid call decrements it.
     */
    public int retryLimit = 5;

    public NfcAdapter nfcAdapter;

    /**
     * Each listener is built once per controller and holds this instance, so it always acts on the
     * live fields.
     */
    public View.OnClickListener payClickListener = new ApplyClickListener3(this);

    public View.OnClickListener optionListener = new OptionClickListener(this);

    public View.OnClickListener instalmentListener = new TabClickListener(this);

    public View.OnClickListener promotionListener = new PromotionClickListener(this);

    public View.OnClickListener settingsListener = new SettingsClickListener(this);

    public View.OnClickListener protocolListener = new ProtocolClickListener(this);

    public CardFormModel cardPanel = null;

    public TextView payButton = null;

    public String version = "1.8";

    public String encryptKey;

    public String authId;

    /**
     * Tag of the last tapped tab, reused as the action when a state-8 reply asks for a resend.
     */
    public String selectedTag;

    /**
     * Field values keyed by tag, stored as hex text; appendField reads them and the card form
     * receives the "AN1" entry.
     */
    public HashMap<String, String> fieldValues = new HashMap<String, String>();

    public CardInfo cardInfo;

    /**
     * 发送请求，带上uuid（为空时不带参数）
     */
    public final void sendUuid(String action, String uuid)
    {
        // The reply is read by case 8 of handleResponse.
        this.state = 8;
        // An empty uuid sends empty parameters with a third argument of 0; otherwise the uuid is
        // sent as one JSON field with 10.
        if (TextUtils.isEmpty(uuid)) {
            this.payEngine.request(action, "", 0);
        } else {
            String params = "\"uuid\":\"" + uuid + "\"";
            this.payEngine.request(action, params, 10);
        }
        // A tab tap leaves this at 4 after its first request. Each "01" reply while it is 0 or
        // more triggers a resend and a decrement (4, 3, 2, 1, 0), so there are six requests in all
        // before -1 ends the loop.
        --this.retryLimit;
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        CardFormModel panel;
        if ((panel = this.cardPanel) != null) {
            // Lets the card form close whatever it has open before the page goes.
            panel.handleBack();
        }
        OptionListView optionListView;
        if ((optionListView = this.listView) != null) {
            // The listener, pending handler messages and items are dropped so nothing posted after
            // detach reaches this page.
            optionListView.listener = null;
            optionListView.handler.removeCallbacksAndMessages(null);
            optionListView.handler = null;
            List<OptionListView.Item> list;
            if ((list = optionListView.items) != null) {
                list.clear();
            }
            optionListView.items = null;
        }
        this.listView = null;
        // showMessage and onBack dereference payRequester, so they must not run after this point.
        this.payRequester = null;
    }

    public OrderController(Context context, PayCallback payCallback, UPPayEngine payEngine2)
    {
        super(context, payCallback);
        this.pageId = 6;
        this.logPrefix = "nfcpay";
        this.payEngine2 = payEngine2;
        // Messages sent to this handler come back to handleMessage on the thread that created the
        // controller.
        this.handler = new Handler(this);
        this.pendingFlag = this.payOrder.backConfirm;
        this.setBackgroundColor(-11495169);
        this.initLayout();
    }

    @Override
    public final void onBack()
    {
        // With the new UI a confirm/cancel dialog decides, and ConfirmCallback and CancelCallback
        // receive the choice.
        if (this.payOrder.useNewUi) {
            ConfirmCallback confirmCallback = new ConfirmCallback(this);
            CancelCallback cancelCallback = new CancelCallback(this);
            this.payRequester.showConfirm(confirmCallback, cancelCallback);
            DialogHelper dialogHelper = this.payRequester;
            PayConfig payConfig = PayConfig.PayStatus;
            dialogHelper.showDialog(
                    payConfig.title, payConfig.confirmText, payConfig.cancelText, payConfig.okText);
            return;
        }

        // handleBack returning true means the card form used up the back press, and the page
        // stays.
        if (this.cardPanel == null || !this.cardPanel.handleBack()) {
            PaySession payOrder = this.payOrder;
            // Unless both the session flag and the copy taken at construction are set, the page
            // leaves the waiting state and returns to page 2; otherwise it pops one page. Both
            // paths clear backConfirm, so a later back press takes the first path.
            if (!payOrder.backConfirm || !this.pendingFlag) {
                payOrder.backConfirm = false;
                this.loading = false;
                this.popToPage(2);
                return;
            }

            payOrder.backConfirm = false;
            this.popPage();
        }
    }

    /**
     * 以 键 + 值长度(一个字节) + 值 的形式追加字段
     */
    public final void appendField(String key, StringBuffer buffer)
    {
        // The key must be present: a missing entry gives a null value and value.length() throws.
        String value = this.fieldValues.get(key);
        // The value is hex, two characters per byte, so its byte count is written as a single
        // length byte: "A1B2C3" gives 3. A count of 256 wraps to 0 in the byte cast.
        String length = ByteUtil.toHexString(new byte[]{(byte) (value.length() / 2)}, 1);
        buffer.append(key);
        buffer.append(length);
        buffer.append(value);
    }

    public final void startPay(String cardNumber, HashMap<String, String> params)
    {
        // The auth object is fetched from the hosting PayActivity by the CardAuth class string; if
        // the context is not a PayActivity, this cast throws.
        Object auth = ((PayActivity) this.context).a(CardAuth.class.toString());
        if ((auth != null ? (CardAuth) auth : null) == null) {
            super.showError(5);
            return;
        }
        // The payment runs off the UI thread in PayRunnable, which gets this controller, the card
        // value and the form parameters.
        new Thread(new PayRunnable(this, cardNumber, params)).start();
    }

    public final HashMap<String, String> collectParams()
    {
        // Starts empty, so with neither panel present the result is an empty map, not null.
        HashMap map = new HashMap<>();
        CardFormModel panel = this.cardPanel;
        if (panel != null) {
            map = panel.collectValues();
        }
        CardFormModel panel2 = this.instalmentPanel;
        if (panel2 != null) {
            // Instalment values are merged over the card values, so the instalment panel wins on a
            // duplicate key; a null card map is replaced by the instalment map.
            HashMap<String, String> map2 = panel2.collectValues();
            if (map2 != null && map != null) {
                map.putAll(map2);
            } else if (map2 != null && map == null) {
                return map2;
            }
        }
        return map;
    }

    @Override
    public final boolean handleMessage(Message message)
    {
        boolean result;
        String responseMsg = null;
        Bundle bundle;
        if (message.obj != null) {
            // A Bundle is passed on only when its response code is "0000" (compared
            // case-insensitively) and it carries a response message, which goes to the inherited
            // handleResponse(int, String).
            if ("0000".equalsIgnoreCase((bundle = (Bundle)message.obj).getString("action_resp_code"))) {
                if ((responseMsg = bundle.getString("action_resp_message"))!=null) {
                    this.handleResponse(0, responseMsg);
                }
            }
            else{
                // Any other code shows the session's network error text; a message without obj is
                // ignored.
                this.showMessage(this.payOrder.networkError, false);
            }
        }

        // Every message is reported as handled.
        result = true;
        return result;
    }

    public final void updateNfcState(NfcAdapter nfcAdapter)
    {
        // Kept so RetryClickListener can apply it again after a rebuild; the adapter must be
        // non-null and onLayoutReady must already have created the layouts.
        this.nfcAdapter = nfcAdapter;
        if (this.nfcAdapter.isEnabled()) {
            // NFC on: the tip and the off overlay are hidden (GONE), and the ready hint appears
            // only while loading.
            this.nfcTipLayout.setVisibility(8);
            if (this.loading) {
                this.nfcReadyLayout.setVisibility(0);
            }
            this.nfcOffLayout.setVisibility(8);
            if (this.listView != null) {
                this.listView.setVisibility(0);
                return;
            }
        } else {
            // NFC off: the tip and overlay show, and the list becomes INVISIBLE, keeping its space
            // under the overlay.
            this.nfcTipLayout.setVisibility(0);
            this.nfcReadyLayout.setVisibility(8);
            this.nfcOffLayout.setVisibility(0);
            if (this.listView != null) {
                this.listView.setVisibility(4);
            }
        }
    }

    @Override
    public void onPrepare()
    {
        RelativeLayout.LayoutParams layoutParams;
        layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        // The new UI passes drawable 1030 and a 20 dp size to the title bar; otherwise the short
        // constructor is used.
        this.titleBar = this.payOrder.useNewUi ? new TitleBarView(
                this.context,
                PayConfig.PayStatus.titleText,
                this.imageProvider.getDrawable(1030, -1, -1),
                CryptoUtil.dpToPx(this.context, 20.0f),
                this)
                : new TitleBarView(this.getContext(), PayConfig.PayStatus.titleText, this);
        this.titleBar.setBackgroundColor(-16686660);
        this.titleBar.switchRightIcon(View.VISIBLE);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.topLayout.addView(this.titleBar, layoutParams);
    }

    @Override
    public void onResult(String status, String data)
    {
    }

    @Override
    public void onMessage(String message)
    {
    }

    /**
     * 查询订单状态
     */
    public final void queryStatus()
    {
        // Sends the stored queryData with a third argument of 3; case 103 of handleResponse reads
        // the reply and calls this again while the status stays "01".
        this.state = 103;
        this.payEngine.request("query", this.payOrder.queryData, 3);
        --this.queryRetries;
    }

    @Override
    public void onStatus(CardFormModel.CardCheckResult cardCheckResult)
    {
    }

    /**
     * 按钮状态
     */
    @Override
    public final void setPayEnabled(boolean enabled)
    {
        if (this.payButton != null) {
            this.payButton.setEnabled(!enabled);
        }
    }

    @Override
    public final void handleResponse(JSONObject jsonObject)
    {
        // The same reply shape means different things per state, so every request path sets state
        // first.
        switch (this.state)
        {

            case 7:
                // Option-list reply: any pending query is cancelled, and the options go to the
                // instalment panel if one exists.
                this.cancelPendingQuery();
                JSONArray optJsonArray = JsonUtils.optJsonArray(jsonObject, "options");
                if (this.instalmentPanel != null) {
                    this.instalmentPanel.loadOptions(optJsonArray);
                }
                return;
            case 8:
                String optString = JsonUtils.optString(jsonObject, "status");
                // A status other than "01", including a missing one, ends polling and shows the
                // options with the server's empty_info text.
                if (optString == null || !"01".equals(optString)) {
                    JSONArray optJsonArray2 = JsonUtils.optJsonArray(jsonObject, "options");
                    String optString2 = JsonUtils.optString(jsonObject, "empty_info");
                    if (this.instalmentPanel != null) {
                        this.instalmentPanel.setOptions(optJsonArray2, optString2);
                    }
                    return;
                }

                String optString3 = JsonUtils.optString(jsonObject, "uuid");
                if (retryLimit >= 0) {
                    this.sendUuid(this.selectedTag, optString3);
                    return;
                }
                // Once resends run out, the panel gets no options and the configured empty text.
                String emptyText = PayConfig.PayStatus.emptyText;
                if (this.instalmentPanel != null) {
                    this.instalmentPanel.setOptions(null, emptyText);
                }
                return;
            case 100:
            default:
                return;
            case 101:
                // The parsed result is kept as queryData, which queryStatus sends on each poll.
                this.payOrder.queryData = CryptoUtil.parseCardInfo(jsonObject.toString());

                optString = JsonUtils.optString(jsonObject, "qn");
                // A non-empty qn is converted to upper-case hex and encrypted by the engine into
                // the session's card token.
                if (!TextUtils.isEmpty(optString)){
                    this.payOrder.cardToken = payEngine.encrypt(ConfigUtils.toHexUpper(optString));
                }

                // Non-empty queryData starts a fresh cycle of up to 20 polls; otherwise error code
                // 2 is shown.
                if (this.payOrder.queryData != null && this.payOrder.queryData.length() > 0) {
                    this.queryRetries = 20;
                    this.queryStatus();
                    return;
                }
                super.showError(2);
                return;
            case 102:
                payRequester.dismiss();
                try {
                    // get throws JSONException when a key is missing; the earlier key and id then
                    // stay in place and only a stack trace is printed.
                    this.encryptKey = (String)jsonObject.get("encrypt_key");
                    this.authId = (String)jsonObject.get("auth_id");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                // A non-zero result is an error code for showError, and the waiting screen is left
                // unchanged.
                int i = CryptoUtil.checkResult(this.payOrder, jsonObject, false);
                this.callback = CryptoUtil.parseCallback(jsonObject);
                if (i != 0) {
                    super.showError(i);
                    return;
                }
                // From here the waiting screen becomes the form. Loading is cleared, the NFC views
                // are hidden and the container is shown. contentLayout2 is emptied and refilled in
                // order: instalment panel, card form, checkbox column, pay button.
                this.loading = false;
                this.contentFrame.setBackgroundColor(-1052684);
                this.setBackgroundColor(-1052684);
                this.titleBar.setBackgroundColor(Dimens.bgColor);
                this.titleBar.switchRightIcon(View.GONE);
                this.contentLayout2.removeAllViews();
                this.nfcTipLayout.setVisibility(8);
                this.bottomLayout.setBackgroundColor(-1052684);
                this.container.setVisibility(0);
                this.logoImage.setVisibility(8);
                this.nfcReadyLayout.setVisibility(8);
                new LinearLayout.LayoutParams(-1, -2);
                JSONArray jsonArray = new JSONArray();
                PayCallback payCallback;
                if ((payCallback = this.callback) != null) {
                    // The callback's promotion and instalment data go in, in that order, and the
                    // panel is built only when the array has entries.
                    jsonArray.put(payCallback.getData("promotion"));
                    jsonArray.put(payCallback.getData("instalment"));
                    this.payOrder.promotionMsg = payCallback.getData("promotion_instalment_msgbox");
                }
                if (jsonArray.length() > 0) {
                    this.instalmentPanel = new CardFormModel(this.context, jsonArray,
                            this, this.logPrefix);
                    this.instalmentPanel.setOptionListener(this.optionListener);
                    this.instalmentPanel.setInstalmentListener(this.instalmentListener);
                    this.instalmentPanel.setPromotionListener(this.promotionListener);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams.topMargin = Dimens.marginTop;
                    this.contentLayout2.addView(this.instalmentPanel, layoutParams);
                }
                if (this.instalmentPanel != null) {
                    // The instalment tab is selected as soon as the panel exists.
                    this.instalmentPanel.selectTab("instalment");
                }

                // The card form is built from the session's card fields, the engine config and the
                // "AN1" field value.
                this.cardPanel = new CardFormModel(this.context, this.payOrder.cardFields, payEngine.config,
                        this, fieldValues.get("AN1"), true, this.logPrefix);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                layoutParams2.topMargin = Dimens.marginTop;
                this.contentLayout2.addView(this.cardPanel, layoutParams2);

                LinearLayout linearLayout = new LinearLayout(this.context);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setId(linearLayout.hashCode());
                new LinearLayout.LayoutParams(-1, -2);
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
                layoutParams3.topMargin = Dimens.marginTop;
                layoutParams3.leftMargin = CryptoUtil.dpToPx(this.context, 10.0f);
                this.contentLayout2.addView(linearLayout, layoutParams3);

                PaySession session;
                // The checkbox column is filled when the pay list is empty or the session carries
                // protocol or remember info; each box is added only when its own info exists.
                if (isPayListEmpty() || (session = this.payOrder).protocolInfo != null || session.rememberInfo != null) {
                    if (this.payOrder.protocolInfo != null) {
                        // agreeBox keeps the created box so ApplyClickListener3 can test whether
                        // it is ticked.
                        linearLayout.addView(this.agreeBox = new ItemInfo(
                                this.context,
                                this.payOrder.protocolInfo,
                                this.protocolListener,
                                CommonUtils.appendTwoStrings(new StringBuilder(), this.logPrefix, "_agree_user_protocol")));
                    }
                    if (this.payOrder.rememberInfo != null) {
                        this.rememberBox = new ItemInfo(
                                this.context,
                                this.payOrder.rememberInfo,
                                null,
                                CommonUtils.appendTwoStrings(new StringBuilder(), this.logPrefix, "_remember_bankNO"));
                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
                                -2, -2);
                        layoutParams4.topMargin = Dimens.marginTop;
                        linearLayout.addView(this.rememberBox, layoutParams4);
                    }
                }

                new LinearLayout.LayoutParams(-1, -2);
                this.payButton = new TextView(this.context);
                this.payButton.setText(JsonUtils.optString(this.payOrder.buttonInfo, "label"));
                this.payButton.setTextSize(18.0f);
                this.payButton.setTextColor(PayPage.getButtonColors());
                this.payButton.setGravity(17);
                TextView textView = this.payButton;
                // The button starts enabled when there is no card form or the form reports it is
                // ready.
                boolean enable = ((this.cardPanel == null) || this.cardPanel.isReady());
                textView.setEnabled(enable);

                int rowHeight = Dimens.rowHeight;
                Drawable buttonBg = this.imageProvider.getDrawable(2008, -1, -1);
                this.payButton.setBackgroundDrawable(buttonBg);

                this.payButton.setOnClickListener(this.payClickListener);
                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, rowHeight);
                layoutParams5.topMargin = Dimens.marginTop;
                layoutParams5.leftMargin = layoutParams5.rightMargin = CryptoUtil.dpToPx(this.context, 10.0f);
                this.contentLayout2.addView(this.payButton, layoutParams5);
                return;
            case 104:
                try {
                    // Key-refresh reply: it stores the new key and id, then runs the same
                    // validation and pay start as the pay button, without the checkbox tests or
                    // loading dialog.
                    this.encryptKey = (String)jsonObject.get("encrypt_key");
                    this.authId = (String)jsonObject.get("auth_id");
                } catch (JSONException ex2) {
                    ex2.printStackTrace();
                }
                if (this.payOrder.authInfo != null) {
                    CardFormModel.CardCheckResult cardCheckResult = this.cardPanel.check();
                    if (!cardCheckResult.isValid()) {
                        this.showMessage(cardCheckResult.value, false);
                        return;
                    }
                    this.state = 101;
                    this.startPay(this.cardPanel.check().value, collectParams());
                    return;
                }
                return;
            case 103:
                optString = JsonUtils.optString(jsonObject, "status");
                String optString6 = JsonUtils.optString(jsonObject, "fail_msg");
                // "01" means still pending, so another poll is sent while retries remain. The
                // first query leaves 19; after the 20th the count is 0, and an "01" reply falls
                // through to the error message below.
                if (this.queryRetries > 0 && "01".equalsIgnoreCase(optString)) {
                    this.queryStatus();
                    return;
                }

                this.state = 100;
                // "00" is success; state returns to 100 either way.
                boolean succeed = "00".equalsIgnoreCase(optString);
                this.cancelPendingQuery();
                if (succeed) {
                    this.state = 100;
                    this.payOrder.result = JsonUtils.optJsonArray(jsonObject, "result");
                    PaySession payOrder4 = this.payOrder;
                    String optString7 = JsonUtils.optString(jsonObject, "openupgrade_flag");
                    Objects.requireNonNull(payOrder4);
                    PaySession payOrder2 = this.payOrder;
                    String optString8 = JsonUtils.optString(jsonObject,
                            "temporary_pay_flag");
                    Objects.requireNonNull(payOrder2);
                    PaySession payOrder3 = this.payOrder;
                    String optString9 = JsonUtils.optString(jsonObject,
                            "temporary_pay_info");
                    Objects.requireNonNull(payOrder3);
                    // On success the front URL, request, title and success info are copied into
                    // the session before the result is finished or shown.
                    this.payOrder.frontUrl = JsonUtils.optString(jsonObject, "front_url");
                    this.payOrder.frontRequest = JsonUtils.optString(jsonObject, "front_request");
                    this.payOrder.title = JsonUtils.optString(jsonObject, "title");
                    this.payOrder.succInfo = JsonUtils.optString(jsonObject, "succ_info");
                    CryptoUtil.applyFields(jsonObject, this.payOrder);
                    CryptoUtil.applyExtras(jsonObject, this.payOrder);
                    if (this.cardPanel != null) {
                        this.cardPanel.refresh();
                    }
                    new StringBuilder().append(this.logPrefix).append("_succeed");
                    PaySession payOrder5;
                    // With finishFlag the result is marked "success" and the flow finishes;
                    // otherwise page 8 is opened.
                    if ((payOrder5 = this.payOrder).finishFlag) {
                        payOrder5.resultInfo.status = "success";

                        this.finishWithResult();
                        return;
                    }
                    this.startPage(8, false, false);
                    return;
                }

                // "03" is a failure, and the server's fail_msg is shown.
                if ("03".equalsIgnoreCase(optString)) {
                    new StringBuilder().append(this.logPrefix).append("_fail");
                    this.showMessage(optString6, false);
                    return;
                }

                // With retries used up the session error message is shown; any other status with
                // retries left ends silently with state 100.
                if (this.queryRetries <= 0) {
                    this.showMessage(this.payOrder.errorMsg, false);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onLayoutReady()
    {
        // Builds the NFC waiting screen. RetryClickListener calls this again after clearing the
        // views, so fresh views are created on every call.
        this.setBackgroundColor(-11495169);
        this.container.setVisibility( View.GONE);
        this.contentFrame = new FrameLayout(this.context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        this.bottomLayout.addView(this.contentFrame, layoutParams);

        // contentLayout2 is the screen height minus one and a half icon sizes tall.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                -1, this.getScreenHeight() - Colors.iconSize - Colors.iconSize / 2);
        this.contentLayout2 = new LinearLayout(this.context);
        this.contentLayout2.setId(this.contentLayout2.hashCode());
        this.contentLayout2.setOrientation(LinearLayout.VERTICAL);
        this.contentFrame.addView(this.contentLayout2, layoutParams2);

        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(
                Colors.iconSize * 2, Colors.iconSize * 2);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The logo box is twice iconSize square, so this centres it horizontally: a width of 1080
        // and iconSize of 100 give 440, spanning 440 to 640 around 540. The top margin puts its
        // bottom edge at mid-screen.
        layoutParams3.leftMargin = displayMetrics.widthPixels / 2 - Colors.iconSize;
        layoutParams3.topMargin = this.getScreenHeight() / 2 - Colors.iconSize * 2;
        this.logoImage = new ImageView(this.context);
        Drawable drawable3 = this.imageProvider.getDrawable(1032, -1, -1);
        this.logoImage.setBackgroundDrawable(drawable3);
        this.contentFrame.addView(this.logoImage, layoutParams3);
        this.nfcOffLayout = new LinearLayout(this.context);
        this.nfcOffLayout.setBackgroundColor(-1342177280);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(
                -1, -1);
        // Added after the content and logo, so it draws over them, and bottomLayout2 draws over it
        // in turn.
        this.contentFrame.addView(this.nfcOffLayout, layoutParams4);
        this.bottomLayout2 = new RelativeLayout(this.context);
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(
                -1, -1);
        this.contentFrame.addView(this.bottomLayout2, layoutParams5);

        this.bottomLayout.setBackgroundColor(-11495169);
        this.contentLayout2.removeAllViews();

        this.listView = new OptionListView(this.context);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(
                -1, -1);
        this.contentLayout2.addView(this.listView, layoutParams6);

        this.bottomLayout2.setGravity(1);
        int marginLength = CryptoUtil.dpToPx(this.context, 10.0f);
        this.nfcTipLayout = new LinearLayout(this.context);
        this.nfcTipLayout.setId(this.nfcTipLayout.hashCode());
        this.nfcTipLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.nfcTipLayout.setPadding(marginLength * 2, marginLength, marginLength * 2, marginLength);
        Drawable bgImg = this.imageProvider.getDrawable(1033, -1, -1);
        this.nfcTipLayout.setBackgroundDrawable(bgImg);

        String leftHint = PayConfig.PayStatus.leftHint;
        TextView leftHintTextView = new TextView(this.context);
        leftHintTextView.setTextColor(-1);
        leftHintTextView.setText(leftHint);
        leftHintTextView.setTextSize(16.0f);
        this.nfcTipLayout.addView(leftHintTextView);

        String rightAction = PayConfig.PayStatus.rightAction;
        TextView rightActionTextView = new TextView(this.context);
        rightActionTextView.setTextColor(-16729682);
        rightActionTextView.setText(rightAction);
        rightActionTextView.setTextSize(16.0f);
        // Tapping the right-hand text runs settingsListener.
        rightActionTextView.setOnClickListener(settingsListener);
        this.nfcTipLayout.addView(rightActionTextView);

        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(
                -2, -2);
        // The tip sits at the top and the ready hint at the bottom, each iconSize from its edge,
        // and both use the same background drawable.
        layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams7.topMargin = Colors.iconSize;
        this.bottomLayout2.addView(this.nfcTipLayout, layoutParams7);
        this.nfcReadyLayout = new LinearLayout(this.context);
        this.nfcReadyLayout.setId(this.nfcReadyLayout.hashCode());
        this.nfcReadyLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.nfcReadyLayout.setGravity(17);
        this.nfcReadyLayout.setPadding(marginLength * 2, marginLength, marginLength * 2,
                marginLength);
        this.nfcReadyLayout.setBackgroundDrawable(bgImg);

        String tip = PayConfig.PayStatus.bottomHint;
        TextView nfcReadyTextView = new TextView(this.context);
        nfcReadyTextView.setTextColor(-1);
        nfcReadyTextView.setText(tip);
        nfcReadyTextView.setTextSize(16.0f);
        this.nfcReadyLayout.addView(nfcReadyTextView);
        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(
                -2, -2);
        layoutParams8.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams8.bottomMargin = Colors.iconSize;
        this.bottomLayout2.addView(this.nfcReadyLayout, layoutParams8);
    }

    @Override
    public final void showError(int errorCode)
    {
        super.showError(errorCode);
    }

    @Override
    public final void showMessage(String message, boolean bool)
    {
        // The flag decides what the dialog's button does: true finishes the flow, false rebuilds
        // the NFC waiting screen.
        RetryClickListener retryClickListener = new RetryClickListener(this, bool);
        this.payRequester.showConfirm(retryClickListener, null);
        DialogHelper dialogHelper = this.payRequester;
        PayConfig payConfig = PayConfig.PayStatus;
        // The dialog shows the configured title and uses the configured cancel text as its one
        // button.
        dialogHelper.showMessage(
                payConfig.title, message, payConfig.cancelText);
    }

    public final int getScreenHeight()
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

}
