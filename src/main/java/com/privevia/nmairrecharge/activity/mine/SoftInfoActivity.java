/*
 * Shows the about-software screen: the version number, an update check, the agreement and privacy
 * pages, and a customer-service number that can be called. Clicks reach onReLayoutClicked through
 * the view binding. The service row opens a confirm dialog whose CallConfirmListener requests call
 * permissions, and on a grant PermissionResultListener calls callPhone, which dials only when
 * beginDownload reports a SIM and the permission is held. rlOver is hidden when dialogs are set up
 * and shown when the upgrade popup appears, and under a forced update the back key needs two
 * presses within two seconds to exit.
 */
package com.privevia.nmairrecharge.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.app.AppManager;
import com.privevia.nmairrecharge.base.UpdateBasicActivity;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.util.ToastUtil;

/**
 * 关于软件页面
 */
public class SoftInfoActivity extends UpdateBasicActivity {
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.rl_soft_version)
    RelativeLayout rlSoftVersion;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.rl_customer_service)
    RelativeLayout rlCustomerService;
    @BindView(R.id.tv_soft_version_number)
    TextView tvSoftVersionNumber;
    @BindView(R.id.tv_customer_service_tel)
    TextView tvCustomerServiceTel;
    /**
     * Overlay shown while the upgrade popup is up.
     */
    @BindView(R.id.rl_over)
    RelativeLayout rlOver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soft_info);
        ButterKnife.bind(this);
        // initView uses the bound views, so it must follow ButterKnife.bind.
        initView();
    }

    /**
     * 设置标题，将标题文字变粗，设置软件版本号
     */
    private void initView() {
        setTitle2(getResources().getString(R.string.mine_soft));
        titleText.getPaint().setFakeBoldText(true);
        // appVersionName and titleText are inherited from the base activity.
        tvSoftVersionNumber.setText(appVersionName);

        rlOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Having a click listener makes the overlay clickable, so it takes taps instead of
                // the rows beneath it; the focus request is its only action.
                rlOver.requestFocusFromTouch();
            }
        });
    }

    /**
     * 处理点击事件
     *
     * @param view
     */
    @OnClick(value = {R.id.rl_soft_version, R.id.rl_user_agreement, R.id.rl_customer_service,
            R.id.rl_user_privacy})
    public void onReLayoutClicked(View view) {
        // Each case matches one id bound in SoftInfoActivity_ViewBinding. The privacy case passes
        // a page title and the agreement case does not.
        switch (view.getId()) {
            case R.id.rl_soft_version:
                checkVersion(rlContent, 0);
                break;
            case R.id.rl_user_agreement:
                openWebView("https://service.example:8443/user_agreement.html");
                break;
            case R.id.rl_user_privacy:
                openWebView("https://service.example:8443/secret.html", getString(R.string.mine_user_privacy));
                break;
            case R.id.rl_customer_service:
                // The number is whatever the text view shows, trimmed; it is not checked for being
                // empty.
                showCallConfirmDialog(tvCustomerServiceTel.getText().toString().trim());
                break;
        }
    }


    /**
     * 拨打客服电话
     *
     * @param telNum 电话号码
     */
    final void callPhone(String telNum) {
        // Without a usable SIM the user gets a toast instead of a call.
        if (beginDownload()) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + telNum);
            intent.setData(data);
            // A null result means no app handles the call intent; then nothing happens and no
            // message appears.
            if (intent.resolveActivity(getPackageManager()) != null) {
                // The permission is checked again right before the call starts; if it is not
                // granted, the method returns without any message.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            }
        } else {
            ToastUtil.showText(context, getString(R.string.soft_call_phone_sim));
        }
    }


    /**
     * 确认是否拨打客服电话
     *
     * @param phoneNumber
     */
    private void showCallConfirmDialog(final String phoneNumber) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否拨打客服电话？");
        builder.setTitle("拨打客服电话");
        // The confirm button carries the number into CallConfirmListener, so the permission
        // request starts only after the user confirms.
        builder.setPositiveButton("确认", new CallConfirmListener(this, phoneNumber));
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Time in ms of the last back press that showed the toast. Starting at 0 makes the first press
     * always show it.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onResume() {
        super.onResume();
        setGreenTitleStyle();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports state 1 to the shared ApiClient each time this screen stops.
        ApiClient.getInstance().setActivityState(1);
    }

    /**
     * 重写连续两次点击，退出程序的方法
     *
     * @param keyCode 编号
     * @param event   事件
     * @return 布尔
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            LogUtil.d(SoftInfoActivity.class.getSimpleName(), "isForceUpdate:" + forceUpdate);

            //强制更新时，连续点击两次返回键，退出程序
            if (forceUpdate) {
                long tempTime = System.currentTimeMillis();
                // Example: a press at 10,000 ms shows the toast. A press at 11,500 (a gap of
                // 1,500) exits, but one at 12,500 (a gap of 2,500) shows the toast again and
                // restarts the window.
                if (tempTime - lastBackPressTime > 2000) {

                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();

                    //赋值给全局变量，记录上一次按下的时间
                    lastBackPressTime = tempTime;
                    return true;
                } else {
                    // Closes activities through AppManager, then ends the process.
                    AppManager.getInstance().finishActivities(null);
                    System.exit(0);
                }
            }
        }
        // Back presses without a forced update, and all other keys, go to the base class.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        // The overlay is hidden once the base class has set up its dialogs.
        rlOver.setVisibility(View.GONE);
    }

    @Override
    public void onUpgradePopupShown() {
        super.onUpgradePopupShown();
        rlOver.setVisibility(View.VISIBLE);
    }

    /**
     * 检查是否有sim卡
     *
     * @return boolean true 表示有sim卡 false 没有
     */
    public boolean beginDownload() {

        // Returns true unless the SIM state is unknown or absent, so other states such as a locked
        // SIM still count as present.
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        int state = tm.getSimState();

        if (state != TelephonyManager.SIM_STATE_UNKNOWN
                && state != TelephonyManager.SIM_STATE_ABSENT) {
            return true;
        } else {
            return false;
        }
    }

}
