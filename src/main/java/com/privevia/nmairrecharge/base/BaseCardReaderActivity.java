/*
 * Provides a base activity that finds, connects to and drives a Bluetooth card reader through one
 * modal dialog for its subclasses. showScanDialog checks Bluetooth support, Bluetooth state and,
 * on some ROMs, GPS; it then inflates the dialog, starts a timed scan and lists each discovered
 * device, and tapping a row connects to it through BtDeviceHelper. Connection events update the
 * shared connected and connectedDevice fields and call the onConnected and initDialogs hooks.
 * Subclasses override these hooks to run card operations and then switch the same dialog to its
 * writing or failure layouts with the show* methods. The helper is initialised and its listener
 * registered on each onResume and torn down on each onPause, so connection state never outlives a
 * pause.
 */
package com.privevia.nmairrecharge.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privevia.btlib.data.BleDevice;
import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.adapter.DeviceAdapter;
import com.privevia.nmairrecharge.adapter.DeviceViewHolder;
import com.privevia.nmairrecharge.bean.CardDevice;
import com.privevia.nmairrecharge.util.DialogUtil;
import com.app.library.tools.components.utils.RomUtils;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.privevia.rechargesdk.listener.BtDeviceCallbackListener;
import com.privevia.rechargesdk.listener.CallBack;
import com.privevia.rechargesdk.manager.BtDeviceHelper;
import com.privevia.rechargesdk.manager.BtDeviceManagerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses open the flow with showScanDialog, showReadCardDialog or showWritingCardDialog and
 * override onConnected. Every dialog view field is set only after showScanDialog has inflated the
 * dialog, so the show*Fail methods must not run before that.
 */
public class BaseCardReaderActivity extends BaseActivity {
    //log tag
    public String tag = getClass().getSimpleName();

    //蓝牙设备类型
    private int deviceTypeCode = 92;

    /**
     * 15 000 ms. It is used both as the scan duration handed to scanList and as the delay of
     * scanTimeoutRunnable, so the UI tip and the library scan end at about the same time.
     */
    private int scanTimeout = 15*1000;
    /**
     * 连接超时时间
     */
    private int connectTimeout = 10*1000;

    //scan dialog views
    private View dialogView;
    /**
     * Shared with deviceAdapter, so clearing or appending here and then calling
     * notifyDataSetChanged refreshes the list without a new adapter.
     */
    private List<CardDevice> deviceList;

    /**
     * True between onDeviceConnected and either onDeviceDisConnected or onPause. It decides
     * whether showScanDialog scans and whether retry and the show*Dialog methods call onConnected
     * again.
     */
    private boolean connected = false;
    private android.app.Dialog dialog;
    /**
     * The progress view of the row currently being connected. A non-null value while not connected
     * blocks further row taps, and hideDialogLayouts clears it.
     */
    private View connectingView = null;

    private LinearLayout scanLayout;
    private LinearLayout failLayout;
    private LinearLayout writingLayout;
    private TextView scanTip;
    private DeviceAdapter deviceAdapter;
    private TextView failText;
    private Button retryButton;
    private ImageView failIcon,closeIcon;
    private TextView writingTip;
    private ImageView writingIcon;
    private BluetoothDevice connectedDevice;

    private Handler handler;

    /**
     * Stops the scan and sets the tip to the search-closed text once scanTimeout has elapsed since
     * the last showScanDialog.
     */
    private final Runnable scanTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            BtDeviceHelper.getInstance().stopScan();
            scanTip.setText("蓝牙搜索关闭");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and adapter are created once here and reused by every dialog that
        // showScanDialog inflates.
        initDeviceList();
        handler = new Handler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending scan timeout and any delayed re-init from enableBluetooth, so none of
        // them touches views after destruction.
        handler.removeCallbacksAndMessages(null);
        initTitleViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeated key event is ignored, so holding Back does not close the device more than
        // once.
        if (keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
            BtDeviceHelper.getInstance().closeDevice();
            // Blocks the UI thread for 100 ms after closeDevice, before the activity finishes.
            SystemClock.sleep(100);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The helper is destroyed on every pause, so the flag and device are reset to match.
        // onResume then re-initialises the helper from scratch.
        BtDeviceHelper.getInstance().onPause();
        BtDeviceHelper.getInstance().onDestroy();
        connected = false;
        connectedDevice = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initBtHelper registers btCallbackListener only in its success callback, so the helper's
        // onResume runs before the listener may be attached.
        initBtHelper();
        BtDeviceHelper.getInstance().onResume();
    }

    /**
     * 关闭正在显示的读卡对话框
     */
    protected void initTitleViews() {
        // The connectingView reset happens only when a dialog was actually showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            connectingView = null;
        }
    }

    protected void showScanDialog() {
        if (!checkBluetoothAvailable()) {
            return;
        }
        // On MIUI or Flyme above API 22 the scan is not started while the GPS provider is off; the
        // user is sent to the GPS prompt instead.
        if ((RomUtils.isMiui() || RomUtils.isFlyme()) && Build.VERSION.SDK_INT >22
                && !isGpsEnabled()){
            showGpsDialog();
            return;
        }
        // A showing dialog is replaced rather than reused. Every view field below is rebound to
        // the new inflation, so listeners set on the old views are lost.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_write_card, null);
        scanLayout = dialogView.findViewById(R.id.ll_scan_obu);
        failLayout = dialogView.findViewById(R.id.ll_write_card_fail);
        writingLayout = dialogView.findViewById(R.id.ll_writing_card);

        retryButton = dialogView.findViewById(R.id.btn_retry);
        failIcon = dialogView.findViewById(R.id.iv_dialog_fail);
        closeIcon = dialogView.findViewById(R.id.iv_dialog_close);

        writingTip = dialogView.findViewById(R.id.tv_writing_tip);
        writingIcon = dialogView.findViewById(R.id.icon_writing_card);

        failText = dialogView.findViewById(R.id.tv_dialog_fail);
        ListView lvDevice = dialogView.findViewById(R.id.lv_scan_obu);
        scanTip = dialogView.findViewById(R.id.tv_scan_obu_tip);
        ImageView ivCover = dialogView.findViewById(R.id.iv_cover);

        // Devices from an earlier scan are dropped before the new scan starts filling the list.
        deviceList.clear();
        lvDevice.setAdapter(deviceAdapter);

        dialog = DialogUtil.createDialog(this, dialogView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // When already connected, the dialog opens without scanning. The removeCallbacks call
        // keeps only one timeout pending if the dialog is reopened while a scan is running.
        if (!connected) {
            BtDeviceHelper.getInstance().scanList(scanTimeout);
            handler.removeCallbacks(scanTimeoutRunnable);
            handler.postDelayed(scanTimeoutRunnable, scanTimeout);
        }
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.d(tag,"isConnecting:"+connected+",oldPbobuConnecting:" + connectingView);
                // A tap is accepted when a device is connected or when no row is mid-connection.
                // The progress view of any earlier row is hidden before the new row's view is
                // shown.
                if (connected || connectingView == null) {
                    if (connectingView != null) {
                        connectingView.setVisibility(View.GONE);
                    }
                    BtDeviceHelper.getInstance().stopScan();
                    String mac = ((CardDevice) deviceAdapter.getItem(position)).getMac();
                    View pbObuConnecting = ((DeviceViewHolder) view.getTag()).getView(R.id.pb_obu_connecting);
                    pbObuConnecting.setVisibility(View.VISIBLE);
                    connectingView = pbObuConnecting;
                    scanTip.setText("正在连接蓝牙设备...");
                    BtDeviceHelper.getInstance().connectDevice(
                            mac, connectTimeout, connectCallback);
                } else {
                    ToastUtil.showToast(context, "正在连接蓝牙设备中！请稍后再试。");
                }

            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BtDeviceHelper.getInstance().stopScan();
                initTitleViews();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryConnection();
            }
        });

    }

    /**
     * Events from BtDeviceHelper. It is registered in initBtHelper only after init succeeds.
     */
    private BtDeviceCallbackListener btCallbackListener = new BtDeviceCallbackListener() {
        @Override
        public void onDeviceConnected(BluetoothDevice remoteDevice) {
            LogUtil.i(tag,"连接" + "name:" + remoteDevice.getName() + "  mac:" + remoteDevice.getAddress());
            connected = true;
            connectedDevice = remoteDevice;
            scanTip.setText("蓝牙设备连接成功");
            onConnected(remoteDevice);
        }

        @Override
        public void onDeviceDisConnected() {
            connected = false;
            connectedDevice = null;
            // initDialogs is an empty hook that subclasses can use to reset their dialog after a
            // disconnect.
            initDialogs();
        }

        @Override
        public void onDeviceDiscovered(BluetoothDevice remoteDevice) {
            LogUtil.i(tag,"发现" + "name:" + remoteDevice.getName() + "  mac:" + remoteDevice.getAddress());
            // Each discovery appends a new entry; a MAC already in the list is not checked for.
            addDiscoveredDevice(remoteDevice);
        }

        @Override
        public void onDevicesDiscovered(List<BleDevice> bleDevices) {

        }

        @Override
        public void onBoxScannered() {

        }

        @Override
        public void onDeviceNotFound() {

            LogUtil.i(tag,"onDeviceNotFound: ");
            // Runs when the scan finds nothing. It swaps the dialog to the not-found failure
            // layout with a retry button.
            scanTip.setText("蓝牙搜索关闭");
            connected = false;

            showScanFail("暂无发现合适蓝牙设备",true);
        }

        /**
         * errorType 出错类型；errorCause 具体错误原因。
         */
        @Override
        public void onError(int errorType, String errorCause, Bundle errorObtain) {
            LogUtil.i(tag,"onError: " + errorCause + errorType);
            // Error 355 only adds a second log line; no error changes UI or state here.
            if (errorType == 355) {

                LogUtil.d(tag,"errorCause：" + errorCause);
            }
        }

    };

    /**
     * OBU连接回调
     */
    private CallBack<String> connectCallback = new CallBack<String>() {

        @Override
        public void onSuccess(String s) {
            // After a reported success, the tip is set back to the searching text. The connected
            // text is set by onDeviceConnected.
            scanTip.setText("正在搜索蓝牙...");

            LogUtil.i(tag,"connect-success:" + s);
        }

        @Override
        public void onFailure(int i, String s, Boolean aBoolean) {
            scanTip.setText("正在搜索蓝牙...");

            LogUtil.i(tag,"connect-fail:" + i + "-message:" + s + "-next" + ":" + aBoolean);
            // Only code 355 shows the timeout failure. Other codes reset the tip and hide the
            // connecting spinner.
            if (i == 355) {
                showCommonFail("连接超时，请重新启动设备连接",true);
            } else if (connectingView != null) {
                connectingView.setVisibility(View.GONE);
                connectingView = null;
            }
        }
    };

    /**
     * Copies only the address and name into a CardDevice for the adapter.
     */
    private void addDiscoveredDevice(BluetoothDevice device) {
        CardDevice cardDevice = new CardDevice();
        cardDevice.setMac(device.getAddress());
        cardDevice.setName(device.getName());
        deviceList.add(cardDevice);
        deviceAdapter.notifyDataSetChanged();
        LogUtil.i(tag,"doOnDeviceDiscovered: " + device.getAddress());
    }

    /**
     * Called after a disconnect; empty by default.
     */
    protected void initDialogs(){

    }

    /**
     * Called after a connection, and again by retryConnection, showReadCardDialog and
     * showWritingCardDialog while still connected.
     */
    protected void onConnected(BluetoothDevice device){
        //start operation after device connected
    }

    /**
     * Shows the not-found icon. An empty content hides the message but keeps its space; retry
     * false hides the button the same way.
     */
    protected void showScanFail(String content,boolean retry) {
        hideDialogLayouts();
        failLayout.setVisibility(View.VISIBLE);
        failText = dialogView.findViewById(R.id.tv_dialog_fail);
        failIcon.setImageResource(R.drawable.tc_sslanya_ico_nofind);
        LogUtil.i(tag,"common-fail:"+ content);
        if (!TextUtils.isEmpty(content)) {
            failText.setText(content);
            failText.setVisibility(View.VISIBLE);
        } else {
            failText.setVisibility(View.INVISIBLE);
        }
        if (retry) {
            retryButton.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Same as showScanFail except for the failure icon used.
     */
    protected void showCommonFail(String content,boolean retry) {
        hideDialogLayouts();
        failLayout.setVisibility(View.VISIBLE);
        failText = dialogView.findViewById(R.id.tv_dialog_fail);
        failIcon.setImageResource(R.drawable.tc_dukasb_flase1);
        LogUtil.i(tag,"common-fail:"+ content);
        if (!TextUtils.isEmpty(content)) {
            failText.setText(content);
            failText.setVisibility(View.VISIBLE);
        } else {
            failText.setVisibility(View.INVISIBLE);
        }
        if (retry) {
            retryButton.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.INVISIBLE);
        }
    }

    protected void showReadCardFailure() {
        showWriteCardFail("读卡失败,请重启蓝牙设备再读卡!", true);
    }

    /**
     * An empty content falls back to the default read-failure text instead of hiding it. With
     * retry false the button is GONE, not INVISIBLE.
     */
    protected void showReadCardFail(String content, boolean retry) {
        LogUtil.d(tag,"showReadCardFail");

        hideDialogLayouts();
        failLayout.setVisibility(View.VISIBLE);
        failText = dialogView.findViewById(R.id.tv_dialog_fail);
        failIcon.setImageResource(R.drawable.tc_dukasb_flase);
        LogUtil.i(tag,"readcard-fail:"+ content);
        if (!TextUtils.isEmpty(content)) {
            failText.setText(content);
            failText.setVisibility(View.VISIBLE);
        } else {
            failText.setText("读卡失败,请重启蓝牙设备再读卡!");
            failText.setVisibility(View.VISIBLE);
        }
        if (retry) {
            retryButton.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.GONE);
        }
    }

    /**
     * With retry false, the retry button stays visible but is relabelled and finishes the
     * activity. That replacement lasts until showScanDialog inflates a new dialog.
     */
    protected void showWriteCardFail(String content, boolean retry) {
        LogUtil.i(tag,"showWriteCardFail");

        hideDialogLayouts();
        failLayout.setVisibility(View.VISIBLE);
        failIcon.setImageResource(R.drawable.tc_zzdkqc_flase);
        LogUtil.i(tag,"showWriteCardFail:"+ content);
        if (!TextUtils.isEmpty(content)) {
            failText.setText(content);
            failText.setVisibility(View.VISIBLE);
        } else {
            failText.setVisibility(View.INVISIBLE);
        }
        if (retry) {
            retryButton.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setText("确认");
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }

    }

    /**
     * Like showWriteCardFail, but with retry false both the confirm button and the close icon
     * dismiss the dialog before finishing.
     */
    protected void showWriteCardFailFinish(String content, boolean retry) {
        LogUtil.i(tag,"showWriteCardFail");

        hideDialogLayouts();
        failLayout.setVisibility(View.VISIBLE);
        failIcon.setImageResource(R.drawable.tc_zzdkqc_flase);
        LogUtil.i(tag,"showWriteCardFail:"+ content);
        if (!TextUtils.isEmpty(content)) {
            failText.setText(content);
            failText.setVisibility(View.VISIBLE);
        } else {
            failText.setVisibility(View.INVISIBLE);
        }
        if (retry) {
            retryButton.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.VISIBLE);
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initTitleViews();
                    finish();
                }
            });
            retryButton.setText("确认");
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initTitleViews();
                    finish();
                }
            });

        }

    }

    /**
     * If the dialog exists but is hidden, it is rebuilt by showScanDialog. The writing layout then
     * appears only when still connected, after onConnected has run again. If no dialog was ever
     * created, only the scan dialog opens and content is not shown.
     */
    protected void showReadCardDialog(String content) {
        LogUtil.i(tag,"showReadCardDialog");
        if (dialog != null) {
            if (!dialog.isShowing()) {
                showScanDialog();
                if (connected){
                    onConnected(connectedDevice);
                    hideDialogLayouts();
                    writingLayout.setVisibility(View.VISIBLE);
                    writingTip.setText(content);
                    writingIcon.setImageResource(R.drawable.tc_zzdk_pic1);
                }
            } else {
                hideDialogLayouts();
                writingLayout.setVisibility(View.VISIBLE);
                writingTip.setText(content);
                writingIcon.setImageResource(R.drawable.tc_zzdk_pic1);
            }
        } else {
            showScanDialog();
        }
    }


    /**
     * Same flow as showReadCardDialog, with the writing-card icon instead of the reading one.
     */
    protected void showWritingCardDialog(String content) {
        LogUtil.d(tag,"showWritingCardDialog");
        if (dialog != null) {
            if (!dialog.isShowing()) {
                showScanDialog();
                if (connected){
                    onConnected(connectedDevice);
                    hideDialogLayouts();
                    writingLayout.setVisibility(View.VISIBLE);
                    writingTip.setText(content);
                    writingIcon.setImageResource(R.drawable.tc_zzdkqc_pic1);
                }
            } else {
                hideDialogLayouts();
                writingLayout.setVisibility(View.VISIBLE);
                writingTip.setText(content);
                writingIcon.setImageResource(R.drawable.tc_zzdkqc_pic1);
            }
        } else {
            showScanDialog();
        }
    }

    /**
     * 是否打开了定位服务
     */
    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider; network location being on does not count.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void showGpsDialog() {
        if(!isGpsEnabled()){
            // Stops any scan through BtDeviceManagerHolder and closes the reader dialog before
            // prompting. Cancel finishes the activity, and Settings returns through
            // onActivityResult with request code 3000.
            BtDeviceManagerHolder.getInstance().stopScan();
            initTitleViews();
            new AlertDialog.Builder(this)
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 3000);

                        }
                    })
                    .setCancelable(false)
                    .show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from settings only re-checks GPS: the prompt reappears while it is still
        // off, and nothing reopens the scan dialog when it is on.
        if (requestCode==3000){
            showGpsDialog();
        }
    }

    /**
     * Clearing connectingView here re-enables row taps after any layout switch.
     */
    private void hideDialogLayouts() {
        failLayout.setVisibility(View.GONE);
        writingLayout.setVisibility(View.GONE);
        scanLayout.setVisibility(View.GONE);
        connectingView = null;
    }

    /**
     * Reruns the subclass operation when still connected; otherwise it rebuilds the dialog, which
     * starts a fresh scan.
     */
    private void retryConnection() {
        retryButton.setVisibility(View.VISIBLE);
        if (connected) {
            onConnected(connectedDevice);
        } else {
            showScanDialog();
        }
    }

    /**
     * Returns false after showing a message dialog when Bluetooth is unsupported (OK finishes the
     * activity) or switched off (OK tries enableBluetooth).
     */
    private boolean checkBluetoothAvailable() {

        if (!BtDeviceHelper.getInstance().isSupportBt(this)) {
            showMessageDialog("手机不支持蓝牙", "确定", "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissMessageDialog();
                    finish();
                }
            }, null);
            return false;
        }

        if (!BtDeviceHelper.getInstance().isEnableDevice()) {
            showMessageDialog("手机蓝牙未开启", "确定", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissMessageDialog();
                    enableBluetooth();
                }
            },new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissMessageDialog();
                }
            });
            return false;
        }
        return true;
    }

    /**
     * 初始化读卡器
     */
    protected void initCardReader() {
        initBtHelper();
    }

    /**
     * 初始化蓝牙助手对象
     */
    private void initBtHelper() {
        BtDeviceHelper.getInstance().init(BaseCardReaderActivity.this, deviceTypeCode, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d(tag,"初始化完成：" + s);
                BtDeviceHelper.getInstance().addBtCallBackListener(btCallbackListener);

            }

            @Override
            public void onFailure(int i, String message, Boolean next) {
                LogUtil.d(tag,"init-fail:" + i + "-message:" + message + "-next:" + next);
                // Code 351 gets the same not-supported dialog as checkBluetoothAvailable, and 352
                // the same Bluetooth-off dialog. Other codes are only logged.
                if (i == 351) {
                    showMessageDialog("手机不支持蓝牙", "确定", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissMessageDialog();
                            finish();
                        }
                    }, null);
                }
                if (i == 352) {
                    showMessageDialog("手机蓝牙未开启", "确定", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissMessageDialog();
                            enableBluetooth();
                        }
                    },new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissMessageDialog();
                        }
                    });
                }

            }
        });
    }

    /**
     * 初始化obu列表数据
     */
    private void initDeviceList() {
        deviceList = new ArrayList<>();
        deviceAdapter = new DeviceAdapter(this, deviceList);
    }

    /**
     * 开启蓝牙
     */
    private void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // enable() only reports whether the request was accepted. The 2 000 ms delay gives the
        // adapter time to come up before the helper is initialised again.
        boolean enableResult = adapter.enable();
        showLoadingDialog("正在打开蓝牙....");
        LogUtil.d(tag,"开启蓝牙是否成功:" + enableResult);
        if (enableResult) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    initBtHelper();
                }
            }, 2000);
        } else {
            dismissLoadingDialog();
            ToastUtil.showToast(this, "打开蓝牙失败");
        }
    }

    @Override
    protected void onBeforeFinish() {
        // Closes the reader and waits 100 ms before finishing, as the Back key path does.
        super.onBeforeFinish();
        BtDeviceHelper.getInstance().closeDevice();
        SystemClock.sleep(100);
    }
}
