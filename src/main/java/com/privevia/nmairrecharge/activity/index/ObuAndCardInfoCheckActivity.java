/*
 * Drives an OBU and card check as numbered steps shown one at a time in a single container. Step 1
 * starts the check, step 2 shows a scanner fragment whose status goes to an ObuScanController, and
 * step 3 shows the success fragment. The fragment callbacks onCheckSucceeded and navigateToStep
 * move from step 1 to the scanner. setArgsAndShowStep lets a caller jump to any step and replace
 * the shared checkArgs Bundle, which the step-1 and step-3 fragments receive when created.
 */
package com.privevia.nmairrecharge.activity.index;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.base.BaseActivity;
import com.privevia.nmairrecharge.bluetoothoperation.view.ScannerFragment;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.fragment.obucheck.ObuAndCardDataCheckSuccessFragment;
import com.privevia.nmairrecharge.fragment.obucheck.ObuScanController;
import com.privevia.nmairrecharge.fragment.obucheck.StartCheckFragment;

public class ObuAndCardInfoCheckActivity extends BaseActivity implements StartCheckFragment.StartCheckListener, ObuAndCardDataCheckSuccessFragment.OnFragmentInteractionListener {
    private Fragment currentFragment = null;
    private Bundle checkArgs;
    private ObuScanController scanController;

    /**
     * Each call builds a new fragment, so returning to a step never reuses the old instance. Any
     * step outside 1 to 3 falls back to step 1.
     */
    private void showStep(int step) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        currentFragment = null;
        switch (step) {
            case 1:
                currentFragment = StartCheckFragment.newInstance(checkArgs);
                break;
            case 2:
                // 扫描设备，由控制器处理扫描状态
                ScannerFragment scannerFragment = new ScannerFragment();
                // A new controller replaces the field on every entry to step 2. It is bound to
                // this activity and the scanner, then set as the scanner's status listener.
                scanController = new ObuScanController();
                scanController.bind(this, scannerFragment);
                scannerFragment.setStatusListener(scanController);
                currentFragment = scannerFragment;
                break;
            case 3:
                currentFragment = ObuAndCardDataCheckSuccessFragment.newInstance(checkArgs);
                break;
            default:
                currentFragment = StartCheckFragment.newInstance(checkArgs);
        }

        t.replace(R.id.fl_main_layout, currentFragment);
        t.commit();
    }

    @Override
    public void onCheckSucceeded(int nextStep, Bundle args) {
        // Only nextStep 1 is acted on, opening the scanner. args is ignored, and other values do
        // nothing.
        switch (nextStep) {
            case 1:
                showStep(2);
                break;
        }
    }

    @Override
    public void navigateToStep(int nextStep, Bundle args) {
        // Same mapping as onCheckSucceeded: 1 opens the scanner, and every other value is ignored
        // along with args.
        switch (nextStep) {
            case 1:
                showStep(2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obu_and_card_info_check);
        // Created before showStep(1), so the first fragment gets a non-null Bundle.
        checkArgs = new Bundle();
        StatusBarCompat.setStatusBarColor(ObuAndCardInfoCheckActivity.this, ContextCompat.getColor(context, R.color.white));
        setTitle2(getResources().getString(R.string.obu_card_check));
        showStep(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sends report 35 every time the activity stops, which also happens when another screen
        // covers it.
        ApiClient.getInstance().report(35);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setArgsAndShowStep(int nextStep, Bundle args) {
        // A null args keeps the current Bundle. For example, setArgsAndShowStep(3, null) shows the
        // success fragment with the Bundle from the last non-null call, or the empty one from
        // onCreate.
        if (args != null) {
            checkArgs = args;
        }

        showStep(nextStep);
    }

}
