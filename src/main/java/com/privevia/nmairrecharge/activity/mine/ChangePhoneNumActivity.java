/*
 * Runs a two-stage phone number change. On creation it fetches the certificate types that fill the
 * card-type picker. The single verification button first sends the card number, customer name,
 * chosen type and ID number for checking; once that succeeds, it hides one panel, shows the
 * check-code panel and becomes the confirm button. A separate get-code button sends an SMS code to
 * an 11-digit number and locks itself under a 120-second countdown. The verified card and ID
 * numbers, the phone number and the module string returned by the code send are kept in fields,
 * and all of them go into the final change request, which closes the screen on success.
 */
package com.privevia.nmairrecharge.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.adapter.CardTypeAdapter;
import com.privevia.nmairrecharge.base.BaseActivity;
import com.app.library.remote.data.model.bean.CertificatesType;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.app.library.tools.components.utils.CommonUtil;
import com.privevia.nmairrecharge.util.DialogUtil;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.app.library.remote.data.model.BaseModel;
import com.app.library.remote.data.model.DataList;
import com.app.library.remote.data.model.DataObjectModel;
import app.utils.statusbar.StatusBarUtil;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ChangePhoneNumActivity extends BaseActivity {

    @BindView(R.id.et_nm_card_no)
    EditText mEtNMCardNo;
    @BindView(R.id.et_customer_name)
    EditText mEtCustomerName;
    @BindView(R.id.et_id_card_no)
    EditText mEtIdCardNo;
    @BindView(R.id.btn_id_card_type)
    Button mBtnIdCardType;
    @BindView(R.id.btn_verification)
    Button mBtnVerification;
    @BindView(R.id.tv_authentication_failed)
    TextView mTvAuthenticationFailed;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_check_code_root)
    LinearLayout mLlCheckCode;
    @BindView(R.id.ll_change_phone)
    LinearLayout mLlChangePhone;
    @BindView(R.id.et_phone_no)
    EditText mEtPhoneNo;
    @BindView(R.id.et_check_code)
    EditText mEtCheckCode;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    /**
     * certificatesTypes and cardTypeNames are filled in the same order from one response, so a
     * position in the picker indexes both lists.
     */
    private List<CertificatesType> certificatesTypes;
    private List<String> cardTypeNames;
    private CardTypeAdapter cardTypeAdapter;
    /**
     * Holds this activity; it is set in onCreate before any request starts, and the callbacks and
     * dialogs below use it.
     */
    private Context context2;

    /**
     * 倒计时120 s
     */
    private long timeoutMillis = 120000;

    /**
     * 倒计时间隔
     */
    private long intervalMillis = 1000;
    /**
     * -1 means no type has been chosen, and the verification stage refuses to proceed while it
     * stays -1. Otherwise it holds the parsed paramValue of the picked type.
     */
    private int cardTypeValue = -1;
    /**
     * smsModule starts empty and is only set by a successful code send, so the empty check at
     * confirm fails until a code has been sent or if the server returned an empty module.
     */
    private String phoneNo, smsModule;
    /**
     * Copied from the input fields only when verification succeeds, so the change request sends
     * the values that passed the check.
     */
    private String nmCardNo, idCardNo;
    /**
     * False until the types request succeeds, and reset to false at each new attempt. A
     * verification click while types are loading, or after loading failed, therefore opens the
     * retry dialog instead.
     */
    private boolean certTypesLoaded = false;

    /**
     * 获取验证码倒计时
     */
    private CountDownTimer codeTimer = new CountDownTimer(timeoutMillis, intervalMillis) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 119600 ms left shows "119S". Disabling the
            // button on every tick keeps it locked for the whole countdown.
            mBtnGetCode.setText(millisUntilFinished / 1000 + "S");
            mBtnGetCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restoring the label and enabling the button when the countdown ends lets the user
            // request a new code.
            resetGetCodeButton();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_num);
        // Binding must happen before initViews and initDialogs, because both use the bound views.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this, 0, mRlTop);
        // Set before initDialogs, whose request callbacks use it for toasts and for building the
        // adapter.
        context2 = this;
        initViews();
        initDialogs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because the field is cleared here. Cancelling stops further
        // ticks from writing to the button after the activity is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the same four ids to the client's cancel as the loading dialog's back-key handler
        // does, whenever the screen leaves the foreground.
        ApiClient.getInstance().cancel(19);
        ApiClient.getInstance().cancel(20);
        ApiClient.getInstance().cancel(21);
        ApiClient.getInstance().cancel(29);
    }

    private void sendVerifyCode(String phone) {
        // Started before the request so the button is disabled at once. The error and failure
        // paths undo this through resetGetCodeButton, while on success the countdown runs out.
        codeTimer.start();
        ApiClient.getInstance().sendCheckCode(phone, new HttpCallback<DataObjectModel<String>>() {
            @Override
            public void doOnSuccess(Response<DataObjectModel<String>> response) {
                ToastUtil.showShort(context2, "验证码发送成功,请注意查收");
                // changePhoneNum needs this module string later, and the confirm step refuses to
                // send while it is empty.
                smsModule = response.body().getModule();
            }

            @Override
            public void doOnError(Response<DataObjectModel<String>> response, String s, String s1) {
                LogUtil.i(ChangePhoneNumActivity.class.getSimpleName(), "doOnError: " + s + s1);
                ToastUtil.showShort(context2, s1);
                // Re-enables the button right away so the user can retry without waiting out the
                // 120 seconds.
                resetGetCodeButton();
            }

            @Override
            public void doOnFailure(int i, String s) {
                ToastUtil.showShort(context2, s);
                LogUtil.i(ChangePhoneNumActivity.class.getSimpleName(), "doOnFailure: " + i + s);
                resetGetCodeButton();
            }
        });
    }

    /**
     * A new dialog is built on each call. Retry reruns initTitleViews, while cancel and the back
     * key both finish the activity and touches outside are ignored. The dialog therefore offers
     * only a retry or leaving the screen.
     */
    private void showRetryDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context2);
        builder.setMessage(message);
        builder.setTitle("请求证件类型");
        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                initTitleViews();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        Dialog retryDialog = builder.create();
        retryDialog.setCanceledOnTouchOutside(false);
        retryDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    finish();
                    return true;
                } else
                    return false;
            }
        });
        retryDialog.show();
    }

    private void initTitleViews() {
        // Cleared first so that clicks made while this request is running take the retry path in
        // clickVerification.
        certTypesLoaded = false;
        showLoadingDialog("正在请求证件类型，请稍后...");
        ApiClient.getInstance().getCertificatesTypes(new HttpCallback<DataList<CertificatesType>>() {
            @Override
            public void doOnSuccess(Response<DataList<CertificatesType>> response) {
                LogUtil.d("ChangePhoneNumActivity", "获取证件类型成功");
                certTypesLoaded = true;
                dismissLoadingDialog();
                cardTypeNames = new ArrayList<>();
                // Replaces the earlier list on a retry. The adapter is rebuilt from the new names,
                // so picker positions stay aligned with certificatesTypes.
                certificatesTypes = response.body().getModule();
                for (CertificatesType certificatesType : certificatesTypes) {
                    cardTypeNames.add(certificatesType.getParamName());
                }
                cardTypeAdapter = new CardTypeAdapter(context2, cardTypeNames);
            }

            @Override
            public void doOnError(Response<DataList<CertificatesType>> response, String s, String s1) {
                LogUtil.d("ChangePhoneNumActivity", "获取证件类型失败");
                certTypesLoaded = false;
                dismissLoadingDialog();
                showRetryDialog(s1);
            }

            @Override
            public void doOnFailure(int i, String s) {
                LogUtil.d("ChangePhoneNumActivity", "请求证件类型接口，网络请求失败");
                certTypesLoaded = false;
                dismissLoadingDialog();
                showRetryDialog("网络或服务器异常，请重试！");
            }
        });
    }

    private void initDialogs() {
        // loadingDialog is inherited. Pressing back dismisses it and cancels the same four ids as
        // onPause, so the user can abandon whichever request is showing it. This handler is
        // installed before initTitleViews shows the dialog for the first time.
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    ApiClient.getInstance().cancel(19);
                    ApiClient.getInstance().cancel(20);
                    ApiClient.getInstance().cancel(21);
                    ApiClient.getInstance().cancel(29);
                    return true;
                } else
                    return false;
            }
        });
        initTitleViews();
    }

    private void initViews() {
        // hideTitleView is inherited, and the back arrow below simply closes the activity.
        hideTitleView();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 重置获取验证码按钮状态
     */
    private void resetGetCodeButton() {
        // Cancelling first stops a pending tick from overwriting the restored label.
        codeTimer.cancel();
        mBtnGetCode.setText("获取验证码");
        mBtnGetCode.setEnabled(true);
    }

    @OnClick(R.id.btn_id_card_type)
    public void clickCardType() {
        // A new list and dialog are built on every click, while the adapter made in initTitleViews
        // is shared between clicks.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_window_select_card_type, null);
        ListView listView = view.findViewById(R.id.listview_card_type);
        listView.setAdapter(cardTypeAdapter);
        //计算证件类型弹窗的宽度
        int width = context2.getResources().getDisplayMetrics().widthPixels - (int) CommonUtil.dip2pxFloat(context2, 80);
        final Dialog dialog = DialogUtil.createDialog(this, view, width);
        DialogUtil.showDialog(dialog);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedCardTypeName = (String) adapterView.getAdapter().getItem(i);
                mTvCardType.setText(selectedCardTypeName);
                mTvCardType.setTextColor(ContextCompat.getColor(context2, R.color.tv_black));
                // Position i indexes certificatesTypes because cardTypeNames was built from it in
                // the same order. paramValue must parse as an int; otherwise parseInt throws
                // NumberFormatException.
                cardTypeValue = Integer.parseInt(certificatesTypes.get(i).getParamValue());
                DialogUtil.dismissDialog(dialog);
            }
        });
    }

    @OnClick(R.id.btn_get_code)
    public void clickGetCode() {
        // Stored before validation, so phoneNo holds the text from the last get-code click even
        // when that text was rejected. The change request later sends this value, not the current
        // field text.
        phoneNo = mEtPhoneNo.getText().toString();
        if (TextUtils.isEmpty(phoneNo)) {
            ToastUtil.showShort(ChangePhoneNumActivity.this, "手机号不能为空");
        } else if (phoneNo.length() != 11) {
            ToastUtil.showShort(ChangePhoneNumActivity.this, "请输入11位的手机号码");
        } else {
            //向后台发送验证码
            sendVerifyCode(phoneNo);
        }
    }

    @OnClick(R.id.btn_verification)
    public void clickVerification() {
        if (certTypesLoaded) {
            final String nmCardNoText = mEtNMCardNo.getText().toString();
            final String idCardNoText = mEtIdCardNo.getText().toString();
            String customerName = mEtCustomerName.getText().toString();
            // The button's label selects the stage. It shows the verification string until
            // verification succeeds and the confirm string after that, so the same handler serves
            // both steps.
            if (mBtnVerification.getText().equals(getString(R.string.change_phone_verification))) {
                // The checks run in order and stop at the first failure, so only one toast appears
                // at a time.
                if (TextUtils.isEmpty(nmCardNoText)) {
                    ToastUtil.showShort(ChangePhoneNumActivity.this, "蒙通卡号不能为空");
                } else if (TextUtils.isEmpty(customerName)) {
                    ToastUtil.showShort(ChangePhoneNumActivity.this, "客户名称不能为空");
                } else if (cardTypeValue == -1) {
                    ToastUtil.showShort(ChangePhoneNumActivity.this, "请选择证件类型");
                } else if (TextUtils.isEmpty(idCardNoText)) {
                    ToastUtil.showShort(ChangePhoneNumActivity.this, "证件号码不能为空");
                } else {
                    //验证信息
                    showLoadingDialog("验证信息中，请稍后...");
                    ApiClient.getInstance().verifyCustomerInfo(nmCardNoText, cardTypeValue, idCardNoText, customerName, new HttpCallback<BaseModel>() {
                        @Override
                        public void doOnSuccess(Response<BaseModel> response) {
                            ToastUtil.showShort(context2, "验证通过");
                            dismissLoadingDialog();
                            // Saved here so the confirm step sends exactly the values that were
                            // verified, whatever the fields hold later.
                            nmCardNo = nmCardNoText;
                            idCardNo = idCardNoText;
                            mLlChangePhone.setVisibility(View.GONE);
                            mLlCheckCode.setVisibility(View.VISIBLE);
                            // Changing the label sends the next click into the confirm branch
                            // below.
                            mBtnVerification.setText(getString(R.string.change_phone_confirm));
                        }

                        @Override
                        public void doOnError(Response<BaseModel> response, String s, String s1) {
                            LogUtil.d("ChangePhoneNumActivity", "statusCode: " + s + ",message: " + s1);
                            dismissLoadingDialog();
                            ToastUtil.showShort(ChangePhoneNumActivity.this, s1);
                        }

                        @Override
                        public void doOnFailure(int i, String s) {
                            LogUtil.d("ChangePhoneNumActivity", "httpCode: " + i + ",message: " + s);
                            dismissLoadingDialog();
                            ToastUtil.showShort(ChangePhoneNumActivity.this, s);
                        }
                    });
                }
            } else {
                //确定修改
                String checkCode = mEtCheckCode.getText().toString();
                // Requires exactly six characters; the code does not check that they are digits.
                if (TextUtils.isEmpty(checkCode)) {
                    ToastUtil.showShort(ChangePhoneNumActivity.this, "验证码不能为空");
                } else if (checkCode.length() != 6) {
                    ToastUtil.showShort(ChangePhoneNumActivity.this, "请输入正确的六位验证码");
                } else if (TextUtils.isEmpty(smsModule)) {
                    ToastUtil.showShort(ChangePhoneNumActivity.this, "请重新获取验证码");
                } else {
                    //修改手机号码
                    showLoadingDialog("修改手机号码中，请稍后...");
                    // Combines values from both stages: the card and ID numbers saved at
                    // verification, the current cardTypeValue, the phone number from the last
                    // get-code click, and the module from the last successful code send.
                    ApiClient.getInstance().changePhoneNum(nmCardNo, cardTypeValue, idCardNo, phoneNo, checkCode, smsModule, new HttpCallback<BaseModel>() {
                        @Override
                        public void doOnSuccess(Response<BaseModel> response) {
                            ToastUtil.showShort(context2, "修改手机号码成功");
                            dismissLoadingDialog();
                            // Success closes the screen. Error and failure leave it open so the
                            // user can correct the code and try again.
                            finish();
                        }

                        @Override
                        public void doOnError(Response<BaseModel> response, String s, String s1) {
                            LogUtil.d("ChangePhoneNumActivity", "statusCode: " + s + ",message: " + s1);
                            dismissLoadingDialog();
                            ToastUtil.showShort(context2, s1);
                        }

                        @Override
                        public void doOnFailure(int i, String s) {
                            LogUtil.d("ChangePhoneNumActivity", "httpCode: " + i + ",message: " + s);
                            dismissLoadingDialog();
                            ToastUtil.showShort(context2, s);
                        }
                    });
                }
            }
        } else {
            // Reached when the types never loaded or a reload is still running; the dialog lets
            // the user retry or leave.
            showRetryDialog("获取证件类型失败");
        }

    }
}
