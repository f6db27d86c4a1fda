/*
 * Lets the user bind a card to their account by reading it over a Bluetooth reader, then
 * confirming with an SMS code sent to the phone number on record for that card. The steps run in
 * order: the read button opens the scan dialog, onConnected reads and checks the card,
 * enableBluetooth shows its details, the confirm button calls initBtHelper to fetch the phone
 * number, checkBluetoothAvailable builds the code dialog, hideDialogLayouts requests a code, and
 * bindCard submits. cardInfo, phoneNumber and moduleCode carry data between these steps, so each
 * step needs the earlier ones to have succeeded.
 */
package com.privevia.nmairrecharge.activity.card;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privevia.cards.BaseUtil;
import app.protocol.card.CardInfoGuoBiao;
import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.base.BaseCardReaderActivity;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.app.library.tools.components.utils.DateUtil;
import com.privevia.nmairrecharge.util.DialogUtil;
import com.privevia.nmairrecharge.util.SpUtil;
import com.privevia.nmairrecharge.util.CardNoFormatter;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.privevia.nmairrecharge.util.ErrorUtil;
import com.app.library.remote.data.model.BaseModel;
import com.app.library.remote.data.model.DataObjectModel;
import com.privevia.nmairrecharge.view.LoadingDialog;
import com.privevia.rechargesdk.listener.CallBack;
import com.privevia.rechargesdk.manager.BtDeviceHelper;

import retrofit2.Response;

public class ReadCardBindActivity extends BaseCardReaderActivity {
    private static final String TAG = "ReadCardBindActivity";
    /**
     * Resend countdown length is 120 * 1000 = 120000 ms, so two minutes, ticking every 1000 ms.
     */
    private final long timeoutMillis = 120 * 1000;
    private final long intervalMillis = 1000;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_vel)
    TextView mTvVel;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.ll_confirm_bind)
    LinearLayout mLlConfirmBind;
    @BindView(R.id.tv_read)
    TextView mTvRead;
    @BindView(R.id.btn_read_card)
    Button mBtnReadCard;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.ll_read_card)
    LinearLayout mLlReadCard;
    /**
     * Sent with the bind request; it starts as "11" and is overwritten by the module value
     * returned when a verification code is requested.
     */
    private String moduleCode = "11";
    /**
     * Set in onConnected; the display, the phone lookup and the bind request all read its card
     * number, so they must run only after a successful read.
     */
    private CardInfoGuoBiao cardInfo;
    private Dialog checkCodeDialog;
    /**
     * These dialog fields are reassigned every time checkBluetoothAvailable rebuilds the code
     * dialog, so they always point at the newest dialog's views.
     */
    private TextView tvBindPhone;
    private Button btnGetCode;
    /**
     * Progress dialog shown while the bind request runs; a new instance replaces this reference on
     * each attempt.
     */
    private LoadingDialog loadingDialog2;
    private Button btnDialogConfirm;
    /**
     * Filled by the lookup in initBtHelper and used for the masked label, the code request and the
     * bind request.
     */
    private String phoneNumber;
    private LinearLayout verifyCodeLayout;
    private LinearLayout bindSuccessLayout;
    /**
     * One shared timer updates whichever btnGetCode the latest dialog bound, and when it finishes
     * it restores the button through initDeviceList.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(timeoutMillis, intervalMillis) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 119500 ms left shows as "119S"; the button stays
            // disabled for the whole countdown.
            btnGetCode.setText((millisUntilFinished / 1000) + "S");
            btnGetCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            initDeviceList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_card_bind);
        ButterKnife.bind(this);
        initView();

    }

    /**
     * 设置标题栏，协议文字加下划线，加载框按返回键时取消请求
     */
    private void initView() {
        setTitle2("绑定蒙通卡");
        setGreenTitleStyle();
        mTvRead.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Back on the shared loading dialog dismisses it and cancels request ids 7, 8 and 9, the
        // same set onPause cancels; returning true consumes the key so the activity stays open.
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == event.KEYCODE_BACK) {
                    dialog.dismiss();
                    ApiClient.getInstance().cancelRequest(7);
                    ApiClient.getInstance().cancelRequest(8);
                    ApiClient.getInstance().cancelRequest(9);
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is nulled here, so it must not be used after destruction; the code dialog is
        // dismissed so its window does not outlive the activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        isGpsEnabled();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // loadingDialog2 exists only after a bind attempt, hence the null check; the same request
        // ids as the loading dialog's back key are then cancelled.
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
        ApiClient.getInstance().cancelRequest(7);
        ApiClient.getInstance().cancelRequest(8);
        ApiClient.getInstance().cancelRequest(9);
    }


    @OnClick({R.id.btn_confirm, R.id.btn_read_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Starts the phone number lookup, which leads on to the code dialog.
                initBtHelper();
                break;
            case R.id.btn_read_card:
                // Reading is refused until the agreement box is ticked.
                if (mCbAgree.isChecked()) {
                    showScanDialog();
                } else {
                    ToastUtil.show(context, getString(R.string.bind_agree));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called once the reader is connected; it reads the card and goes on to the details only when
     * the network number is 1501.
     */
    @Override
    protected void onConnected(BluetoothDevice device) {
        super.onConnected(device);
        showReadCardDialog("正在进行读卡...");
        BtDeviceHelper.getInstance().getCardInformation(new CallBack<CardInfoGuoBiao>() {
            @Override
            public void onSuccess(CardInfoGuoBiao info) {
                cardInfo = info;
                // A card from another network is rejected; cardInfo is still stored, but the
                // details are not shown.
                if (cardInfo.getNetworkNo() != 1501) {
                    ReadCardBindActivity.this.showReadCardFail("非蒙通卡", true);
                    return;
                }
                enableBluetooth();
                initTitleViews();
            }

            @Override
            public void onFailure(int code, String message, Boolean isSdkError) {
                LogUtil.i(TAG, "onFailure: " + code + message + isSdkError);
                // Any read error shows a failure asking the user to restart the reader, and the
                // SDK message is passed to ErrorUtil.
                ReadCardBindActivity.this.showReadCardFail("读卡失败,请重启蓝牙设备再读卡!", true);
                ErrorUtil.show(context, message);
            }
        });
    }

    /**
     * 绑定蒙通卡弹框
     */
    private void showBindingDialog(String msg) {
        loadingDialog2 = new LoadingDialog(context, msg);
        // Touching outside cannot close it, and the back key is consumed below, so the user cannot
        // leave the bind request while it is in progress.
        loadingDialog2.setCanceledOnTouchOutside(false);
        loadingDialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == event.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        loadingDialog2.show();
    }

    /**
     * 校验验证码并提交绑定
     */
    private void bindCard(String verificationCode) {
        // The confirm click disabled the button before calling here, so each early return
        // re-enables it to allow another try.
        if (TextUtils.isEmpty(verificationCode)) {
            btnDialogConfirm.setEnabled(true);
            ToastUtil.show(context, "验证码不能为空");
            return;
        } else if (verificationCode.length() != 6) {
            btnDialogConfirm.setEnabled(true);
            ToastUtil.show(context, "请输入正确的验证码");
            return;
        }
        // Bind type is read from stored preferences under key "2", with an empty string when
        // absent.
        String bindType = SpUtil.getValue("2", "");
        showBindingDialog("绑定中，请稍后...");
        // The card number is sent without the 1501 prefix that enableBluetooth adds for display.
        ApiClient.getInstance().sendBind(bindType, phoneNumber, verificationCode, moduleCode, cardInfo.getCardNo(), new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                loadingDialog2.dismiss();
                // On success the same dialog switches from the code form to the success panel
                // instead of closing.
                verifyCodeLayout.setVisibility(View.GONE);
                bindSuccessLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Response<BaseModel> response, String code, String message) {
                LogUtil.i(TAG, "doOnError: " + code + message);
                loadingDialog2.dismiss();
                ToastUtil.show(context, message);
                // An error stops the countdown, re-enables confirm and closes the code dialog; the
                // confirm button on the screen rebuilds it.
                countDownTimer.cancel();
                btnDialogConfirm.setEnabled(true);
                isGpsEnabled();
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.i(TAG, "doOnFailure: " + code + message);
                loadingDialog2.dismiss();
                ToastUtil.show(context, message);
                countDownTimer.cancel();
                btnDialogConfirm.setEnabled(true);
                isGpsEnabled();
            }
        });
    }

    /**
     * 显示输入验证码的弹框
     */
    protected void checkBluetoothAvailable() {
        // Only one code dialog is kept: a showing one is dismissed before a new one is inflated,
        // and all dialog fields are rebound to the new views.
        if (checkCodeDialog != null && checkCodeDialog.isShowing()) {
            checkCodeDialog.dismiss();
            checkCodeDialog = null;
        }
        View checkCodeView = LayoutInflater.from(this).inflate(R.layout.dialog_checkcode, null);
        btnGetCode = (Button) checkCodeView.findViewById(R.id.btn_getCode);
        btnDialogConfirm = (Button) checkCodeView.findViewById(R.id.btn_dialog_confirm);
        tvBindPhone = (TextView) checkCodeView.findViewById(R.id.tv_bindphone);
        // Masks the middle four digits when the number holds 3+4+4 digits in a row, e.g.
        // 12345678901 becomes 123****8901; other numbers are shown as they are, and null or
        // shorter ones leave the label as laid out.
        if (phoneNumber != null && phoneNumber.length() >= 7) {
            tvBindPhone.setText(phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
        EditText editCheckCode = (EditText) checkCodeView.findViewById(R.id.et_checkCode);
        ImageView closeView = (ImageView) checkCodeView.findViewById(R.id.iv_close);
        verifyCodeLayout = (LinearLayout) checkCodeView.findViewById(R.id.ll__verfy_code);
        bindSuccessLayout = (LinearLayout) checkCodeView.findViewById(R.id.ll_bind_success);
        // The dialog always opens on the code form, even after an earlier success.
        verifyCodeLayout.setVisibility(View.VISIBLE);
        bindSuccessLayout.setVisibility(View.GONE);
        Button btnBack = (Button) checkCodeView.findViewById(R.id.btn_back);
        checkCodeDialog = DialogUtil.createDialog(ReadCardBindActivity.this, checkCodeView);
        // Back and outside touches cannot close it; it closes through the close icon, the back
        // button, a bind error or onDestroy.
        checkCodeDialog.setCancelable(false);
        checkCodeDialog.setCanceledOnTouchOutside(false);
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests a verification code and starts the resend countdown.
                hideDialogLayouts();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGpsEnabled();
                // Closing cancels the countdown but leaves the button label; the next dialog
                // inflates a fresh button.
                countDownTimer.cancel();
            }
        });
        btnDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled first so repeated taps cannot send several bind requests; bindCard or
                // its error callbacks re-enable it.
                btnDialogConfirm.setEnabled(false);
                bindCard(editCheckCode.getText().toString().trim());
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the screen after dismissing the dialog.
                isGpsEnabled();
                finish();
            }
        });
        checkCodeDialog.show();
    }

    /**
     * 显示读取到的卡片信息
     */
    private void enableBluetooth() {
        // Swaps the read prompt for the card details; the balance is converted from fen to a yuan
        // string, and the end date is reformatted from the numeric day format to the display day
        // format.
        mLlReadCard.setVisibility(View.GONE);
        mLlConfirmBind.setVisibility(View.VISIBLE);
        // The shown number is the card number prefixed with 1501, the same network number checked
        // in onConnected.
        mTvCardNum.setText(CardNoFormatter.format("1501" + cardInfo.getCardNo()));
        mTvBalance.setText(getString(R.string.card_balance, BaseUtil.fenToYuanStr(cardInfo.getBalance())));
        mTvVel.setText(CardNoFormatter.formatVehicle(cardInfo.getVehPlane()));
        String endDate = DateUtil.strToStr(cardInfo.getEndTime(), DateUtil.DATE_FORMAT_DAY_NUMBER, DateUtil.DATE_FORMAT_DAY);
        mTvTime.setText(getString(R.string.end_date, endDate));
    }

    /**
     * 获取绑定验证码
     */
    private void hideDialogLayouts() {
        // The countdown starts before the request, so the button stays locked even when sending
        // fails.
        countDownTimer.start();
        ApiClient.getInstance().getVerifyCode(phoneNumber, new HttpCallback<DataObjectModel<String>>() {
            @Override
            public void onSuccess(Response<DataObjectModel<String>> response) {
                ToastUtil.show(context, "验证码发送成功,请注意查收");
                // The returned module replaces moduleCode for the later bind request, and confirm
                // is only enabled once a code has been sent.
                moduleCode = response.body().getModule();
                btnDialogConfirm.setEnabled(true);//验证码发送成功，方可进行确定操作
            }

            // On error the countdown keeps running, so a new code can only be asked for after it
            // ends or the dialog is closed.
            @Override
            public void onError(Response<DataObjectModel<String>> response, String code, String message) {
                LogUtil.i(TAG, "doOnError: " + code + message);
                ToastUtil.show(context, message);
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(context, message);
                LogUtil.i(TAG, "doOnFailure: " + code + message);
            }
        });
    }

    /**
     * 根据卡号获取手机号
     */
    private void initBtHelper() {
        // Uses the base class loading dialog, whose back key handler was set in initView.
        showLoadingDialog("正在获取手机号");
        ApiClient.getInstance().getPhoneNumber(cardInfo.getCardNo(), new HttpCallback<DataObjectModel<String>>() {
            @Override
            public void onSuccess(Response<DataObjectModel<String>> response) {
                dismissLoadingDialog();
                // The phone number comes from the response's module field and must be set before
                // the dialog is built, since checkBluetoothAvailable masks it.
                phoneNumber = response.body().getModule();
                checkBluetoothAvailable();
            }

            @Override
            public void onError(Response<DataObjectModel<String>> response, String code, String message) {
                LogUtil.i(TAG, "doOnError: " + code + message);
                ToastUtil.show(context, message);
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.i(TAG, "doOnFailure: " + code + message);
                ToastUtil.show(context, message);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 停止倒计时，恢复获取验证码按钮
     */
    private void initDeviceList() {
        // Reached from the timer's onFinish; it resets the resend button so a new code can be
        // requested.
        countDownTimer.cancel();
        btnGetCode.setText("获取验证码");
        btnGetCode.setEnabled(true);
    }

    /**
     * 关闭验证码弹框
     */
    private void isGpsEnabled() {
        // Only dismisses; the reference stays and is replaced when the next dialog is built.
        if (checkCodeDialog != null && checkCodeDialog.isShowing()) {
            checkCodeDialog.dismiss();
        }
    }

    @OnClick(R.id.tv_read)
    public void onViewClicked() {
        // Opens the bind agreement page in the in-app web view under its title.
        openWebView("https://agreement.example:8443/bind_agreement.html", "蒙通卡绑定协议");
    }
}
