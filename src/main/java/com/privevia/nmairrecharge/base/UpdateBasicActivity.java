/*
 * Checks a server for a newer app build, offers it in an upgrade popup, downloads the package and
 * starts its install. checkVersion asks for version info, and processVersionInfo compares it with
 * the installed version code before calling showUpgradePopup. startUpdate leads to beginDownload,
 * which first creates the progress notification and then calls requestApkDownload. ApkDownloader
 * posts progress messages to downloadHandler, while an AsyncTask writes the body to a temp file
 * through downloadApk. On success the temp file is renamed and initTitleViews installs it; every
 * failure path ends in onDownloadFailed. The steps share the file-name fields, the notification
 * builder and the "upgrade" and "install" preference flags.
 */
package com.privevia.nmairrecharge.base;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.app.library.remote.data.model.bean.ApkVersionInfo;
import com.privevia.nmairrecharge.config.AppConfig;
import com.privevia.nmairrecharge.network.api.ApkDownloader;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.privevia.nmairrecharge.util.DeviceUtil;
import com.privevia.nmairrecharge.util.SpUtil;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.app.library.remote.data.model.DataObjectModel;
import com.app.library.tools.components.utils.CommonUtil;
import com.app.library.tools.components.utils.PopupWindowUtil;
import com.privevia.nmairrecharge.view.UpgradePopupWindow;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.exception.ExceptionUtils;

import retrofit2.Call;
import retrofit2.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class UpdateBasicActivity extends BaseActivity{

    /**
     * Version name of the running install, read once in onCreate.
     */
    public String appVersionName;

    /**
     * Name the finished package is stored and installed under; nothing is written to it directly,
     * only renamed into it from tempFileName.
     */
    public String apkFileName = "NMAirRecharge.apk";

    /**
     * Download target while bytes are still arriving, so an interrupted download is not left under
     * the install name; failure paths delete it.
     */
    public String tempFileName = "NMAirRecharge.temp";

    /**
     * Last path segment of the server's package URL, set by processVersionInfo; it stays empty
     * until a version check succeeds, so requestApkDownload depends on that running first.
     */
    public String remoteFileName = "";

    /**
     * Server URL up to and including its last slash, split off together with remoteFileName.
     */
    public String downloadBaseUrl = "";

    /**
     * Set from module.getIsUpdate(): zero gives an optional update, any other value a forced one,
     * and the result is handed to the popup.
     */
    public boolean forceUpdate = false;

    /**
     * Backing cache for getNotificationManager, filled on first call.
     */
    private NotificationManager cachedNotificationManager;

    /**
     * Assigned in onCreate, so notification calls made before onCreate would find it null.
     */
    public NotificationManager notificationManager;

    /**
     * Created by createDownloadNotification and then changed and reposted by the handler, so
     * progress messages must not arrive before beginDownload has built it.
     */
    Notification.Builder notificationBuilder = null;

    /**
     * One id for every notify and for the cancel, so each update replaces the same notification.
     */
    int notificationId = 9;

    /**
     * Last percentage shown, used to limit redraws to steps of at least five points;
     * onDownloadFailed resets it to 0.
     */
    int downloadProgress = 0;

    /**
     * Created during activity construction, so it is bound to the main thread and can touch views
     * and notifications; ApkDownloader receives it and sends progress through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler downloadHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 100 are handled; each carries a map of byte counts under
            // "total" and "done".
            if(msg.what==100){
                double total;
                double done;
                Long totalObj;
                Long doneObj;
                int progress;
                Map<String,Long> map=new HashMap<String,Long>();
                map=(Map)msg.obj;
                totalObj=map.get("total");
                // Long divided by int is whole-number division, so kilobytes are truncated before
                // the double conversion: total 2,048,000 and done 1,024,000 bytes give 2000.0 and
                // 1000.0, hence progress 50.
                total=totalObj/1024;
                doneObj=map.get("done");
                done=doneObj/1024;
                progress=(int)((done/total)*100);
                LogUtil.i("UpdateBasicActivity","total:"+total+",done："+done+",progress"+downloadProgress);
                // Redraws only after a gain of five points or at completion: with downloadProgress
                // at 50, a progress of 54 is skipped and 55 is posted.
                if(progress>=downloadProgress+5 || done>=total) {
                    downloadProgress = progress;
                    // Still downloading: the notification text and bar and, while the popup is
                    // visible, its update button show the percentage.
                    if (done < total) {
                        AppConfig.lastDownloadTime = System.currentTimeMillis();
                        notificationBuilder.setContentText("已下载:" + downloadProgress + "%");
                        notificationBuilder.setProgress(100, downloadProgress, false);
                        notificationManager.notify(notificationId, notificationBuilder.build());
                        if(upgradePopupWindow!=null&&upgradePopupWindow.isShowing()){
                            upgradePopupWindow.getUpdateButton().setText(getString(R.string.mine_soft_downloaded)+"："+downloadProgress+"%");
                        }
                    } else {
                        // Completion shows 100% once, then turns the same notification into a
                        // tap-to-install entry with no bar that is no longer ongoing, so it can be
                        // swiped away.
                        downloadProgress = 100;
                        notificationBuilder.setContentText("已下载:" + downloadProgress + "%");
                        notificationBuilder.setProgress(100, downloadProgress, false);
                        notificationManager.notify(notificationId, notificationBuilder.build());
                        AppConfig.lastDownloadTime = System.currentTimeMillis();
                        notificationBuilder.setContentText(getString(R.string.soft_download_onclick));
                        notificationBuilder.setProgress(0, 0, false);
                        Intent resultIntent = new Intent();
                        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        resultIntent.setAction(Intent.ACTION_VIEW);
                        // From Android N, file URIs may not be handed to other apps, so a
                        // FileProvider content URI with a read grant is used; older versions get
                        // the plain file URI. Both point at the renamed install file, not the temp
                        // file.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            resultIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri apkUri = FileProvider.getUriForFile(context, "com.privevia.nmairrecharge.fileProvider", new File(apkDirectory, apkFileName));
                            resultIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        } else {
                            resultIntent.setDataAndType(Uri.fromFile(new File(apkDirectory, apkFileName)), "application/vnd.android.package-archive");
                        }
                        // FLAG_UPDATE_CURRENT lets a later completion replace the intent data of
                        // the existing PendingIntent with request code 0.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        notificationBuilder.setContentIntent(pendingIntent);
                        notificationBuilder.setOngoing(false);
                        notificationManager.notify(notificationId, notificationBuilder.build());
                    }
                }
            }
        }
    };

    /**
     * Closes any loading dialog before toasting, since the error callbacks of checkVersion can
     * still have it open.
     */
    public void showToastMessage(String message) {
        dismissLoadingDialog();
        ToastUtil.showToast(context, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appVersionName = DeviceUtil.getAppVersionName(this);
        // Later notify and cancel calls depend on this assignment.
        notificationManager = getNotificationManager();
    }

    /**
     * 下载完成后切换到安装按钮并安装Apk
     */
    public void initTitleViews() {
        //软件更新
        upgradePopupWindow.getUpdateButton().setEnabled(false);
        // Switches the popup from the download button to the install button, and the preference
        // flags record that a finished package is waiting instead of a download in progress.
        upgradePopupWindow.getInstallButton().setEnabled(true);
        SpUtil.putBoolean("install", true);
        SpUtil.putBoolean("upgrade", false);
        // Button visibility changes only while the popup is on screen; the enabled states above
        // are set either way.
        if(upgradePopupWindow!=null && upgradePopupWindow.isShowing()){
            upgradePopupWindow.getUpdateButton().setVisibility(View.GONE);
            upgradePopupWindow.getInstallButton().setVisibility(View.VISIBLE);
        }
        // Install runs only if the renamed file exists, so a failed rename leaves nothing to
        // install here.
        File file = new File(apkDirectory, apkFileName);
        if (file.exists()) {
            LogUtil.i("UpdateBasicActivity","进入安装");
            CommonUtil.apkInstall(context, file.getPath());
        }
    }
    /**
     * 关闭升级弹窗
     */
    public void initDialogs() {
        // Clearing the flag before dismissing keeps the popup's dismiss listener from calling this
        // method a second time.
        upgradeDialogShowing = false;
        PopupWindowUtil.dismissPopWindow(upgradePopupWindow);
    }
    /**
     * 请求下载Apk
     */
    public void requestApkDownload() {
        // Uses downloadBaseUrl and remoteFileName from the last version check; the handler
        // receives the byte-count messages that drive progress.
        ApkDownloader apkDownloader = new ApkDownloader(downloadHandler, downloadBaseUrl);
        apkDownloader.download(remoteFileName, new Callback<ResponseBody>() {
            @Override
            @SuppressLint("StaticFieldLeak")
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // A non-successful HTTP status skips the file write and goes to the failure path
                // on the UI thread, because onDownloadFailed touches views and toasts.
                if (response.isSuccessful()) {
                    // Reading the whole body blocks, so it runs in doInBackground; onPostExecute
                    // then handles the result on the UI thread.
                    new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... params) {
                            // An IOException is only logged and leaves the result false, which
                            // sends onPostExecute to onDownloadFailed.
                            Boolean result = false;
                            try {
                                result = downloadApk(response);
                            } catch (IOException e) {
                                LogUtil.e(ExceptionUtils.getStackTrace(e));
                            }
                            return result;
                        }

                        @Override
                        protected void onPostExecute(Boolean result) {
                            if (result) {
                                ToastUtil.showToast(context, getString(R.string.mine_soft_downloaded));
                                // The temp file is moved to the install name only after the whole
                                // body was written; initTitleViews then swaps the buttons and
                                // starts the install.
                                File tempFile = new File(apkDirectory, tempFileName);
                                if (tempFile.exists()) {
                                    tempFile.renameTo(new File(apkDirectory, apkFileName));
                                }
                                initTitleViews();
                            } else {
                                onDownloadFailed();
                            }
                        }
                    }.execute();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onDownloadFailed();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                // Connection errors and exceptions while the request runs end here and take the
                // same failure path as a bad status.
                LogUtil.e("UpdateBasicActivity", "异常信息:" + ExceptionUtils.getStackTrace(e));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onDownloadFailed();
                    }
                });
            }
        });
    }
    /**
     * 开始更新
     */
    public void startUpdate() {
        // Downloads straight away only on Wi-Fi. Availability is tested before Wi-Fi, so the last
        // branch means online but not on Wi-Fi, where a dialog asks the user first.
        if(isNetworkAvailable()&&isWifiConnected()){
            beginDownload();
        }else if (!isNetworkAvailable()) {
            ToastUtil.showToast(context, getString(R.string.found_no_network));
            onDownloadFailed();
        }else if (!isWifiConnected()) {
            // The flag stays false while the dialog is open; confirming sets it true and starts
            // the download.
            SpUtil.putBoolean("upgrade", false);
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
            mBuilder.setMessage(getString(R.string.soft_download_is_wifi));
            mBuilder.setTitle(getString(R.string.mine_soft_update_down));
            mBuilder.setPositiveButton(getString(R.string.soft_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SpUtil.putBoolean("upgrade", true);
                    beginDownload();
                }
            });

            mBuilder.setNegativeButton(getString(R.string.soft_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Cancelling puts the popup's button back to its "update now" label without
                    // downloading.
                    upgradePopupWindow.getUpdateButton().setText("立即更新");
                    SpUtil.putBoolean("upgrade", false);
                }
            });
            AlertDialog dialog = mBuilder.create();
            dialog.show();
        }
    }

    /**
     * True from showUpgradePopup until initDialogs clears it; the dismiss listener reads it to
     * tell a popup closed by the user from one closed by initDialogs.
     */
    boolean upgradeDialogShowing = false;
    /**
     * Null until the first popup; each showUpgradePopup call replaces it.
     */
    UpgradePopupWindow upgradePopupWindow = null;

    /**
     * @methodName: checkVersion
     * @description: 检查版本信息
     * @param: view
     * @param: operateKind 为0时显示加载框及提示
     */
    public void checkVersion(final View view, final int operateKind) {
        // operateKind 0 is a check the user asked for, with a loading dialog and toasts for every
        // outcome; other values stay silent unless a newer version is found.
        if (operateKind == 0) {
            showLoadingDialog(getResources().getString(R.string.mine_check_soft_version));
        }
        // With no network no request is sent: the dialogs close and the method returns.
        if (!isNetworkAvailable()) {
            ToastUtil.showToast(context, getString(R.string.found_no_network));
            dismissLoadingDialog();
            initDialogs();
            return;
        }
        ApiClient stateManager = ApiClient.getInstance();
        stateManager.requestApkVersion(1, srcUser, new HttpCallback<DataObjectModel<ApkVersionInfo>>() {
            @Override
            public void onSuccess(retrofit2.Response<DataObjectModel<ApkVersionInfo>> response) {
                LogUtil.d("UpdateBasicActivity", "检查版本成功");
                dismissLoadingDialog();
                processVersionInfo(view, operateKind, response);
            }

            @Override
            public void onStatusError(retrofit2.Response<DataObjectModel<ApkVersionInfo>> response, String statusCode, String message) {
                LogUtil.d("UpdateBasicActivity", "出现错误：statuscode:" + statusCode + ",message:" + message);
                if (operateKind == 0) {
                    // A NOT_FOUND status is reported as already having the newest version; any
                    // other status code gets the generic network error message.
                    if (("NOT_FOUND").equals(statusCode)) {
                        String msg = getString(R.string.mine_soft_new_version);
                        showToastMessage(msg);
                    } else {
                        String msg = getString(R.string.found_check_network_error);
                        showToastMessage(msg);
                    }
                }
                initDialogs();
            }

            @Override
            public void onHttpFailure(int httpCode, String message) {
                LogUtil.d("UpdateBasicActivity", "失败：httpCode:" + httpCode + ",message:" + message);
                if (operateKind == 0) {
                    String msg = getString(R.string.found_check_network_failure);
                    showToastMessage(msg);
                }
                initDialogs();

            }
        });
    }

    /**
    * @description: 处理版本信息
    */
    private void processVersionInfo(View view, int operateKind, retrofit2.Response<DataObjectModel<ApkVersionInfo>> response) {
        // Takes the response body and its module as non-null.
        ApkVersionInfo module = response.body().getModule();
        String versionNo = module.getVersionNo();
        String apkFileUrl0 = module.getUrl();
        LogUtil.d("UpdateBasicActivity", "versioncode:" + module.getVersionNo() + ",context:" + module.getContext());
        // Worked split: for ".../files/app-2.apk" remoteFileName becomes "app-2.apk" and
        // downloadBaseUrl ".../files/"; a URL with no slash gives position -1, the whole URL as
        // the name and an empty base.
        int position = apkFileUrl0.lastIndexOf("/");
        remoteFileName = apkFileUrl0.substring(position + 1, apkFileUrl0.length());
        downloadBaseUrl = apkFileUrl0.substring(0, position + 1);
        dismissLoadingDialog();
        // Dots are removed before parsing, so "2.1.0" becomes 210 and is compared with the integer
        // version code of the install; a version string with other non-digits makes parseInt
        // throw.
        int newApkVersionCode = Integer.parseInt(versionNo.replace(".", ""));
        int apkVersionCode = DeviceUtil.getAppVersionCode(context);
        SpUtil.putBoolean("upgrade", false);
        LogUtil.d("UpdateBasicActivity", "newApkVersionCode:" + newApkVersionCode + ",apkVersionCode:" + apkVersionCode);
        if (newApkVersionCode > apkVersionCode) {//版本号大于原来,认为有新版本
            if(module.getIsUpdate()==0){
                forceUpdate = false;
            }else{
                forceUpdate = true;
            }
            // An existing finished package whose version name matches the server's version is kept
            // and marked installable; a different one is deleted. With no finished package, any
            // leftover temp file is removed so the download starts from empty.
            File apkFile = new File(apkDirectory, apkFileName);
            if (apkFile.exists()) {
                // The path uses a literal file name that matches the default value of apkFileName.
                String oldApkVersionCode = CommonUtil.getVersionNameFromApk(context, apkDirectory + "/NMAirRecharge.apk");
                if (versionNo.equals(oldApkVersionCode)) {
                    SpUtil.putBoolean("install", true);
                } else {
                    SpUtil.putBoolean("install", false);
                    apkFile.delete();
                }
            } else {
                File tempFile = new File(apkDirectory, tempFileName);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                SpUtil.putBoolean("install", false);
            }
            String add = module.getContext();
            // Release notes separated by full-width semicolons are split into lines for the popup.
            add = add.replace("；", "\n");
            Map<String, String> map = new HashMap<>();
            map.put("version", versionNo);
            map.put("add", add);
            showUpgradePopup(view, map, forceUpdate, operateKind);
        } else {//没有新版本
            // No newer version: any popup is closed, and the user is told only for a check they
            // started.
            initDialogs();
            if (operateKind == 0) {
                String msg = getString(R.string.mine_soft_new_version);
                ToastUtil.showToast(context, msg);
            }
        }
    }

    /**
     * The notification must exist before the request starts, because the handler changes
     * notificationBuilder on the first progress message.
     */
    private void beginDownload() {
        createDownloadNotification();
        requestApkDownload();
    }

    /**
     * Runs on the AsyncTask background thread. It creates apkDirectory if missing and copies the
     * body stream into the temp file 2 KB at a time. It returns true only after the whole stream
     * is copied, and a read or write IOException reaches the caller. Both streams are closed in
     * the finally block, where close errors are only logged.
     */
    public Boolean downloadApk(retrofit2.Response<ResponseBody> response) throws IOException {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            inputStream = response.body().byteStream();
            File file = new File(apkDirectory);
            if (!file.exists()) {
                file.mkdirs();
            }
            File tempFile = new File(apkDirectory, tempFileName);
            fos = new FileOutputStream(tempFile);
            byte[] buff = new byte[2048];
            int len = 0;
            while ((len = inputStream.read(buff)) != -1) {
                fos.write(buff, 0, len);
            }
            fos.flush();
            return true;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtil.e(ExceptionUtils.getStackTrace(e));
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtil.e(ExceptionUtils.getStackTrace(e));
                }
            }
        }
    }


    /**
     * Resets progress and the upgrade flag and deletes the partial temp file, so a retry starts
     * from zero. It also removes the notification and re-enables the popup's update button with a
     * retry label.
     */
    private void onDownloadFailed() {
        downloadProgress = 0;
        SpUtil.putBoolean("upgrade", false);
        File tempFile = new File(apkDirectory, tempFileName);
        if (tempFile.exists()) {
            tempFile.delete();
        }
        String msg = getString(R.string.mine_soft_download_failed);
        showToastMessage(msg);
        notificationManager.cancel(notificationId);
        if (upgradePopupWindow != null && upgradePopupWindow.isShowing()) {
            upgradePopupWindow.getUpdateButton().setText("下载失败，请重试！");
            upgradePopupWindow.getUpdateButton().setEnabled(true);
        }
    }

    public void showUpgradePopup(final View view, Map<String, String> map, boolean forceUpdate, int operateKind) {
        View upgradeView = LayoutInflater.from(this).inflate(R.layout.popup_window_upgrade, null);
        // Dims the activity window while the popup is up; the dismiss listener restores full
        // alpha.
        setWindowAlpha(0.5f);
        upgradePopupWindow = new UpgradePopupWindow(this, upgradeView, map, forceUpdate, operateKind);
        upgradeDialogShowing = true;
        upgradePopupWindow.showAtLocation(view, Gravity.CENTER, 0, -100);
        upgradePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                // initDialogs runs only if the flag is still true, that is, when the popup was
                // closed by the user or by itself and not through initDialogs.
                if (upgradeDialogShowing) {
                    initDialogs();
                }
            }
        });
        // Empty hook that subclasses can override to act once the popup is visible.
        onUpgradePopupShown();
    }
    public void onUpgradePopupShown() {

    }

    private void createDownloadNotification() {
        // Android O and later need a registered channel before posting. This one has no sound or
        // vibration and hides content on the lock screen, and the builder is tied to the same
        // channel id.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.privevia.nmairrecharge", getString(R.string.update_app), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setSound(null, null);
            channel.enableVibration(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder = new Notification.Builder(getApplicationContext(), "com.privevia.nmairrecharge")
                    .setContentTitle(getString(R.string.mine_soft_update_down))
                    .setContentText(getString(R.string.mine_soft_down_hint))
                    .setSmallIcon(R.mipmap.mipmap)
                    .setChannelId("com.privevia.nmairrecharge")
                    .setOngoing(true);
        } else {
            notificationBuilder = new Notification.Builder(this)
                    .setSmallIcon(R.mipmap.mipmap)
                    .setContentTitle(getString(R.string.mine_soft_update_down))
                    .setOngoing(true)
                    .setContentText(getString(R.string.mine_soft_down_hint));
        }
        // Posted as ongoing so it cannot be swiped away while the download runs; the handler later
        // replaces it under the same id.
        Notification notification = notificationBuilder.build();
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Looks up the system service on the first call and returns the cached instance after that.
     */
    private NotificationManager getNotificationManager() {
        if (cachedNotificationManager == null) {
            cachedNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return cachedNotificationManager;
    }
}
