/*
 * Drives a Bluetooth card-reader screen that reads a card, loads money from the user's account
 * onto it, and finishes interrupted loads. operationType selects read, write or fix mode, and the
 * shared device and network callbacks branch on it. Each step of a load starts the next one from
 * inside an async callback. A read runs device init and then a balance query, which opens either
 * the write page or, when the server returns an open list number, the fix page. A load then runs
 * device handshake, server handshake, device confirm, load init, server instructions, device
 * execution and server confirmation, and ends by rereading the card balance for the success page;
 * fields such as cardNo, cardSn, listNo, sessionId and loadMoney carry data between these steps.
 */
package com.privevia.nmairrecharge.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privevia.cards.BaseUtil;
import app.protocol.card.CardInfoGuoBiao;
import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.activity.card.SelectCardBindModeActivity;
import com.privevia.nmairrecharge.activity.webview.WebViewActivity;
import com.privevia.nmairrecharge.base.BaseCardReaderActivity;
import com.app.library.remote.data.model.bean.CardAccountInfo;
import com.app.library.remote.data.model.bean.CardBindBean;
import com.app.library.remote.data.model.bean.CardRechargeSuccessResponse;
import com.app.library.remote.data.model.bean.CreditForLoad;
import com.app.library.remote.data.model.bean.HandShake;
import com.app.library.remote.data.model.bean.QueryUserBalance;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.util.DebugLog;
import com.privevia.nmairrecharge.util.SpUtil;
import com.privevia.nmairrecharge.util.CardNoFormatter;
import com.privevia.nmairrecharge.util.DeviceUtil;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.app.library.remote.data.model.DataList;
import com.app.library.remote.data.model.DataObjectModel;
import com.privevia.rechargesdk.listener.CallBack;
import com.privevia.rechargesdk.log.BtFileLog;
import com.privevia.rechargesdk.manager.BtDeviceHelper;

import app.util.StackTraceUtils;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 圈存、读卡、异常处理的写卡界面
 */
public class WriteCardActivity extends BaseCardReaderActivity {
    /**
     * Container of the read-card page; initDeviceList hides it together with the write, fix and
     * success containers, so only one page is visible at a time.
     */
    @BindView(R.id.rl_read_card)
    RelativeLayout mRlReadCard;
    @BindView(R.id.icon_read)
    ImageView mIconRead;
    @BindView(R.id.rl_pre)
    RelativeLayout mRlPre;
    @BindView(R.id.tv_success_money)
    TextView mTvLoadMoneySuccess;
    @BindView(R.id.btn_finish)
    Button mBtnFinish;
    @BindView(R.id.tv_card_vel)
    TextView mTvCardVel;
    @BindView(R.id.tv_card_no)
    TextView mTvCardNo;
    @BindView(R.id.tv_recharge_all)
    TextView mTvRechargeAll;
    @BindView(R.id.tv_card_balance)
    TextView mTvCardBalance;
    @BindView(R.id.tv_input_money_error)
    TextView mTvInputMoneyError;
    @BindView(R.id.tv_pre_money_tip)
    TextView mTvPreMoneyTip;
    @BindView(R.id.tv_card_balance_tip)
    TextView mTvCardBalanceTip;
    /**
     * Success page, shown only by showOperationSuccess after a load or fix completes.
     */
    @BindView(R.id.ll_success)
    LinearLayout mLlSuccess;
    @BindView(R.id.ll_write_card)
    LinearLayout mLlWriteCard;
    @BindView(R.id.tv_load_money_tip)
    TextView mTvLoadMoneyTip;
    @BindView(R.id.et_load_money)
    EditText mEtLoadMoney;
    @BindView(R.id.tv_load_money)
    TextView mTvLoadMoney;
    @BindView(R.id.iv_success)
    ImageView mIvSuccess;
    @BindView(R.id.tv_pre_money)
    TextView mTvPreMoney;
    @BindView(R.id.btn_fix_load)
    Button mBtnFixLoad;
    /**
     * Fix page, shown when the intent carries a pending order or the balance query returns a
     * non-empty list number.
     */
    @BindView(R.id.ll_fix_card)
    LinearLayout mLlFixCard;
    @BindView(R.id.tv_fix_money)
    TextView mTvFixMoney;
    @BindView(R.id.btn_start_load)
    Button mBtnStartLoad;
    @BindView(R.id.tv_write_card_balance)
    TextView mWriteCardBalance;
    @BindView(R.id.tv_user_balance)
    TextView mTvUserBalance;
    @BindView(R.id.tv_card_type_fix)
    TextView mTvCardTypeFix;
    @BindView(R.id.tv_card_no_fix)
    TextView mTvCardNoFix;
    @BindView(R.id.tv_fix_money_tip)
    TextView mTvFixMoneyTip;
    @BindView(R.id.btn_read_load)
    Button mBtnReadLoad;
    @BindView(R.id.tv_fix_money_bottom)
    TextView mTvFixMoneyBottom;

    /**
     * Session id from the server handshake in requestHandshake, sent with the load-instruction and
     * confirm requests. It starts empty, so those requests depend on the handshake having run
     * first.
     */
    private String sessionId = "";

    /**
     * Amount to load, in fen (it is displayed through fenToYuanStr). It is set by the amount
     * watcher, by onAmountChanged only when the amount passes its checks, and by showFixCardView
     * from the pending order; it defaults to 1.
     */
    private int loadMoney = 1;
    /**
     * Account balance in fen that can be loaded, set from queryUserBalance and then from
     * queryCardAccount; onAmountChanged rejects amounts above it.
     */
    private int userBalance = 0;
    /**
     * Card number the screen is working on. Read mode takes it from the card just read; write and
     * fix mode compare every later read against it, so a different card is refused.
     */
    private String cardNo = "";
    /**
     * Card balance in fen, recorded at the start of every card read; used as the pre-load balance
     * and to estimate the post-load balance.
     */
    private long cardBalanceBefore;
    /**
     * Balance shown on the success page: reread from the card, or, if that read fails, the
     * estimate passed to fetchBalanceThenNotify.
     */
    private long cardBalanceAfter;

    /**
     * Current mode, one of typeRead (0), typeWrite (1) or typeFix (2). Device and network
     * callbacks branch on it, so it must be set before a card read starts.
     */
    private int operationType = 0;
    private int typeRead = 0;
    private int typeWrite = 1;
    private int typeFix = 2;
    /**
     * Last card that passed the mode checks; its card number goes to the load-instruction and
     * confirm requests.
     */
    private CardInfoGuoBiao cardInfo;
    /**
     * Device serial cut from the first device handshake reply; sent with the server handshake and
     * load-instruction requests.
     */
    private String cardSn;
    /**
     * Server list number of a load. A non-empty value from the balance query means an unfinished
     * load and switches to the fix page; the instruction reply replaces it before confirmation.
     */
    private String listNo;
    /**
     * Recharge way from the balance query or the fix intent extras; passed unchanged to the
     * load-instruction and confirm requests.
     */
    private String rechargeWay;
    List<CardBindBean> cardBindList;
    /**
     * Card numbers bound to the account, filled by the bound-card query. Read-mode card checks
     * look numbers up here, so that query must succeed before a card read is processed.
     */
    List<String> boundCardNos;
    /**
     * Raw text of the amount field, saved under load_money on success so that the next write page
     * starts with the same amount.
     */
    private String loadMoneyInput;
    private boolean inputWatchEnabled = true;
    /**
     * Start time of the current device step; recordOperationLog collects the device log buffer
     * from this time to now, so each step resets it.
     */
    private Date operationStartTime = new Date();
    /**
     * Time of the last accepted read tap, used for the one-second debounce in readForLoad.
     */
    private long lastReadTime=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and view binding must come before enableBluetooth and showGpsDialog, because both
        // use bound views. enableBluetooth picks the start page from the intent, and showGpsDialog
        // attaches the amount watcher and starts the card reader.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_card);
        ButterKnife.bind(this);
        enableBluetooth();
        showGpsDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels in-flight ApiClient requests registered under these ids when the screen pauses;
        // requests under any other id keep running.
        ApiClient.getInstance().cancel(6);
        ApiClient.getInstance().cancel(11);
        ApiClient.getInstance().cancel(12);
        ApiClient.getInstance().cancel(13);
        ApiClient.getInstance().cancel(14);
    }

    @OnClick({R.id.tv_lack_money, R.id.tv_lack_device})
    public void onViewClicked(View view) {
        // Both links open WebViewActivity with a url and a title. The lack-money link also
        // finishes this screen, while the lack-device link leaves it on the back stack.
        switch (view.getId()) {
            case R.id.tv_lack_device:
                Bundle data = new Bundle();
                data.putString("url", "https://recharge.example:8443/no_equipment.html");
                data.putString("title", getString(R.string.no_device));
                openActivity(WebViewActivity.class, data);
                break;
            case R.id.tv_lack_money:
                Intent intent = new Intent(context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://recharge.example:8443/chooseCard.html");
                bundle.putString("title", getString(R.string.index_recharge));
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
        }
    }

    @OnClick(R.id.btn_read_load)
    public void readForLoad() {
        // Taps within one second of the last accepted tap are ignored: with lastReadTime at 5000,
        // a tap at 5600 does nothing and a tap at 6001 proceeds and becomes the new reference.
        long curTime=System.currentTimeMillis();
        if(curTime-lastReadTime>1000){
            lastReadTime=curTime;
            operationType = typeRead;
            LogUtil.d("WriteCardActivity", "读卡");
            DebugLog.write( "read card.....= " + operationType);
            showReadCardDialog("正在进行读卡校验");
        }

    }

    @OnClick(R.id.tv_recharge_all)
    public void rechargeAll() {
        // Fills the amount field with the whole account balance in yuan; the text watcher then
        // converts it back to fen and validates it.
        mEtLoadMoney.setText(BaseUtil.fenToYuanStr(userBalance));
    }

    @OnClick(R.id.btn_fix_load)
    public void startFixLoad() {
        // Fix mode: the next card read goes straight to the handshake chain without device init or
        // the balance query.
        operationType = typeFix;
        LogUtil.d("WriteCardActivity", "开始异常处理");
        DebugLog.write("start fix...= " + operationType);
        showWritingCardDialog("正在进行读卡处理......");
    }

    @OnClick(R.id.btn_start_load)
    public void startForLoad() {
        // Write mode: the next read must return the same card number; it then reruns
        // initLoadSession and the balance query, which continue to the handshake chain.
        operationType = typeWrite;
        LogUtil.e("WriteCardActivity", "开始圈存" + loadMoney);
        DebugLog.write("start load....= " + operationType);
        showWritingCardDialog("正在进行读卡圈存......");
    }

    @OnClick(R.id.btn_finish)
    public void successFinish() {
        finish();
    }

    /**
     * 显示读卡页面并查询账户绑定的卡片
     */
    private void retryConnection() {
        // Resets to read mode, shows only the read page, then loads the account's bound cards for
        // the read-mode card checks.
        operationType = typeRead;
        LogUtil.d("TAG", "showReadCard");
        initDeviceList();
        mRlReadCard.setVisibility(View.VISIBLE);
        setTitle2("蒙通卡圈存");
        hideDialogLayouts();
    }

    private void closeWithMessage(String message) {
        // Restores the title bar and shows the message as a long toast; the screen stays open.
        initTitleViews();
        ToastUtil.showLong(this, message);
    }

    /**
     * 获取圈存指令
     */
    private void requestLoadInstructions(String initState) {
        DebugLog.write( "step = transferAuth()");
        // initState is the device's load-init reply, upper-cased by initBtHelper, and loadMoney is
        // the amount in fen. The request relies on cardInfo, cardSn and sessionId already being
        // set by the read and handshake steps.
        ApiClient.getInstance().creditForLoad(listNo, cardInfo.getCardNo(), loadMoney, initState, cardSn, 1, sessionId, rechargeWay, new HttpCallback<DataObjectModel<CreditForLoad>>() {
            @Override
            public void onSuccess(Response<DataObjectModel<CreditForLoad>> response) {
                LogUtil.i("WriteCardActivity", "doOnSuccess: " + response.body().getModule());
                CreditForLoad mCreditForLoadResponse = response.body().getModule();
                if (response.body().getModule() != null) {
                    // A success reply still counts as a failure unless it carries both
                    // instructions and a response MAC.
                    if (!TextUtils.isEmpty(mCreditForLoadResponse.getInstructions()) && !TextUtils.isEmpty(mCreditForLoadResponse.getRespMac())) {
                        String instructions = response.body().getModule().getInstructions();
                        String respMac = response.body().getModule().getRespMac();
                        // The new list number replaces the old one and is the one sent with the
                        // confirm request.
                        listNo = response.body().getModule().getListNo();
                        // Index 1 marks the write path in executeServerCommand2, which chooses its
                        // error page from it.
                        executeServerCommand2(1, instructions, respMac);
                    } else {
                        showLoadError("圈存异常,请关闭后再重试!", false);
                        recordOperationLog("获取圈存指令", 1, "圈存指令为空！");

                    }
                } else {
                    showLoadError("圈存异常,请关闭后再重试!", false);

                }

            }

            @Override
            public void onError(Response<DataObjectModel<CreditForLoad>> response, String code, String message) {
                LogUtil.i("WriteCardActivity", "doOnError: " + code + message);
                // IS_REGISTER is handled as a completed load. The success page gets loadMoney as
                // the amount and balance-before plus loadMoney as the fallback balance; for
                // example, 500 + 1000 = 1500 fen if the card reread fails.
                if ("IS_REGISTER".equalsIgnoreCase(code)) {
                    fetchBalanceThenNotify(loadMoney, loadMoney + cardBalanceBefore, cardBalanceBefore);
                } else {
                    showLoadError("圈存异常,请关闭后再重试!", false);
                }
                // The toast shows for every error code, IS_REGISTER included.
                ToastUtil.showShort(context, message);
                recordOperationLog("获取圈存指令", 1, message);
            }

            @Override
            public void onFailure(int errNo, String strMsg) {
                ToastUtil.showShort(context, strMsg);
                showLoadError("圈存异常,请关闭后再重试!", false);
                recordOperationLog("获取圈存指令", 1, strMsg);

            }
        });

    }


    /**
     * 设备握手申请
     */
    private void checkBluetoothAvailable() {
        // Starts the device handshake. The reply is cut at fixed offsets after dropping its first
        // 10 characters: 16 for cardSn, 16 for r1, 256 for s1 and 2 for a1, so it needs at least
        // 300 characters.
        LogUtil.d("WriteCardActivity", "step = deviceAuth");
        DebugLog.write( "step = deviceAuth()");
        // Resets the log start time so that an operation log covers only the handshake onward.
        operationStartTime = new Date();
        BtDeviceHelper.getInstance().getAuth1(new CallBack<String>() {
            @Override
            public void onSuccess(String strMsg) {
                LogUtil.d("WriteCardActivity", "step result = " + strMsg);
                try {
                    // A shorter reply throws StringIndexOutOfBoundsException; the catch below
                    // turns it into a read failure and a toast.
                    String strMsg1 = strMsg.substring(10, strMsg.length());

                    cardSn = strMsg1.substring(0, 16);
                    String r1 = strMsg1.substring(16, 32);
                    String s1 = strMsg1.substring(32, 288);
                    String a1 = strMsg1.substring(288, 290);
                    LogUtil.d("WriteCardActivity", "sn:" + cardSn + "\nr1:" + r1 + "\ns1:" + s1 + "\na1:" + a1);
                    DebugLog.write("sn:" + cardSn + "r1:" + r1 + "s1:" + s1 + "a1:" + a1);
                    requestHandshake(cardSn, r1, s1, a1);
                } catch (Exception e) {
                    LogUtil.e(StackTraceUtils.getStackTrace(e));
                    showReadCardFailure();
                    ToastUtil.showShort(context, "握手申请失败");
                }
            }

            @Override
            public void onFailure(int errNo, String strMsg, Boolean isSupport) {
                LogUtil.d("WriteCardActivity", "握手申请失败：" + strMsg);
                DebugLog.write("device handshake fail:" + "code:" + errNo + "message:" + strMsg);
                showReadCardFailure();
                recordOperationLog("握手申请", 2, strMsg);
                ToastUtil.showShort(context, strMsg);
            }
        });
    }

    /**
     * 查询卡账余额
     */
    private void isGpsEnabled() {
        // Queries the account balance for cardNo and shows it under the amount field. Both error
        // paths offer a retry dialog that reruns this query, and choosing cancel closes the
        // screen.
        showLoadingDialog("查询卡账余额中...");
        ApiClient.getInstance().queryCardAccount(cardNo, new HttpCallback<DataObjectModel<CardAccountInfo>>() {
            @Override
            public void onSuccess(Response<DataObjectModel<CardAccountInfo>> response) {
                dismissLoadingDialog();
                // Overwrites the balance taken from queryUserBalance; an amount already typed is
                // not revalidated until the field changes again.
                userBalance = response.body().getModule().getCardBalance();
                mTvUserBalance.setText(getString(R.string.transfer_user_balance, BaseUtil.fenToYuanStr(userBalance)));
            }

            @Override
            public void onError(Response<DataObjectModel<CardAccountInfo>> response, String code, String message) {
                dismissLoadingDialog();
                showRetryAlert("查询卡账余额", message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isGpsEnabled();
                    }
                });
            }

            @Override
            public void onFailure(int errNo, String strMsg) {
                dismissLoadingDialog();
                showRetryAlert("查询卡账余额", strMsg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isGpsEnabled();
                    }
                });
            }
        });
    }

    /**
     * 查询账户绑定的卡片信息
     */
    private void hideDialogLayouts() {
        // Loads the bound card list. An empty list or ERR_NOT_FOUND sends the user to
        // SelectCardBindModeActivity and closes this screen; any other error offers a retry of
        // this method.
        showLoadingDialog("查询账户卡信息中...");
        // A local sessionId read from preferences key 2; it shadows the handshake session field,
        // which stays untouched.
        String sessionId = SpUtil.getString("2", "");
        ApiClient.getInstance().queryCardBindList(sessionId, new HttpCallback<DataList<CardBindBean>>() {
            @Override
            public void onSuccess(Response<DataList<CardBindBean>> response) {
                dismissLoadingDialog();
                LogUtil.i("WriteCardActivity", "doOnSuccess: ");
                cardBindList = response.body().getModule();
                if (cardBindList.size() == 0) {
                    ToastUtil.showShort(context, "你的账户没有绑定卡片!");
                    //提示未绑定卡  跳转绑卡说明界面
                    Intent intent = new Intent(WriteCardActivity.this, SelectCardBindModeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // The list is rebuilt on each success, so a retry replaces it instead of
                    // appending to it.
                    boundCardNos = new ArrayList<>();
                    for(CardBindBean bean:cardBindList){
                        boundCardNos.add(bean.getCardNo());
                    }
                }


            }

            @Override
            public void onError(Response<DataList<CardBindBean>> response, String code, String message) {

                dismissLoadingDialog();
                if ("ERR_NOT_FOUND".equalsIgnoreCase(code)) {
                    ToastUtil.showShort(context, "你的账户没有绑定卡片!");
                    //提示未绑定卡  跳转绑卡说明界面
                    Intent intent = new Intent(WriteCardActivity.this, SelectCardBindModeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    showRetryAlert("查询账户卡信息", message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            hideDialogLayouts();
                        }
                    });
                }
                LogUtil.i("WriteCardActivity", "doOnError: " + code + message);
            }

            @Override
            public void onFailure(int errNo, String strMsg) {

                dismissLoadingDialog();
                LogUtil.i("WriteCardActivity", "doOnFailure: " + errNo + strMsg);
                showRetryAlert("查询账户卡信息", strMsg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideDialogLayouts();
                    }
                });
            }
        });
    }

    /**
     * 圈存初始化
     */
    private void initBtHelper() {
        // Asks the device to prepare a load of loadMoney fen, using the same two fixed strings as
        // initLoadSession. The reply is the init state, which is sent upper-cased to
        // requestLoadInstructions.
        LogUtil.i("WriteCardActivity", "圈存初始化");
        LogUtil.i("WriteCardActivity", "pin:" + "313233343536");
        LogUtil.i("WriteCardActivity", "cardRechargeMoney:" + loadMoney);
        BtDeviceHelper.getInstance().initRechargeForLoad("313233343536", "000440101001", loadMoney, new CallBack<String>() {

            @Override
            public void onSuccess(String obj) {
                LogUtil.i("WriteCardActivity", "圈存初始化,成功：" + "instructions：" + obj);
                requestLoadInstructions(obj.toUpperCase());
            }

            @Override
            public void onFailure(int errNo, String strMsg, Boolean isSupport) {
                LogUtil.i("WriteCardActivity", "圈存初始化,失败：" + "code:" + errNo + "-message:" + strMsg);
                // Device-init failure uses showWriteCardFail with true, unlike the
                // device-execution failure, which passes false.
                showWriteCardFail("圈存异常,请关闭后再重试!", true);
                ToastUtil.showShort(context, strMsg);
                recordOperationLog("获取初始化指令", 1, "圈存初始化,失败：" + "code:" + errNo + "-message:" + strMsg);

            }
        });
    }

    /**
     * 隐藏所有页面布局
     */
    private void initDeviceList() {
        // Callers hide every page here first and then show the one they need.
        mLlSuccess.setVisibility(View.GONE);
        mRlReadCard.setVisibility(View.GONE);
        mLlWriteCard.setVisibility(View.GONE);
        mLlFixCard.setVisibility(View.GONE);
    }

    /**
     * 有异常处理参数时显示异常处理页面，否则显示读卡页面
     */
    private void enableBluetooth() {
        // Fix mode needs all four extras to be non-empty. If any is missing or empty, or the
        // intent has no extras, the read page is shown instead.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            setTitle2("异常处理");
            String amount = bundle.getString("amount");
            listNo = bundle.getString("listNo");
            String cardNo = bundle.getString("cardNo");
            String rechargeWay = bundle.getString("rechargeWay");
            LogUtil.d("WriteCardActivity", "amount:" + amount + "-cardNo:" + cardNo + "-rechargeWay:" + rechargeWay + "-mListNo:" + listNo);
            DebugLog.write("amount:" + amount + "-cardNo:" + cardNo + "-rechargeWay:" + rechargeWay + "-mListNo:" + listNo);
            if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(cardNo) && !TextUtils.isEmpty(rechargeWay) && !TextUtils.isEmpty(listNo)) {
                this.rechargeWay = rechargeWay;
                // amount is parsed as whole fen, so it must be a plain integer string such as
                // 1500.
                int money = Integer.parseInt(amount);
                showFixCardView(String.valueOf(1501), cardNo, money);
            } else {
                retryConnection();

            }
        } else {
            retryConnection();
        }

    }

    /**
     * 监听圈存金额输入
     */
    private void showGpsDialog() {
        mEtLoadMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.d("WriteCardActivity", s.toString());
                String inputMoney = s.toString();
                // Stored before any check, so the saved text matches what was typed even when it
                // is invalid.
                loadMoneyInput = inputMoney;
                if (inputWatchEnabled) {
                    // Two exact inputs skip conversion: 00000 sets 1 fen and 1 sets 100 fen. Both
                    // enable the button and return before onAmountChanged, so the zero, limit and
                    // balance checks are not run for them.
                    if ("00000".equals(inputMoney)) {
                        loadMoney = 1;
                        mBtnStartLoad.setEnabled(true);
                        mTvLoadMoney.setText("圈存: 0.01元");
                        return;
                    } else if ("1".equals(inputMoney)) {
                        loadMoney = 100;
                        mBtnStartLoad.setEnabled(true);
                        mTvLoadMoney.setText("圈存: 1.00元");
                        return;
                    }
                }
                // Empty input disables the button and resets the bottom text; loadMoney keeps its
                // last value.
                if (TextUtils.isEmpty(inputMoney)) {
                    mTvLoadMoney.setText(getString(R.string.load_money_bottom_default));
                    mTvInputMoneyError.setTextColor(ContextCompat.getColor(context, R.color.input_money_error));
                    mBtnStartLoad.setEnabled(false);
                } else {
                    // yuanToCent returns a fen string, which is parsed to int, shown again in yuan
                    // and then validated by onAmountChanged.
                    Integer yuanInt = Integer.parseInt(BaseUtil.yuanToCent(inputMoney));
                    mTvLoadMoney.setText(getString(R.string.money_bottom, BaseUtil.fenToYuanStr(yuanInt)));
                    onAmountChanged(yuanInt);
                }
            }
        });
        // The card reader starts only after the watcher is in place.
        initCardReader();
    }

    /**
     * 显示圈存异常提示和dismiss后的关闭操作
     */
    private void showLoadError(String message, boolean finish) {
        // With finish true, the given message is shown with false. Otherwise, write mode
        // (operationType 1) replaces the message with the fixed load error and passes true, and
        // the other modes pass the message with false.
        if (finish) {
            showWriteCardFailFinish(message, false);
        } else {
            if (operationType == 1) {
                showWriteCardFailFinish("圈存异常,请关闭后再重试!", true);
            } else {
                showWriteCardFailFinish(message, false);
            }
        }
    }

    /**
     * 处理读到的卡片信息
     */
    private void onCardRead(CardInfoGuoBiao cardInfo) {

        LogUtil.d("WriteCardActivity", "cardInfo:" + cardInfo.toString());
        DebugLog.write("cardInfo:" + cardInfo.toString());
        // Recorded for every read in every mode, before the mode checks run.
        cardBalanceBefore = cardInfo.getBalance();

        if (operationType == typeRead){
            cardNo = cardInfo.getCardNo();
            this.cardInfo = cardInfo;

            // Read mode accepts only cards of network 1501 that are not type 23 and are bound to
            // the account. Each rejection shows a read failure and ends the flow for that read.
            if(cardInfo.getNetworkNo()!= 1501){
                DebugLog.write("该卡不是ETC蒙通卡");
                showReadCardFail("该卡不是ETC蒙通卡", true);
                return;
            }else {
                if(cardInfo.getType()==23){
                    DebugLog.write("该卡是记账卡");
                    showReadCardFail("该卡是记账卡", false);
                    return;
                }
                if(!boundCardNos.contains(cardInfo.getCardNo())){
                    DebugLog.write("没有绑定该卡!");
                    showReadCardFail("你没有绑定该卡", false);
                    return;
                }
            }
        }

        // In read mode cardNo was just set from this card, so this check filters only in write and
        // fix mode, where a different card gives the mismatch failure.
        if (cardNo.equals(cardInfo.getCardNo())) {
            if (operationType == typeWrite || operationType == typeRead) {
                // Write mode reruns device init and the balance query; with an empty list number
                // that query continues to the handshake instead of the write page.
                initLoadSession(cardInfo);
            } else {
                if (operationType == typeFix) {
                    // Fix mode keeps this card for the instruction and confirm requests and starts
                    // the handshake at once.
                    this.cardInfo = cardInfo;
                    checkBluetoothAvailable();
                }
            }
        } else {
            LogUtil.d("WriteCardActivity", "当前卡号：" + cardNo);
            LogUtil.d("WriteCardActivity", "读卡卡号:" + cardInfo.getCardNo());
            DebugLog.write("card diff:" + "currentCardNo:" + cardNo + "-readCardNo:" + cardInfo.getCardNo());

            showCommonFail("卡号不一致,请换卡", true);

        }
    }

    /**
     * 金额变化监听
     */
    private void onAmountChanged(Integer yuanInt) {
        // Disables the button and resets the hints, then re-enables the button only if the amount
        // is above 0, at most 5000000 fen and no more than userBalance. With userBalance 20000, an
        // amount of 15000 is accepted into loadMoney, 25000 shows the lacking-balance text, and
        // 6000000 turns the hint red.
        mBtnStartLoad.setEnabled(false);
        mTvInputMoneyError.setTextColor(ContextCompat.getColor(context, R.color.input_money_error));
        mTvUserBalance.setText(getString(R.string.transfer_user_balance, BaseUtil.fenToYuanStr(userBalance)));
        if (yuanInt == 0) {
            mTvInputMoneyError.setTextColor(Color.RED);
            return;
        }
        if (yuanInt > 5000000) {
            mTvInputMoneyError.setTextColor(Color.RED);
            return;
        }
        // An amount above the balance leaves loadMoney at its previous value and the button
        // disabled.
        if (yuanInt > userBalance) {
            mTvUserBalance.setText(Html.fromHtml(getString(R.string.transfer_user_balance_lack, BaseUtil.fenToYuanStr(userBalance))));
        } else {
            loadMoney = yuanInt;
            mBtnStartLoad.setEnabled(true);
        }
    }

    /**
     * show write card view
     */
    private void showWriteCardView(CardInfoGuoBiao cardInfo, int userBalance) {
        // Switches to write mode and fixes cardNo to this card, so later reads must match it.
        operationType = typeWrite;
        cardNo = cardInfo.getCardNo();
        LogUtil.d("TAG", "showWriteCard");
        initDeviceList();
        mLlWriteCard.setVisibility(View.VISIBLE);
        setTitle2("蒙通卡圈存");
        mWriteCardBalance.setText(String.format("卡余额：%s元", BaseUtil.fenToYuanStr(cardInfo.getBalance())));
        mTvCardNo.setText(CardNoFormatter.formatCardNo(cardInfo.getCardNo()));
        mTvCardVel.setText(CardNoFormatter.formatPlate(cardInfo.getVehPlane()));
        String cacheMoney = SpUtil.getString("load_money", "");
        // Restoring the cached amount fires the watcher, which validates it against the
        // userBalance from the earlier queryUserBalance before isGpsEnabled refreshes that
        // balance.
        mEtLoadMoney.setText(cacheMoney);
        isGpsEnabled();
    }

    /**
     * 圈存确认接口
     */
    private void confirmTransfer(String mac1, String tac) {
        DebugLog.write( "step = transferConfirm()");
        // Sends the device's MAC1 and TAC with listNo and sessionId. On success, the money
        // returned by the server is the amount shown, and balance-before plus loadMoney is the
        // fallback if the card reread fails; errors go through showLoadError with finish true.
        ApiClient.getInstance().confirmRecharge(cardInfo.getCardNo(), mac1, listNo, sessionId, tac, rechargeWay,
                new HttpCallback<DataObjectModel<CardRechargeSuccessResponse>>() {
                    @Override
                    public void onSuccess(Response<DataObjectModel<CardRechargeSuccessResponse>> response) {
                        fetchBalanceThenNotify(response.body().getModule().getMoney(),cardBalanceBefore + loadMoney,cardBalanceBefore);

                    }


                    @Override
                    public void onError(Response<DataObjectModel<CardRechargeSuccessResponse>> response, String code, String message) {
                        showLoadError(message, true);
                        ToastUtil.showShort(context, message);
                        recordOperationLog("圈存确认", 2, message);
                    }

                    @Override
                    public void onFailure(int errNo, String strMsg) {
                        showLoadError(strMsg, true);
                        ToastUtil.showShort(context, strMsg);
                        recordOperationLog("圈存确认", 2, strMsg);
                    }
                });
    }


    /**
     * show fix card view
     */
    private void showFixCardView(String cardBalance, String cardNo, int money) {
        // Sets fix mode, the card number later reads must match, and loadMoney to the pending
        // amount in fen; the page shows that amount in yuan.
        operationType = typeFix;
        this.cardNo = cardNo;
        loadMoney = money;
        LogUtil.d("WriteCardActivity", "showFixCardView");
        initDeviceList();
        mLlFixCard.setVisibility(View.VISIBLE);
        mTvCardNoFix.setText(CardNoFormatter.formatCardNo(cardNo));
        mTvFixMoney.setText(getString(R.string.fix_money, BaseUtil.fenToYuanStr(money)));
        mTvFixMoneyBottom.setText(getString(R.string.money_bottom, BaseUtil.fenToYuanStr(money)));
    }

    /**
     * 显示重试弹框
     */
    private void showRetryAlert(String title, String message, final DialogInterface.OnClickListener listener) {
        // Only the positive button reruns the caller's action. Cancel and the back key both
        // dismiss the dialog and finish the activity, and a touch outside the dialog does not
        // close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton("重试", listener);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    finish();
                    // Returning true consumes the back key, so the dialog's default cancel
                    // handling does not also run.
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }


    /**
     * 重新读取卡片余额后展示成功页面，读取失败时以预计余额代替
     *
     * @param type          圈存金额
     * @param money         预计圈存后余额
     * @param balanceBefore 圈存前余额
     */
    private void fetchBalanceThenNotify(final int type, final long money, final long balanceBefore) {
        // Both branches reach showOperationSuccess; the only difference is the value of
        // cardBalanceAfter.
        BtDeviceHelper.getInstance().getCardInformation(new CallBack<CardInfoGuoBiao>() {
            @Override
            public void onSuccess(CardInfoGuoBiao cardInfo) {
                cardBalanceAfter = cardInfo.getBalance();
                showOperationSuccess(type, balanceBefore);
            }

            @Override
            public void onFailure(int errNo, String strMsg, Boolean isSupport) {
                cardBalanceAfter = money;
                showOperationSuccess(type, balanceBefore);
            }
        });
    }

    /**
     * 圈存或异常处理成功页面展示
     */
    private void showOperationSuccess(final int finalMoney, final long preBalance) {
        initTitleViews();
        // Closes the device through BtDeviceHelper before the success page is built.
        BtDeviceHelper.getInstance().closeDevice();
        LogUtil.d("TAG", "showOperatorSuccess");
        initDeviceList();
        // Saves the typed amount so that the next write page starts with it.
        SpUtil.putString("load_money", loadMoneyInput);
        mTvLoadMoneySuccess.setText(BaseUtil.fenToYuanStr(finalMoney) + "元");
        mTvCardBalance.setText(BaseUtil.fenToYuanStr(cardBalanceAfter) + "元");
        mLlSuccess.setVisibility(View.VISIBLE);
        // Fix mode shows no pre-load balance; only write mode shows preBalance in mRlPre.
        if (operationType == typeFix) {
            setTitle2("处理成功");
            mIvSuccess.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.yichangclcgl_bg_pic1));
        }
        if (operationType == typeWrite) {
            setTitle2("圈存成功");
            mIvSuccess.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.quanchuncg_bg_pic1));
            mRlPre.setVisibility(View.VISIBLE);
            mTvPreMoney.setText(BaseUtil.fenToYuanStr(preBalance) + "元");
        }
    }

    /**
     * 蓝牙设备连接成功后读取卡片信息
     */
    @Override
    protected void onConnected(BluetoothDevice device) {
        // The progress text matches the current mode before the card is read. Card-read failures
        // are handled for read, write and fix mode.
        if (operationType == typeRead) {
            showReadCardDialog("正在进行读卡校验......");
        }
        if (operationType == typeWrite) {
            showWritingCardDialog("正在进行读卡圈存......");
        }
        if (operationType == typeFix) {
            showWritingCardDialog("正在进行读卡处理......");
        }

        // The card data goes to onCardRead, which checks it for the current mode.
        BtDeviceHelper.getInstance().getCardInformation(new CallBack<CardInfoGuoBiao>() {
            @Override
            public void onSuccess(CardInfoGuoBiao cardInfo) {
                onCardRead(cardInfo);
            }

            @Override
            public void onFailure(int errNo, String strMsg, Boolean isSupport) {
                DebugLog.write("read card fail：" + "currentType:" + operationType + "-code:" + errNo + "-message:" + strMsg);
                if (operationType == typeRead) {
                    LogUtil.d("WriteCardActivity", "mTypeReadCard：" + errNo + "-message:" + strMsg);

                    // Read mode shows a prompt to restart the device, passing true; write and fix
                    // mode show the generic read failure.
                    showReadCardFail("读卡失败,请重启蓝牙设备再读卡!", true);
                }
                if (operationType == typeWrite) {
                    LogUtil.d("WriteCardActivity", "mTypeWriteCard：" + errNo + "-message:" + strMsg);
                    showReadCardFailure();
                }
                if (operationType == typeFix) {
                    LogUtil.d("WriteCardActivity", "mTypeFixCard：" + errNo + "-message:" + strMsg);
                    showReadCardFailure();
                }
            }
        });


    }

    /**
     * 初始化圈存并获取联机序号
     */
    private void initLoadSession(final CardInfoGuoBiao cardInfo) {
        LogUtil.d("WriteCardActivity", "pin:" + "313233343536");
        // Device init with amount 0 returns the online number that the balance query needs. It
        // runs for read and write mode and resets operationStartTime.
        operationStartTime = new Date();
        DebugLog.write( "pin:" + "313233343536");
        BtDeviceHelper.getInstance().initForLoad("313233343536", "000440101001", 0, new CallBack<String>() {

            @Override
            public void onSuccess(final String onlineNum) {
                queryUserBalanceForCard(cardInfo, onlineNum);
                DebugLog.write("online num:" + onlineNum);
            }


            @Override
            public void onFailure(int errNo, String strMsg, Boolean isSupport) {
                DebugLog.write("init card:" +"code:" + errNo + "-message:" + strMsg);
                recordOperationLog("初始化圈存(查询余额前)", 1, strMsg);
                // Error numbers 400 and 401 show the device's own message; any other number shows
                // the restart prompt.
                if ("400".equals(String.valueOf(errNo))||"401".equals(String.valueOf(errNo))) {
                    showReadCardFail(strMsg, true);

                }else {
                    showReadCardFail("读卡失败,请重启蓝牙设备再读卡!", true);

                }

            }
        });
    }

    private void queryUserBalanceForCard(final CardInfoGuoBiao cardInfo, String onlineNum) {
        // Sends the card number and the upper-cased online number. The reply sets userBalance,
        // rechargeWay and listNo.
        ApiClient.getInstance().queryUserBalance(cardInfo.getCardNo(), onlineNum.toUpperCase(), new HttpCallback<DataObjectModel<QueryUserBalance>>() {
            @Override
            public void onSuccess(Response<DataObjectModel<QueryUserBalance>> response) {
                QueryUserBalance bean = response.body().getModule();
                userBalance = response.body().getModule().getCardBalance();
                rechargeWay = response.body().getModule().getRechargeWay();
                listNo = response.body().getModule().getListNo();

                // An empty listNo moves read mode on to the write page and write mode on to the
                // handshake. A non-empty one switches to the fix page with the server's amount,
                // whatever the mode.
                if (TextUtils.isEmpty(listNo)) {
                    if (operationType == typeRead) {
                        initTitleViews();
                        showWriteCardView(cardInfo, userBalance);
                    } else if (operationType == typeWrite) {
                        checkBluetoothAvailable();
                    }
                } else {
                    initTitleViews();
                    int money = response.body().getModule().getMoney();
                    showFixCardView(cardInfo.getNetworkNo() + "", cardInfo.getCardNo(), money);
                }
            }

            @Override
            public void onError(Response<DataObjectModel<QueryUserBalance>> response, String code, String message) {
                // In read mode, ERR_NOT_BIND sends the user to binding and closes this screen.
                // Every other error only shows the message and leaves the screen open.
                if (operationType == typeRead) {
                    if ("ERR_NOT_BIND".equals(code)) {
                        ToastUtil.showShort(context, "卡未绑定，请先绑卡");
                        openActivity(SelectCardBindModeActivity.class);
                        initTitleViews();
                       finish();

                    } else {
                        closeWithMessage(message);
                    }
                } else {
                    closeWithMessage(message);

                }
            }

            @Override
            public void onFailure(int errNo, String strMsg) {
                // A network failure in read mode shows the message; in the other modes it shows
                // the read failure page.
                if (operationType == typeRead) {
                    closeWithMessage(strMsg);
                } else {
                    showReadCardFailure();
                }

            }
        });
    }

    /**
     * 握手申请接口请求
     */
    private void requestHandshake(String cardNo, String randomNum, String s1, String a1) {
        LogUtil.d("WriteCardActivity", "step = transferHandshake");
        DebugLog.write( "step = transferHandshake()");
        // cardNo here receives cardSn from the device reply, not the card number. The reply's
        // keys, MACs, random value and signature go to confirmDeviceAuth, and its session id is
        // stored for the load requests.
        ApiClient.getInstance().handShake(cardNo, 1, 1, a1, randomNum, s1, new HttpCallback<DataObjectModel<HandShake>>() {
                    @Override
                    public void onSuccess(Response<DataObjectModel<HandShake>> response) {
                        HandShake mHandShakeResponseBody = response.body().getModule();
                        String workKey = response.body().getModule().getWorkKey();
                        String workKeyMac = response.body().getModule().getWorkKeyMac();
                        String macKey = response.body().getModule().getMacKey();
                        String macKeyMac = response.body().getModule().getMacKeyMac();
                        String random2 = response.body().getModule().getRandom2();
                        String signData = response.body().getModule().getSignData();
                        sessionId = response.body().getModule().getSessionId();
                        confirmDeviceAuth(workKey, workKeyMac, macKey, macKeyMac, random2, signData);
                    }


                    @Override
                    public void onError(Response<DataObjectModel<HandShake>> response, String code, String message) {
                        showReadCardFailure();
                        ToastUtil.showShort(context, message);
                        recordOperationLog("握手申请", 1, message);
                    }

                    @Override
                    public void onFailure(int errNo, String strMsg) {
                        showReadCardFailure();
                        ToastUtil.showShort(context, strMsg);
                        recordOperationLog("握手申请", 1, strMsg);
                    }
                });

    }

    /**
     * 握手确认
     */
    private void confirmDeviceAuth(String workKey, String workKeyMac, String macKey, String macKeyMac, String random2, String signData) {
        DebugLog.write( "step = deviceConfirm()");
        // The six fields are joined in this order into a single device command; success moves on
        // to load initialisation.
        BtDeviceHelper.getInstance().getAuth2(workKey + workKeyMac + macKey + macKeyMac + random2 + signData, new CallBack<String>() {
            @Override
            public void onSuccess(String strMsg) {
                LogUtil.i("WriteCardActivity", "auth2:" + strMsg);
                initBtHelper();

            }

            @Override
            public void onFailure(int errNo, String strMsg, Boolean isSupport) {
                LogUtil.d("WriteCardActivity", "握手确认：" + strMsg);
                DebugLog.write("device handshake confrim fail:" + "code:" + errNo + "message:" + strMsg);
                showReadCardFailure();
                ToastUtil.showShort(context, strMsg);
                recordOperationLog("握手确认", 2, strMsg);

            }
        });
    }

    /**
     * 在设备上执行服务端下发的写卡指令，成功后进行圈存确认
     */
    private void executeServerCommand2(final int index, String target, String type) {
        // Resets the log start time so that a failure log covers only this execution.
        operationStartTime = new Date();
        DebugLog.write( "step = deviceExecute():" + index + "  " + target + type);

        // The device runs the instructions joined with the response MAC.
        BtDeviceHelper.getInstance().executeServerCommand(target + type, new CallBack<String>() {
            @Override
            public void onSuccess(String commandResult) {
                // After the first 10 characters are dropped, the last 8 characters are the TAC and
                // the rest is MAC1. For example, a 16-character remainder splits into 8 + 8, so
                // the remainder needs at least 8 characters.
                String commandResult2 = commandResult.substring(10, commandResult.length());
                String mac1 = commandResult2.substring(0, commandResult2.length() - 8);
                String tac = commandResult2.substring(commandResult2.length() - 8, commandResult2.length());
                confirmTransfer(mac1, tac);
            }

            @Override
            public void onFailure(int errNo, String strMsg, Boolean isSupport) {

                recordOperationLog("执行写卡指令", 2, strMsg);
                // Index 1 shows the write failure with false; any other index shows the read
                // failure page.
                if (index == 1) {
                    showWriteCardFail("读卡失败,请重启蓝牙设备再读卡!", false);
                } else {
                    showReadCardFailure();
                }
            }
        });
    }

    /**
     * 收集设备操作日志
     */
    private void recordOperationLog(String apiName, int type, String message) {
        // Gathers the device model, the app version, and the device log buffer from
        // operationStartTime to now with the message appended. Any exception is logged and
        // swallowed, so the caller's flow continues.
        try {
            String model = DeviceUtil.getModel(this);
            String version = DeviceUtil.getAppVersionName(this);
            String field5 = BtFileLog.getLogBuffer(operationStartTime, new Date()).trim() + message;

        } catch (Exception e) {
            LogUtil.e(StackTraceUtils.getStackTrace(e));
        }

    }
}
