/*
 * Drives a Bluetooth device screen: it scans for devices, lists them, connects to the one the user
 * taps, and then swaps the scan panel for a send-code hint panel. User actions call into
 * ScannerViewModel (startScan, stopScan, connect, release). Results come back through three
 * LiveData streams observed in observeViewModel: connect-state strings, the device list and the
 * scanner state. The fields selectedDevice, selectedPosition and updateEnabled are shared between
 * the click path and those observers, so connectDevice must set them before connect-state updates
 * arrive. Every non-empty connect state is also forwarded to the ConnectionStatusListener supplied
 * through setStatusListener.
 */
package com.privevia.nmairrecharge.bluetoothoperation.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.privevia.btlib.data.BleDevice;
import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.bluetooth.adapter.DeviceListAdapter;
import com.privevia.nmairrecharge.bluetooth.callback.ConnectCallback;
import com.privevia.nmairrecharge.bluetooth.callback.ConnectionError;
import com.privevia.nmairrecharge.bluetooth.viewmodel.ScannerViewModel;
import com.kongzue.dialog.v3.TipDialog;

import java.util.List;

public class ScannerFragment extends Fragment {

    Unbinder unbinder;

    @BindView(R.id.btn_start_scanner)
    Button btnStartScanner;
    @BindView(R.id.tv_bluetooth_operation_status)
    TextView tvBluetoothOperationStatus;
    @BindView(R.id.tv_list_title)
    TextView tvListTitle;
    @BindView(R.id.rv_device_list)
    RecyclerView rvDeviceList;
    @BindView(R.id.rl_bluetooth_device_operation)
    RelativeLayout rlBluetoothDeviceOperation;
    @BindView(R.id.rl_send_code_hint_view)
    RelativeLayout rlSendCodeHintView;
    @BindView(R.id.tv_bluetooth_connect_status)
    TextView tvBluetoothConnectStatus;
    @BindView(R.id.iv_bluetooth_read_data_hint)
    ImageView ivBluetoothReadDataHint;
    @BindView(R.id.tv_bluetooth_data_operation)
    TextView tvBluetoothDataOperation;
    @BindView(R.id.fl_bluetooth_operation)
    FrameLayout flBluetoothOperation;
    @BindView(R.id.tv_bluetooth_operation_hint_info)
    TextView tvBluetoothOperationHintInfo;
    @BindView(R.id.tv_hint_one)
    TextView tvHintOne;
    @BindView(R.id.tv_bluetooth_operation_hint_info_one)
    TextView tvBluetoothOperationHintInfoOne;
    @BindView(R.id.tv_hint_two)
    TextView tvHintTwo;
    @BindView(R.id.tv_bluetooth_operation_hint_info_two)
    TextView tvBluetoothOperationHintInfoTwo;
    @BindView(R.id.tv_hint_three)
    TextView tvHintThree;
    @BindView(R.id.tv_bluetooth_operation_hint_info_three)
    TextView tvBluetoothOperationHintInfoThree;
    @BindView(R.id.vv_connect_head_off)
    View vvConnectHeadOff;
    @BindView(R.id.card_operation_bluetooth)
    CircularRevealCardView cardOperationBluetooth; //蓝牙连接部分操作区域
    @BindView(R.id.card_send_code_hint_view)
    CircularRevealCardView cardSendCodeHintView; //发送指令提示区域
    private ScannerViewModel viewModel;
    private DeviceListAdapter deviceAdapter; //设备列表适配器
    /**
     * Receives every non-empty connect-state string, so it must be set through setStatusListener
     * before the first status is observed.
     */
    private ConnectionStatusListener statusListener;
    /**
     * While false, device-list emissions from the view model are dropped rather than queued;
     * startScan turns it back on and the next emission replaces the list.
     */
    boolean updateEnabled = true; //更新设备列表开关
    /**
     * Created with the default constructor, so it posts to the looper of the thread that built the
     * fragment; onDestroyView clears everything queued on it.
     */
    Handler handler = new Handler();
    /**
     * Target of every connect-state update; the observers change its connecting and connected
     * flags and redraw it at selectedPosition.
     */
    BleDevice selectedDevice;
    int selectedPosition; //选中的设备位置

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the layout's own root layout parameters are not applied from a parent;
        // the container only becomes the parent when the fragment manager attaches the view.
        View view = inflater.inflate(R.layout.fragment_scanner, null);
        unbinder = ButterKnife.bind(this, view);
        viewModel = ViewModelProviders.of(this).get(ScannerViewModel.class);
        // Starts from whatever device the view model holds; connectDevice replaces it on each item
        // click.
        selectedDevice = viewModel.getSelectedDevice();
        observeViewModel(); //注册监听
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the posted startScan work and any delayed onConnectSuccess before unbind clears
        // the view fields those runnables touch.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts true, so the first resume checks the Bluetooth state; on failure the flag goes
        // back to true and the next resume tries again, while success starts a scan and leaves it
        // false.
        if (autoConnectPending && requireActivity() != null) {
            autoConnectPending = false;
            viewModel.checkBluetoothState(new ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.d("ScannerFragment", "result:" + s);
                    autoConnectPending = false;
                    startScan();
                }

                @Override
                public void onError(ConnectionError b_) {
                    LogUtil.d("ScannerFragment", "error:" + b_.toString());
                    autoConnectPending = true;
                }
            }, requireActivity());
        }
    }

    /**
     * 开始扫描
     */
    @OnClick(R.id.btn_start_scanner)
    public void onScannerBluetoothClick() {
        // Observers are tied to the view lifecycle and vanish when the view is destroyed;
        // registering again while they still exist would attach a second copy, and every status
        // would be handled twice.
        if (!viewModel.getConnectState().hasObservers()) {
            observeViewModel(); //注册观察者
        }
        startScan();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The overlay consumes clicks, so while it is visible during a connection, taps on the
        // device list underneath never reach the adapter.
        vvConnectHeadOff.setOnClickListener(v -> LogUtil.i("ScannerFragment", "拦截"));
        rlBluetoothDeviceOperation.setVisibility(View.VISIBLE); //连接OBU流程
        rlSendCodeHintView.setVisibility(View.INVISIBLE); //发送指令流程
        vvConnectHeadOff.setVisibility(View.INVISIBLE);
        btnStartScanner.setText(getResources().getString(R.string.bluetooth_scanner_tv_operation_btn_text_four));
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        rvDeviceList.setLayoutManager(layoutManager);
        deviceAdapter = new DeviceListAdapter(requireActivity());
        rvDeviceList.setAdapter(deviceAdapter);
        // The adapter reports both the tapped position and its device; the position is kept so
        // later status changes redraw the same row.
        deviceAdapter.setOnItemClickListener(this::connectDevice);
    }

    private void startScan() {
        LogUtil.i("ScannerFragment", "开始扫描");
        updateEnabled = true;
        // The UI changes and the scan request run as a posted message rather than inline, and
        // onDestroyView cancels the message if the view goes away first.
        handler.post(() -> {
            vvConnectHeadOff.setVisibility(View.GONE); //去除连接状态设备遮罩
            btnStartScanner.setEnabled(false);
            btnStartScanner.setText(getResources().getString(R.string.bluetooth_scanner_tv_operation_btn_text_one));
            tvBluetoothOperationStatus.setText(getResources().getString(R.string.bluetooth_scanner_tv_operation_status_one));
            deviceAdapter.setDevices((List) null); //清空设备列表
            viewModel.startScan();
        });
    }

    /**
     * 连接蓝牙设备
     *
     * @param device 选定的蓝牙设备
     */
    private void connectDevice(int position, BleDevice device) {
        LogUtil.i("ScannerFragment", "点击连接蓝牙OBU");
        // Keeps scan results from replacing the adapter's list mid-connection, which would leave
        // selectedPosition pointing at a different row.
        updateEnabled = false; //连接时禁止刷新列表
        // Scanning stops before connecting; the view model's later StopScanner state is what
        // re-enables the start button.
        viewModel.stopScan();
        vvConnectHeadOff.setVisibility(View.VISIBLE); //设备连接状态遮罩
        device.setConnecting(true); //连接状态
        btnStartScanner.setEnabled(false);
        btnStartScanner.setText(getResources().getString(R.string.bluetooth_scanner_tv_operation_btn_text_three));
        deviceAdapter.updateDevice(device, position);
        tvBluetoothOperationStatus.setText(getResources().getString(R.string.bluetooth_scanner_tv_operation_status_six));
        // Both selection fields must be set before connect is called, because the Connecting and
        // Connected observers read them.
        this.selectedDevice = device;
        this.selectedPosition = position;
        viewModel.connect(device);
    }

    /**
     * 连接成功
     */
    public void onConnectSuccess() {
        LogUtil.i("ScannerFragment", "连接成功");
        rlBluetoothDeviceOperation.setVisibility(View.INVISIBLE);
        vvConnectHeadOff.setVisibility(View.INVISIBLE);
        rlSendCodeHintView.setVisibility(View.VISIBLE);
    }

    /**
     * 发送指令失败
     *
     * @param errorString 错误信息
     */
    public void showSendCodeError(String errorString) {
        LogUtil.i("ScannerFragment", "发送指令失败");
        // Releases the view model's connection before the scan panel is restored, so the next
        // start-scan tap begins without the old link.
        viewModel.release();
        rlBluetoothDeviceOperation.setVisibility(View.VISIBLE);
        rlSendCodeHintView.setVisibility(View.INVISIBLE);
        vvConnectHeadOff.setVisibility(View.GONE);
        btnStartScanner.setEnabled(true);
        btnStartScanner.setText(getResources().getString(R.string.bluetooth_scanner_tv_operation_btn_text_three));
        tvBluetoothOperationStatus.setText(getResources().getString(R.string.bluetooth_scanner_tv_operation_status_seven));
        // The dialog shows the caller's message as an error tip with a tip time of 2000.
        TipDialog.show((AppCompatActivity) requireActivity(), errorString, TipDialog.TYPE.ERROR).setTipTime(2000);
    }

    /*****注册监听***********************/
    private boolean autoConnectPending = true;

    /**
     * Each observer is bound to the view lifecycle owner, so its callbacks stop when the view is
     * destroyed and never touch unbound views.
     */
    private void observeViewModel() {
        viewModel.getConnectState().observe(getViewLifecycleOwner(), status -> {
            LogUtil.i("ScannerFragment", "连接蓝牙结果 reslult:" + status);
            // Null and empty statuses are skipped and the listener is not called; any other string
            // reaches the listener even when no case below matches it.
            if (!TextUtils.isEmpty(status)) {
                statusListener.onStatusChanged(status);
                switch (status) {
                    case "Connecting": //蓝牙连接中.
                        selectedDevice.setConnecting(true);
                        selectedDevice.setConnected(false);
                        deviceAdapter.updateDevice(selectedDevice, selectedPosition); //更新状态
                        break;

                    case "Connected": //蓝牙连接成功.
                        selectedDevice.setConnecting(false);
                        selectedDevice.setConnected(true);
                        tvBluetoothOperationStatus.setText(getResources().getString(R.string.bluetooth_scanner_tv_operation_status_two));
                        vvConnectHeadOff.setVisibility(View.INVISIBLE);
                        deviceAdapter.updateDevice(selectedDevice, selectedPosition);
                        // The one-second delay leaves the connected row and status text on screen
                        // before the panels swap; the pending call is cancelled if the view is
                        // destroyed first.
                        handler.postDelayed(this::onConnectSuccess, 1000); //连接成功
                        break;

                    case "ConnectError": //蓝牙连接错误
                        selectedDevice.setConnecting(false);
                        selectedDevice.setConnected(false);
                        // Only the error case re-enables the start button here, so the user can
                        // rescan after a failed connection.
                        btnStartScanner.setEnabled(true);
                        vvConnectHeadOff.setVisibility(View.INVISIBLE);
                        tvBluetoothOperationStatus.setText(getResources().getString(R.string.bluetooth_scanner_tv_operation_status_five));
                        deviceAdapter.updateDevice(selectedDevice, selectedPosition);
                        break;
                }
            }
        });
        viewModel.getDeviceList().observe(getViewLifecycleOwner(), bleDeviceList -> {
            // Null lists are ignored, so a null emission leaves the current rows in place.
            if (bleDeviceList != null) {
                LogUtil.i("ScannerFragment", "isUpdate:" + updateEnabled);
                if (updateEnabled)
                    deviceAdapter.setDevices(bleDeviceList);
            }
        });
        viewModel.getScannerState().observe(getViewLifecycleOwner(), state -> {
            LogUtil.i("ScannerFragment", "ScannerState:" + state);
            // Any other scanner state is only logged; the scanning status text set by startScan
            // stays until StopScanner arrives.
            if ("StopScanner".equals(state)) {
                tvBluetoothOperationStatus.setText(getResources().getString(R.string.bluetooth_scanner_tv_operation_status_three));
                btnStartScanner.setEnabled(true);
                btnStartScanner.setText(getResources().getString(R.string.bluetooth_scanner_tv_operation_btn_text_three));
            }
        });
    }

    public void setStatusListener(@NonNull ConnectionStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public interface ConnectionStatusListener {
        void onStatusChanged(String message);
    }
}
