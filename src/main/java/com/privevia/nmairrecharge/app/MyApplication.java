/*
 * Sets up process-wide services when the application starts. Static getters expose the application
 * Context and the AppManager instance. onCreate stores both, then loads or creates the client key,
 * opens XLog and configures AutoLayout, JPush, Umeng, dialog defaults and ErrorReporter in that
 * order. MultiDex is installed earlier, in attachBaseContext, and onTerminate closes the log
 * appender.
 */
package com.privevia.nmairrecharge.app;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.privevia.log.LogUtil;
import com.privevia.log.MarsXLogInit;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.config.AppConfig;
import com.privevia.nmairrecharge.util.DeviceInfoUtil;
import com.privevia.nmairrecharge.util.DeviceUtil;
import com.privevia.nmairrecharge.util.SpUtil;
import com.kongzue.dialog.b.c_2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.autolayout.config.AutoLayoutConifg;

public class MyApplication extends MultiDexApplication {
    /**
     * Set in onCreate; both getters return null if called before the application's onCreate has
     * run.
     */
    private static Context appContext;
    private static AppManager appConfig;

    public static AppManager getAppConfig() {
        return appConfig;
    }

    public static Context getAppContext() {
        return MyApplication.appContext;
    }

    // init AutoLayout
    private void initAutoLayout() {
        // 基于设备尺寸的适配
        AutoLayoutConifg.getInstance().useDeviceSize();
    }

    // 错误上报
    private void initErrorReporter() {
        // Uses appContext, so it depends on onCreate having set that field first.
        ErrorReporter.getInstance().init(appContext);
        ErrorReporter.getInstance().setDebug(false);
        ErrorReporter.getInstance().setSendEnabled(true);
        ErrorReporter.getInstance().setErrorCallback(new ErrorReporter.ErrorCallback() {
            @Override
            public void reportError(String hint, Throwable throwable) {
                // Every error handed to the callback is reported through the same ErrorReporter;
                // the hint text is not used.
                ErrorReporter.getInstance().report(throwable);
            }
        });
    }

    // Dialog
    private void initDialog() {
        c_2.c = c_2.a_2.STYLE_MATERIAL;
        c_2.d = c_2.b_2.LIGHT;
        c_2.e = c_2.b_2.LIGHT;
        c_2.o = true;
    }

    // 初始化极光推送
    private void initJPush() {
        // 关闭日志
        JPushInterface.setDebugMode(false);
        // 初始化 JPush
        JPushInterface.init(this);
        // 通知消息栏自定义
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.jpush_notification_icon;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;  //自动消失并显示指示灯
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
        // The builder is registered under builder id 1.
        JPushInterface.setPushNotificationBuilder(1, builder);
        //设置别名
        if (SpUtil.getBoolean("is_jpush", true)) {
            JPushInterface.setAlias(this, 1024, "NMAirRechargeRelease");
        } else {
            JPushInterface.deleteAlias(this, 1024);
        }
    }

    private void initClientKey() {
        // The key is read from SharedPreferences; a new one is generated and saved only when none
        // is stored, so the same key is used on every later launch.
        AppConfig.clientKey = SpUtil.getString("client_key", "");
        if (TextUtils.isEmpty(AppConfig.clientKey)) {
            AppConfig.clientKey = DeviceUtil.generateClientKey();
            SpUtil.putString("client_key", AppConfig.clientKey);
        }
    }

    // 友盟统计
    private void initUmeng() {
        UMConfigure.init(appContext, "YOUR_UMENG_APPKEY", null, UMConfigure.DEVICE_TYPE_PHONE, null);
        // 自动采集页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.setCatchUncaughtExceptions(false);
        UMConfigure.setLogEnabled(false);
    }

    // 初始化XLog
    private void initXLog() {
        MarsXLogInit.getInstance().setDebugStatus(false);
        MarsXLogInit.getInstance().setConsoleLogOpen(false);
        MarsXLogInit.getInstance().setPUBKEY("903ee6f4ebda6c56429e032664851a8df7a82b95da05ba8ed2660147c372456b3b105e249f6de472a1f0f1ff2e888591f06ef36fc0e637d801d4814ef6cc2f69"); // 公钥，用来加密日志
        // The prefix is "Release_" followed by the stored value under key "3", or just "Release_"
        // when nothing is stored.
        MarsXLogInit.getInstance().setLogFileNamePrefix("Release_" + SpUtil.getString("3", ""));
        MarsXLogInit.getInstance().openXlog(this);
        // 输出设备基本信息
        LogUtil.i("MyApplication", DeviceInfoUtil.getDeviceInfo());
        // Flushes right away so the device-info line is written to the file.
        LogUtil.appenderFlush(true);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 分包
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first because initErrorReporter and initUmeng pass appContext to their libraries.
        appContext = this.getApplicationContext();
        appConfig = AppManager.getInstance();
        initClientKey();
        initXLog();
        initAutoLayout();
        initJPush();
        initUmeng();
        initDialog();
        initErrorReporter();
    }

    @Override
    public void onTerminate() {
        // The appender is closed before super.onTerminate so buffered log lines are written out.
        LogUtil.appenderClose();
        // 程序终止的时候执行
        super.onTerminate();
    }
}
