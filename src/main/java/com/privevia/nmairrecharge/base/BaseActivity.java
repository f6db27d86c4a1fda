/*
 * Wraps every subclass layout in a shared frame holding a title bar, a content container and two
 * error panels, then offers helpers to switch between those panels, drive the title bar and open
 * other screens. Each activity registers with AppManager in onCreate and unregisters in onDestroy,
 * where open dialogs are also closed. Loading and message dialogs are posted to the UI thread, so
 * they can be requested from worker threads. The title, panel and back button helpers use fields
 * that are only assigned inside setContentView(int), so that call must come first.
 */
package com.privevia.nmairrecharge.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.activity.webview.WebViewActivity;
import com.privevia.nmairrecharge.app.AppManager;
import com.privevia.nmairrecharge.util.ConfirmDialogUtils;
import com.privevia.nmairrecharge.util.DialogUtil;
import com.privevia.nmairrecharge.util.SpUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.File;

public class BaseActivity extends AutoLayoutActivity {
    /**
     * Both this field and mContext refer to the activity itself once onCreate has run, and are
     * null before then.
     */
    public Context context;
    protected Context mContext;

    public ImageView titleLeftImage;
    public TextView titleText;
    public ImageView titleRightImage;
    private TextView rightText;

    // 网络判断
    private ConnectivityManager connectivityManager;
    /**
     * Overwritten by each network check, so it only holds the result of the latest query.
     */
    private NetworkInfo networkInfo;

    // Container
    private FrameLayout contentContainer;
    /**
     * Assigned in setContentView and stays null until a layout has been set.
     */
    private TextView errorMessageText;
    private TextView dataErrorTipText;
    private View titleView;

    // LoadingView
    protected Dialog loadingDialog;

    // NetworkErrorView
    private LinearLayout networkErrorLayout;

    // DataErrorView
    private LinearLayout dataErrorLayout;

    private Button backButton;

    /**
     * Static, so it is shared by all activities; the latest onCreate that gets a non-null external
     * directory sets it, and it stays null if none ever does.
     */
    public static String apkDirectory;

    /**
     * Holds at most one confirm dialog, because showMessageDialog replaces the previous one.
     */
    private Dialog messageDialog;

    // 需要动态申请的权限
    protected String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    public String[] callPermissions = {
        Manifest.permission.CALL_PHONE
    };

    /**
     * Read from SpUtil under key "2" on each onCreate, falling back to "0" when nothing is stored.
     */
    public String srcUser;


    public Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        // Paired with removeActivity in onDestroy, so AppManager tracks only activities that have
        // not been destroyed.
        AppManager.getInstance().addActivity(this);
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        srcUser = SpUtil.getString("2", "0");
        LogUtil.i("BaseActivity", "srcUser:" + srcUser);

        // getExternalFilesDir returns null when shared storage is unavailable, hence the null
        // check before apkDirectory is updated.
        File apkFileDir = context.getExternalFilesDir("apk");
        if(apkFileDir != null){
            apkDirectory = apkFileDir.getAbsolutePath();
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed before super.onDestroy so no dialog window stays attached to a
        // destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        AppManager.getInstance().removeActivity(this);
        // Any subclass being destroyed resets both the "upgrade" and "install" flags to false.
        SpUtil.putBoolean("upgrade", false);
        SpUtil.putBoolean("install", false);
        super.onDestroy();
    }

    // 将日志立即刷到本地
    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.appenderFlush(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent.onPause and onResume are called in pairs so analytics sees each time the
        // screen is shown and hidden.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Hook run by the title back icon and by the error-panel back button just before finishing;
     * empty by default.
     */
    public void onTitleLeftClick() {

    }

    @SuppressLint({"InflateParams", "SourceLockedOrientationActivity"})
    @Override
    public void setContentView(int layoutResId) {
        // Every screen that sets a layout through this method is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        View baseView = LayoutInflater.from(this).inflate(R.layout.activity_base, null, false);
        contentContainer = (FrameLayout) baseView.findViewById(R.id.container);
        titleView = (RelativeLayout) baseView.findViewById(R.id.title_view);
        // Inflated without a parent, so the root layout parameters in the subclass XML are dropped
        // and the container's default frame parameters apply.
        View contentView = LayoutInflater.from(this).inflate(layoutResId, null);
        contentContainer.addView(contentView);

        super.setContentView(baseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Runs after super.setContentView, because findViewById can only find views that are
        // already installed in the window.
        initTitleViews();
        initDialogs();
        networkErrorLayout = (LinearLayout) findViewById(R.id.ll_network_error);
        dataErrorLayout = (LinearLayout) findViewById(R.id.ll_data_error);

        errorMessageText = (TextView) findViewById(R.id.tv_error_message);
        dataErrorTipText = (TextView) findViewById(R.id.tv_data_error_tip);
        backButton = (Button) findViewById(R.id.btn_back);
    }

    private void initTitleViews() {
        titleLeftImage = (ImageView) findViewById(R.id.titleLeft);
        titleText = (TextView) findViewById(R.id.titleText);
        titleRightImage = (ImageView) findViewById(R.id.titleRight);
        rightText = (TextView) findViewById(R.id.tv_right);
        bindTitleLeftClick();
    }

    private void initDialogs() {
        initLoadingDialog();

        DialogUtil.createTipDialog(this, "网络小贴士", "网络错误,请检查手机网络设置或尝试重启手机。");
        DialogUtil.createTipDialog(this, "温馨提示", "温馨提示，出错啦!");
    }

    /**
     * Protected so a subclass can supply its own dialog; back can cancel it, but a touch outside
     * the dialog cannot.
     */
    protected void initLoadingDialog() {
        loadingDialog = DialogUtil.createLoadingDialog(this, "正在加载，请稍侯...");
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public void setTitle2(String title) {
        titleText.setText(title);
    }

    public void setTitleText(String title) {
        setTitle2(title);
    }

    /**
     * Runs onTitleLeftClick, then onBeforeFinish, then finish; setLeftClickListener replaces this
     * listener, and then neither hook runs.
     */
    public void bindTitleLeftClick() {
        titleLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleLeftClick();
                onBeforeFinish();
                finish();
            }
        });
    }

    protected void onBeforeFinish() {

    }

    public void setLeftClickListener(View.OnClickListener listener){
        titleLeftImage.setOnClickListener(listener);
    }

    /**
     * Also forces the text colour to white on each call.
     */
    public void setRightText(String text){
        rightText.setText(text);
        rightText.setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    public void setRightClickListener(View.OnClickListener listener){
        rightText.setOnClickListener(listener);
    }

    public void setRightVisibility(int visibility){
        rightText.setVisibility(visibility);
    }

    /**
     * setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to its
     * minimum width and height and placed to the left of the text.
     */
    public void setRightIcon(int icon){
        Drawable drawable = ContextCompat.getDrawable(context, icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightText.setCompoundDrawables(drawable, null, null, null);
        rightText.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Returns at once if the activity is finishing or the dialog was never created; the text is
     * changed only when the dialog layout has tv_message and a message is given, and show is
     * skipped if the dialog is already open.
     */
    public void showLoadingDialog(final String message) {
        if (isFinishing() || loadingDialog == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView message1 = loadingDialog.findViewById(R.id.tv_message);
                if (message1 != null && message != null) {
                    message1.setText(message + "");
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * 显示网络请求出错，将其他View隐藏
     */
    public void showNetworkErrorView() {
        // The three panels are mutually exclusive: each show method makes one VISIBLE and sets the
        // other two to GONE.
        networkErrorLayout.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
        dataErrorLayout.setVisibility(View.GONE);
    }

    public void hideTitleView() {
        titleView.setVisibility(View.GONE);
    }

    /**
     * 显示实际需要展示的内容
     */
    public void showContentView() {
        dataErrorLayout.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 显示网络请求数据错误，将其他View隐藏
     */
    public void showDataErrorView() {
        dataErrorLayout.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
    }

    /**
     * Same switch as showNetworkErrorView, and it also puts msg into the network error text.
     */
    public void showNetworkError(String msg) {
        networkErrorLayout.setVisibility(View.VISIBLE);

        contentContainer.setVisibility(View.GONE);
        dataErrorLayout.setVisibility(View.GONE);
        errorMessageText.setText(msg);
    }

    /**
     * One listener serves both error panels, so tapping either one, for example to retry, runs the
     * same code.
     */
    public void setErrorClickListener(View.OnClickListener listener) {
        dataErrorLayout.setOnClickListener(listener);
        networkErrorLayout.setOnClickListener(listener);
    }

    /**
     * A null bundle simply starts the activity with no extras.
     */
    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivityWithExtras(Class<?> clazz, Bundle extras) {
        openActivity(clazz, extras);
    }

    public void openActivity(Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        startActivity(intent);
    }

    /**
     * WebViewActivity receives the address under the "url" key, and under the overload below also
     * the title under "title".
     */
    public void openWebView(String url){
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        openActivity(WebViewActivity.class, bundle);
    }

    public void openWebView(String url, String title){
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        openActivity(WebViewActivity.class, bundle);
    }

    public void showDataError(String message) {
        dataErrorLayout.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
        dataErrorTipText.setText(message);
    }

    /**
     * 设置窗体透明度
     */
    public void setWindowAlpha(float alpha) {
        // Exact float comparison: only 1.0f clears FLAG_DIM_BEHIND; any other value, such as 0.5f,
        // sets the alpha to 0.5 and adds the dim flag.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1.0f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Does nothing once the activity is finishing; onDestroy cancels the loading dialog in that
     * case.
     */
    public void dismissLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
            }
        });
    }

    /**
     * Note the argument order: confirm text and listener are passed to createConfirmDialog before
     * the cancel ones. A dialog that is showing is dismissed first; isFinishing is checked again
     * inside the runnable because the activity can start finishing between posting and running.
     */
    public void showMessageDialog(final String message, final String cancel, final String confirm, final View.OnClickListener cancelListener, final View.OnClickListener confirmListener) {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(messageDialog != null && messageDialog.isShowing()){
                    messageDialog.dismiss();
                    messageDialog = null;
                }
                // 替换上dialog
                messageDialog = ConfirmDialogUtils.createConfirmDialog(BaseActivity.this, "温馨提示", message + "", confirm, cancel, confirmListener, cancelListener, false);

                if(!isFinishing()){
                    messageDialog.show();
                }
            }
        });
    }

    /**
     * Clears messageDialog only when it is showing, so a hidden dialog keeps its reference until
     * the next showMessageDialog.
     */
    public void dismissMessageDialog(){
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(messageDialog != null && messageDialog.isShowing()){
                    messageDialog.dismiss();
                    messageDialog = null;
                }
            }
        });
    }

    /**
     * A connection that is still being set up counts as available.
     */
    public boolean isNetworkAvailable() {
        networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Checks only the network type and not whether it is connected, so a Wi-Fi network that is
     * still connecting returns true.
     */
    public boolean isWifiConnected() {
        networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Always switches to the network error panel, even when visible is false; the back button runs
     * onTitleLeftClick and finish but not onBeforeFinish, unlike the title back icon.
     */
    public void setBackButtonVisible(boolean visible) {
        showNetworkErrorView();
        if (visible) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleLeftClick();
                    BaseActivity.this.finish();
                }
            });
        }
    }

    /**
     * Uses the same green for the title bar and, through StatusBarCompat, the system status bar,
     * and turns the title text and back icon white.
     */
    public void setGreenTitleStyle() {
        titleView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreenTitle));
        titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
        titleLeftImage.setBackgroundResource(R.drawable.wode_header_icowhite);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context, R.color.colorGreenTitle));
    }

    public void hideRightImage() {
        titleRightImage.setVisibility(View.GONE);
    }
}
