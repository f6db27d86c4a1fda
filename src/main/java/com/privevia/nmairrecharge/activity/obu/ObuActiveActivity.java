/*
 * Runs a four-step OBU activation wizard in which each step is a fragment shown in one container,
 * with step labels and two weighted progress bars updated to match. startActivation records the
 * mode and shows a loading dialog, and every device connection then reads the card. On the first
 * pass (activating false) it stores the card, reads the OBU's vehicle cipher info and asks the
 * server for vehicle info, advancing to step two when the plate matches. On the activating pass
 * the same card and OBU must be presented again before the server's instruction is sent to the OBU
 * and step four is shown. The first pass must therefore come before activation, since the second
 * relies on cardInfo and cipherInfo stored by the first.
 */
package com.privevia.nmairrecharge.activity.obu;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privevia.btlib.callback.ActivateCallBack;
import app.protocol.card.CardInfoGuoBiao;
import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.base.BaseCardReaderActivity;
import com.app.library.remote.data.model.bean.ObuInstructions;
import com.app.library.remote.data.model.bean.VehilceInfo;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.privevia.nmairrecharge.util.SpUtil;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.privevia.nmairrecharge.fragment.obuactive.OBUActivateStep1Fragment;
import com.privevia.nmairrecharge.fragment.obuactive.OBUActivateStep2Fragment;
import com.privevia.nmairrecharge.fragment.obuactive.OBUActivateStep3Fragment;
import com.privevia.nmairrecharge.fragment.obuactive.OBUActivateStep4Fragment;
import com.app.library.remote.data.model.DataObjectModel;
import com.privevia.rechargesdk.util.TaskRunner;
import com.privevia.rechargesdk.listener.BusinessCallBack;
import com.privevia.rechargesdk.listener.CallBack;
import com.privevia.rechargesdk.manager.BtDeviceHelper;
import com.privevia.rechargesdk.manager.ObuManager;
import com.privevia.rechargesdk.model.HRBusinessResultModel;
import com.privevia.rechargesdk.model.ObuReqGetSystemInfo;
import com.privevia.rechargesdk.model.ObuVehicleCipherInfo;

import retrofit2.Response;

public class ObuActiveActivity extends BaseCardReaderActivity {

    /**
     * Step fragments are created lazily and reused; step2Fragment and step3Fragment are set back
     * to null when the user steps back past them, so the next visit builds a fresh one.
     */
    private OBUActivateStep1Fragment step1Fragment;
    private OBUActivateStep2Fragment step2Fragment;
    private OBUActivateStep3Fragment step3Fragment;
    private OBUActivateStep4Fragment step4Fragment;
    /**
     * The fragment hidden by the next switchFragment call; null only before the first step is
     * shown.
     */
    private Fragment currentFragment;
    private VehilceInfo vehicleInfo;

    @BindView(R.id.view_progress_left)
    TextView mViewProgressLeft;
    @BindView(R.id.view_progress_right)
    TextView mViewProgressRight;
    @BindView(R.id.tv_obu_activate_step1)
    TextView mTvObuActivateStep1;
    @BindView(R.id.tv_obu_activate_step2)
    TextView mTvObuActivateStep2;
    @BindView(R.id.tv_obu_activate_step3)
    TextView mTvObuActivateStep3;
    @BindView(R.id.tv_obu_activate_step4)
    TextView mTvObuActivateStep4;
    @BindView(R.id.fl_obu_activate_step)
    FrameLayout mFlObuActivateStep;

    private FragmentManager fragmentManager;

    /**
     * Card read on the first pass; its plate is the reference that both the server's vehicle info
     * and any later re-read card must match.
     */
    private CardInfoGuoBiao cardInfo;
    /**
     * Cipher info read from the OBU on the first pass; its coefficient is compared with the OBU
     * system info read during activation.
     */
    private ObuVehicleCipherInfo cipherInfo;
    /**
     * Chooses which branch the card-read callback takes; set only by startActivation.
     */
    private boolean activating;
    /**
     * Kept so onConnected can show the same dialog text on each reconnection.
     */
    private String loadingMessage;
    private long lastClickTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obu_active);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        setTitle2("OBU激活");

        setGreenTitleStyle();

        fragmentManager = getSupportFragmentManager();

        /** 退出页面 */
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGpsDialog();
            }
        });

        // Showing step one adds the first back stack entry, so a count of 1 later means the user
        // is on the first step.
        showStep1();
    }

    /**
     * 设置激活界面1
     */
    private void showStep1() {
        applyStepStyle(mTvObuActivateStep1, 15F, R.color.colorMain);

        // The two weights always sum to 4, left being the step number and right the remainder; for
        // step one, 1:3 gives the left bar a quarter of the width.
        mViewProgressLeft.setLayoutParams(createProgressLayoutParams(1));
        mViewProgressRight.setLayoutParams(createProgressLayoutParams(3));

        if (step1Fragment == null) {
            step1Fragment = new OBUActivateStep1Fragment();
        }
        switchFragment(step1Fragment, "mStep1Fragment");
    }

    /**
     * 设置激活界面2
     */
    private void showStep2() {
        applyStepStyle(mTvObuActivateStep1, 13F, R.color.color_666666);
        applyStepStyle(mTvObuActivateStep2, 15F, R.color.colorMain);

        mViewProgressLeft.setLayoutParams(createProgressLayoutParams(2));
        mViewProgressRight.setLayoutParams(createProgressLayoutParams(2));

        // Null here either on the first visit or after stepping back from step two, which discards
        // the old instance.
        if (step2Fragment == null)

        {
            step2Fragment = new OBUActivateStep2Fragment();
        }

        switchFragment(step2Fragment, "mStep2Fragment");
    }

    /**
     * 设置激活界面3
     */
    public void initBtHelper() {
        applyStepStyle(mTvObuActivateStep2, 13F, R.color.color_666666);
        applyStepStyle(mTvObuActivateStep3, 15F, R.color.colorMain);

        mViewProgressLeft.setLayoutParams(createProgressLayoutParams(3));
        mViewProgressRight.setLayoutParams(createProgressLayoutParams(1));

        if (step3Fragment == null)

        {
            step3Fragment = new OBUActivateStep3Fragment();
        }

        switchFragment(step3Fragment, "mStep3Fragment");
    }

    /**
     * 设置激活界面4
     */
    private void showStep4() {
        applyStepStyle(mTvObuActivateStep3, 13F, R.color.color_666666);
        applyStepStyle(mTvObuActivateStep4, 15F, R.color.colorMain);

        mViewProgressLeft.setLayoutParams(createProgressLayoutParams(4));
        // A right weight of 0 lets the left bar take the whole width at the last step.
        mViewProgressRight.setLayoutParams(createProgressLayoutParams(0));

        if (step4Fragment == null)

        {
            step4Fragment = new OBUActivateStep4Fragment();
        }

        switchFragment(step4Fragment, "mStep4Fragment");
    }

    private LinearLayout.LayoutParams createProgressLayoutParams(float weight) {
        // Width 0 with a weight makes LinearLayout share the row by weight alone.
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
                weight);
    }

    /**
     * 读取卡片信息
     */
    private void initDeviceList() {
        BtDeviceHelper.getInstance().getCardInformation(new CallBack<CardInfoGuoBiao>() {

            @Override
            public void onSuccess(CardInfoGuoBiao cardInfoGuoBiao) {
                // First pass: keep this card and go on to read the OBU's cipher info.
                if (!activating) {
                    cardInfo = cardInfoGuoBiao;
                    enableBluetooth();
                } else {
                    // Activation pass: the re-read card must carry the plate stored on the first
                    // pass, otherwise activation stops with a mismatch message.
                    if (cardInfo.getVehPlane().equals(cardInfoGuoBiao.getVehPlane())) {
                        retryConnection();
                    } else {
                        showReadCardFail("卡片信息不符，请更换卡片", false);
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, Boolean isCardFailed) {
                showReadCardFail("获取卡片信息失败", true);
            }
        });
    }

    /**
     * 请求获取车辆信息
     */
    private void enableBluetooth() {
        // The result's status flag decides between storing the cipher info and a read failure.
        ObuManager.INSTANCE.readVehicleCipherInfo(new BusinessCallBack<ObuVehicleCipherInfo>() {
            @Override
            public void callBack(HRBusinessResultModel<ObuVehicleCipherInfo> businessResultModel) {
                if (businessResultModel.isStatus()) {
                    cipherInfo = businessResultModel.getData();
                    LogUtil.i("ObuActiveActivity",
                            "callBack: " + cipherInfo);

                    // The coefficient and content from the OBU are sent to the server, which
                    // returns the vehicle bound to them.
                    queryVehicleInfo(cipherInfo.getCoefficient(), cipherInfo.getContent());
                } else {
                    showReadCardFail("读取车辆信息失败", true);
                }
            }
        });
    }

    /**
     * 请求车辆信息
     */
    private void queryVehicleInfo(String coeff, String content) {
        // The province ID comes from preferences under key "2", defaulting to empty.
        String provinceId = SpUtil.getString("2", "");
        ApiClient.getInstance().getVehicleInfo(provinceId, coeff, content,
                new HttpCallback<DataObjectModel<VehilceInfo>>() {

                    @Override
                    public void doOnSuccess(
                            Response<DataObjectModel<VehilceInfo>> response) {
                        // A missing body leaves vehicleInfo null, which takes the mismatch branch
                        // below.
                        vehicleInfo = (response.body() != null) ? response.body().getModule() : null;

                        // Advancing needs both a server record and a plate equal to the card's.
                        if (vehicleInfo != null && cardInfo.getVehPlane().equals(vehicleInfo.getPlateNumber())) {
                            initTitleViews();
                            showStep2();
                        } else {
                            showReadCardFail("卡片信息不符，请更换卡片", true);
                        }
                    }

                    @Override
                    public void doOnError(
                            Response<DataObjectModel<VehilceInfo>> response,
                            String code, String message) {
                        // On errors the title views are reset and the message toasted, but the
                        // wizard stays on step one.
                        initTitleViews();
                        ToastUtil.show(context, message);
                    }

                    @Override
                    public void doOnError(int code, String message) {
                        initTitleViews();
                        ToastUtil.show(context, message);
                    }
                });
    }

    /**
     * 读取OBU系统信息，校验OBU一致后申请激活
     */
    private void retryConnection() {
        ObuManager.INSTANCE.getSystemInfo(new BusinessCallBack<ObuReqGetSystemInfo>() {
            @Override
            public void callBack(HRBusinessResultModel<ObuReqGetSystemInfo> businessResultModel) {

                if (businessResultModel.isStatus()) {
                    // A differing coefficient means a different OBU from the one read on the first
                    // pass, so activation is refused.
                    if (businessResultModel.getData().getCoefficient().equals(cipherInfo.getCoefficient())) {
                        // The OBU's system info, including its random value, is passed on to the
                        // server request.
                        requestActivation(businessResultModel.getData());
                    } else {
                        showReadCardFail("OBU不一致,请更换OBU", true);
                    }
                } else {
                    showReadCardFail("激活申请失败", true);
                }
            }
        });
    }

    private void activateObu(String instruction) {
        ObuManager.INSTANCE.activate(instruction, "obu激活",
                new ActivateCallBack<Boolean>() {

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // Only a true result counts as activated; false is reported the same way
                        // as onFail.
                        if (aBoolean) {
                            initTitleViews();
                            ToastUtil.show(context, "激活成功");
                            showStep4();// 激活成功
                            // The device is disconnected through TaskRunner after step four has
                            // been shown.
                            TaskRunner.execute(new Runnable() {
                                @Override
                                public void run() {
                                    BtDeviceHelper.getInstance().disConnectDevice();
                                }
                            });
                        } else {
                            showReadCardFail("激活失败,请勿多次尝试", false);
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {
                        LogUtil.e("ObuActiveActivity",
                                "onFail: " + s);
                        showReadCardFail("激活失败,请勿多次尝试", false);

                    }
                });
    }

    /**
     * @param type false -> 获取OBU信息 ，true -> 激活
     */
    public void startActivation(boolean type) {
        // 防抖 1s内只能点击一次
        long currentTime = System.currentTimeMillis();
        // Debounce of just over one second: a tap at 5000 ms is accepted, one at 5800 ms returns
        // early, one at 6001 ms is accepted again.
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
        } else {
            return;
        }
        activating = type;
        loadingMessage = type ? "正在激活..." : "正在获取OBU信息";
        // No reading starts here; the card read begins in onConnected once a device connects.
        showReadCardDialog(loadingMessage);
    }

    /**
     * 申请激活OBU
     */
    private void requestActivation(ObuReqGetSystemInfo sysInfo) {
        String provinceId = SpUtil.getString("2", "");
        // The coefficient and random value read from the OBU are sent so the server can build the
        // activation instruction.
        ApiClient.getInstance().requestObuActivation(provinceId, sysInfo.getCoefficient(), sysInfo.getRandom(),
                new HttpCallback<DataObjectModel<ObuInstructions>>() {

                    @Override
                    public void doOnSuccess(
                            Response<DataObjectModel<ObuInstructions>> response) {
                        LogUtil.i("ObuActiveActivity",
                                "requestActivationOBU doOnSuccess:" + response.body().getModule());
                        final ObuInstructions instructions = response.body().getModule();
                        // The instruction sent to the OBU is the content string immediately
                        // followed by the MAC.
                        activateObu(instructions.getContent() + instructions.getMac());
                    }

                    @Override
                    public void doOnError(
                            Response<DataObjectModel<ObuInstructions>> response,
                            String code, String message) {
                        // Server errors are shown through the read-card failure path with the
                        // server's own message.
                        showReadCardFail(message, false);
                    }

                    @Override
                    public void doOnError(int code, String message) {
                        showReadCardFail(message, false);
                    }
                });
    }

    /**
     * 返回键，监听硬件点击事件，并添加点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to the step logic and consumed. Other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here so leaving the page always goes through the step logic.
            showGpsDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回键被点击后触发的事件
     */
    private void showGpsDialog() {
        // Each step adds one back stack entry the first time it is shown, so the count equals the
        // step the user is on; counts outside 1 to 4 fall through and do nothing.
        int k = fragmentManager.getBackStackEntryCount();
        switch (k) {
            case 1:
                finish();
                break;
            case 2:
                // Popping undoes the transaction that added step two, and the explicit remove plus
                // nulling the field make showStep2 create a new fragment next time.
                fragmentManager.popBackStack();
                fragmentManager.beginTransaction().remove(step2Fragment).commit();
                step2Fragment = null;
                // Step one is already added, so switchFragment only shows it and adds no back
                // stack entry.
                switchFragment(step1Fragment, step1Fragment.getTag());

                applyStepStyle(mTvObuActivateStep2, 13F, R.color.color_666666);
                applyStepStyle(mTvObuActivateStep1, 15F, R.color.colorMain);

                // Restores the 1:3 progress split used by step one.
                mViewProgressLeft.setLayoutParams(createProgressLayoutParams(1));
                mViewProgressRight.setLayoutParams(createProgressLayoutParams(3));

                break;
            case 3:
                fragmentManager.popBackStack();
                // Same unwinding as for step two, one step further along.
                fragmentManager.beginTransaction().remove(step3Fragment).commit();
                step3Fragment = null;
                switchFragment(step2Fragment, step2Fragment.getTag());
                applyStepStyle(mTvObuActivateStep3, 13F, R.color.color_666666);
                applyStepStyle(mTvObuActivateStep2, 15F, R.color.colorMain);

                mViewProgressLeft.setLayoutParams(createProgressLayoutParams(2));
                mViewProgressRight.setLayoutParams(createProgressLayoutParams(2));

                break;
            case 4:
                // From step four, back simply closes the page instead of returning to step three.
                finish();
                break;
        }

    }

    @Override
    protected void initDialogs() {
        // After the base dialogs are set up, a disconnect notice is logged and toasted.
        super.initDialogs();

        LogUtil.e("ObuActiveActivity", "doOnDeviceDisConnected: ");
        ToastUtil.show(context, "设备已断开");
    }

    @Override
    protected void onConnected(BluetoothDevice bluetoothDevice) {
        super.onConnected(bluetoothDevice);

        LogUtil.e("ObuActiveActivity", "doOnDeviceConnected: ");
        // Each connection re-shows the dialog with the message chosen by startActivation and
        // starts a card read.
        showReadCardDialog(loadingMessage);
        initDeviceList();
    }

    /**
     * 显示指定的步骤页面，隐藏当前页面
     */
    private void switchFragment(Fragment toFragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding rather than removing keeps earlier steps' fragments and their state.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (toFragment.isAdded()) {
            transaction.show(toFragment);
        } else {
            // A back stack entry is added only when a fragment is first added, which keeps the
            // count in step with the wizard position.
            transaction.add(R.id.fl_obu_activate_step, toFragment, tag);
            transaction.addToBackStack(tag);
        }
        transaction.commit();
        // Updated right after commit, so the next call hides this fragment even though commit runs
        // asynchronously.
        currentFragment = toFragment;
    }

    /**
     * 设置字体样式
     */
    private void applyStepStyle(TextView textView, float size, int color) {
        // The colour resource ID is resolved to a colour, and the size is applied in scaled
        // pixels.
        textView.setTextColor(ContextCompat.getColor(context, color));
        textView.setTextSize(size);
    }

    /**
     * Returns the card stored on the first pass; null until that read succeeds.
     */
    public CardInfoGuoBiao checkBluetoothAvailable() {
        return cardInfo;
    }

    /**
     * Returns the OBU cipher info; null until readVehicleCipherInfo succeeds.
     */
    public ObuVehicleCipherInfo isGpsEnabled() {
        return cipherInfo;
    }

    /**
     * Returns the server's vehicle info; null before the query or when the response body was
     * empty.
     */
    public VehilceInfo hideDialogLayouts() {
        return vehicleInfo;
    }
}
