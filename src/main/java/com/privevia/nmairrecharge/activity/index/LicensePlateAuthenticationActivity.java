/*
 * Runs a two-step plate authentication flow inside one fragment container. The plate-entry
 * fragment reports its outcome through onResult, which swaps in a confirmation fragment. That
 * fragment's onConfirm either finishes the activity or swaps plate entry back in. The only state
 * the activity keeps is currentStep. The system back key, the title bar's left button and
 * onConfirm all branch on currentStep together with the static ConfirmResultFragment.canSubmit
 * flag. After the first fragment is added, every swap goes through replaceFragment, so the title
 * follows the visible step.
 */
package com.privevia.nmairrecharge.activity.index;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.base.BaseActivity;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.fragment.account.ConfirmResultFragment;
import com.privevia.nmairrecharge.fragment.account.PlateLicenseFragment;

/**
 * 车牌认证 Activity
 */
public class LicensePlateAuthenticationActivity extends BaseActivity
        implements PlateLicenseFragment.OnPlateResultListener,
        ConfirmResultFragment.OnConfirmListener {

    // 当前步骤：1-输入车牌；2-确认结果
    private int currentStep = 1;

    @Override
    public void onBackPressed() {
        // On step 1 the default back handling closes the screen. On step 2 canSubmit decides
        // between closing and rebuilding step 1 with a fresh fragment from newInstance.
        if (currentStep == 1) {
            // 第一步：直接退出Activity
            super.onBackPressed();
        } else {
            // 第二步：根据结果判断行为
            if (ConfirmResultFragment.canSubmit) {
                // 退出Activity
                super.onBackPressed();
            } else {
                // 返回第一步
                currentStep = 1;
                PlateLicenseFragment fragment = PlateLicenseFragment.newInstance();
                replaceFragment(fragment, R.string.license_plate_authentication);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_plate_authentication);
        ButterKnife.bind(this);
        // Repeats the field initializer. The step logic relies on starting at 1 because initView
        // adds the plate-entry fragment as the first view.
        currentStep = 1;  // 初始化为第1步
        initView();
    }

    private void initView() {
        setTitle2(getResources().getString(R.string.license_plate_authentication));
        // Mirrors onBackPressed but calls finish() instead of the default back handling. The two
        // paths and onConfirm share the same rule, so a change to the step rules has to be made in
        // all three.
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentStep == 1) {
                    // 第一步：直接退出Activity
                    finish();
                } else {
                    // 第二步：根据结果判断行为
                    if (ConfirmResultFragment.canSubmit) {
                        // 退出Activity
                        finish();
                    } else {
                        // 返回第一步
                        currentStep = 1;
                        PlateLicenseFragment fragment = PlateLicenseFragment.newInstance();
                        replaceFragment(fragment, R.string.license_plate_authentication);
                    }
                }
            }
        });

        // The bold effect comes from the paint flag rather than a typeface.
        titleText.getPaint().setFakeBoldText(true);
        setGreenTitleStyle();

        // 按返回键时关闭加载框并上报事件
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key is handled here. It closes the dialog, sends reports 25 and
                // then 24 through ApiClient, and returns true so the key is consumed by the
                // dialog. Any other key returns false and gets default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    ApiClient.getInstance().report(25);
                    ApiClient.getInstance().report(24);
                    return true;
                }
                return false;
            }
        });

        // 默认显示第一步：车牌输入
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Uses add rather than replace because the container is empty on first creation.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, PlateLicenseFragment.newInstance());
        fragmentTransaction.commit();
    }

    @Override
    public void onResult(boolean isSuccess, String plateNumber, String errorTip, int plateColorIndex, String plateColorName) {
        // Set before the swap, so a back press arriving right after onResult already takes the
        // step-2 branch.
        currentStep = 2;  // 切换到第二步：确认结果
        ConfirmResultFragment fragment = ConfirmResultFragment.newInstance(
                isSuccess,
                plateNumber,
                errorTip,
                plateColorIndex,
                plateColorName
        );
        replaceFragment(fragment, R.string.confirm_result);
    }

    @Override
    public void onConfirm() {
        // Same decision as both back paths. canSubmit is read from ConfirmResultFragment at call
        // time rather than passed in.
        if (ConfirmResultFragment.canSubmit) {
            // 退出Activity
            finish();
        } else {
            // 返回第一步
            currentStep = 1;
            PlateLicenseFragment fragment = PlateLicenseFragment.newInstance();
            replaceFragment(fragment, R.string.license_plate_authentication);
        }
    }

    /**
     * Replaces whatever the container holds and sets the title from the given string resource.
     * commit() is asynchronous, so the title can change slightly before the new fragment is
     * attached.
     */
    private void replaceFragment(Fragment fragment, @StringRes int titleResId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
        setTitle2(getResources().getString(titleResId));
    }
}
