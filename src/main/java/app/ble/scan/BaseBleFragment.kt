/*
 * Base fragment for screens that scan for BLE devices and show hint panels when a scan cannot run.
 * onViewCreated creates the scan view model, binds the views, throttles the buttons and attaches
 * the device list. onActivityCreated then observes scan state, connection state, manager status
 * and error events, giving each observer this fragment. startScan starts a filtered scan, and
 * onStop stops it. Subclasses implement the three abstract callbacks and must assign
 * obuBleViewModel before onActivityCreated. The scan view model's scanResults object is shared by
 * the adapter, resetScanState and startScan.
 */
package app.ble.scan

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.os.ParcelUuid
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.HintFragment
import app.scan.FlagLiveData
import app.ble.device.ui.DeviceAdapter
import app.ble.device.ui.ScannedDevice
import app.bluetooth.scan.model.BleScanViewModel
import app.bluetooth.scan.model.ObuBleViewModel
import app.bluetooth.status.BluetoothStatus
import app.bluetooth.status.ProtocolResultStatus
import com.bumptech.glide.Glide
import app.click.ClickObservable
import com.app.library.tools.components.utils.EventObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R
import java.util.concurrent.TimeUnit
import io.reactivex.internal.functions.Functions
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import unnamed.BluetoothDialogConsumer

abstract class BaseBleFragment : HintFragment() {
    /**
     * Created in onViewCreated rather than passed in, so it is unset until then.
     * onActivityCreated, onStart, onStop and startScan all read it, and they depend on the
     * fragment lifecycle calling onViewCreated first.
     */
    lateinit var bleScannerViewModel: BleScanViewModel
    /**
     * Must be assigned through setBleViewModel, scannerViewModel or initObuBleViewModel before
     * onActivityCreated runs. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var obuBleViewModel: ObuBleViewModel

    /** The box view model the screens set before onViewCreated and read back. */
    fun setBleViewModel(viewModel: ObuBleViewModel) { obuBleViewModel = viewModel }
    fun getBleViewModel(): ObuBleViewModel = obuBleViewModel
    /**
     * Alias over the same backing field, so assigning it replaces the model returned by
     * getBleViewModel and the one the observers attach to.
     */
    var scannerViewModel: ObuBleViewModel
        get() = obuBleViewModel
        set(value) { obuBleViewModel = value }
    /**
     * This view and the lateinit views below it are bound by findViewById in onViewCreated.
     * Touching any of them before then throws.
     */
    lateinit var deviceRecyclerView: RecyclerView
    lateinit var noPermissionView: View
    lateinit var noLocationView: View
    lateinit var bluetoothOffView: View
    lateinit var noDeviceView: View
    lateinit var ivHint: AppCompatImageView
    lateinit var btnBluetoothScanOperation: MaterialButton
    lateinit var tvBluetoothHint: AppCompatTextView
    lateinit var ivConnected: AppCompatImageView
    lateinit var tvBluetoothHintTwo: AppCompatTextView
    var currentDevice: ScannedDevice? = null
    /**
     * Null until onViewCreated builds it, which is why startScan checks it before clearing the
     * list.
     */
    var deviceAdapter: DeviceAdapter? = null
    var pendingState = DEFAULT_STATE
    /**
     * Kept here so onStop can dismiss whatever dialog is showing when the fragment leaves the
     * screen.
     */
    override var dialog: android.app.Dialog? = null
    open val logTag: String = "BaseBleFragment"

    /**
     * 自动开始扫描
     */
    var shouldAutoStart: Boolean = true

    /**
     * All four observers are tied to viewLifecycleOwner, so they stop receiving updates when the
     * view is destroyed. bleScannerViewModel is already set because onViewCreated runs before this
     * method. Error events are wrapped in EventObserver before reaching ErrorMessageHandler.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bleScannerViewModel.scanState.observe(
            viewLifecycleOwner,
            PermissionStateObserver(this)
        )
        obuBleViewModel.bleManager.state.observe(
            viewLifecycleOwner,
            ConnectionStateObserver(this)
        )
        obuBleViewModel.bleManager.statusLiveData.observe(
            viewLifecycleOwner,
            InitStateObserver(this)
        )
        obuBleViewModel.statusEventData.observe(
            viewLifecycleOwner,
            EventObserver(ErrorMessageHandler(this))
        )
    }

    override fun onStart() {
        super.onStart()
        // Clear restored results.
        resetScanState()
    }

    /**
     * 重置或清除扫描状态和数据
     */
    fun resetScanState() {
        // Holding the lock on scanResults makes clearing devices, dropping filteredDevices and
        // posting null a single step against any other code that synchronizes on the same object.
        synchronized(bleScannerViewModel.scanResults) {
            bleScannerViewModel.scanResults.devices.clear()
            bleScannerViewModel.scanResults.filteredDevices = null
            // Forces the observers to update the list.
            bleScannerViewModel.scanResults.postValue(null)
        }
        // Clears the ready flag and re-posts the same scanState object, so its observers run again
        // and see the cleared flag.
        bleScannerViewModel.scanState.ready = false
        bleScannerViewModel.scanState.postValue(bleScannerViewModel.scanState)
    }

    /**
     * 处理 Protocol 回调
     */
    abstract fun onProtocolResult(protocolResultStatus: ProtocolResultStatus)

    /**
     * 处理 蓝牙管理回调
     */
    abstract fun onBluetoothStatus(bluetoothStatus: BluetoothStatus)

    /**
     * 处理扫描状态的回调
     */
    abstract fun onScannerStateChanged(scannerStateLiveData: FlagLiveData)

    /**
     * 设置 ObuBleViewModel
     */
    open fun initObuBleViewModel(mBbuBleViewModel: ObuBleViewModel) {
        // Has the same effect as setBleViewModel. It is open, but an override must still assign
        // the field before onActivityCreated.
        obuBleViewModel = mBbuBleViewModel
    }

    /**
     * 断开连接并显示扫描提示
     */
    fun showBluetoothOffHint() {
        Glide.with(requireContext()).load(com.app.features.webview.R.mipmap.img_searchbt).into(ivHint)
        // Drops any BLE connection before the views switch to the scan prompt: the hint text and
        // scan button become visible, and the connected icon and second hint are hidden.
        obuBleViewModel.disconnect()
        tvBluetoothHint.visibility = View.VISIBLE
        btnBluetoothScanOperation.visibility = View.VISIBLE
        ivConnected.visibility = View.GONE
        tvBluetoothHintTwo.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // AndroidViewModelFactory.create builds a new instance directly instead of taking one from
        // a ViewModelStore. Each call of onViewCreated therefore starts with fresh scan state.
        bleScannerViewModel =
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
                .create(BleScanViewModel::class.java)
        val openQuestionButton: MaterialButton = view.findViewById(R.id.btn_open_question)
        val grantPermissionButton: MaterialButton =
            view.findViewById(R.id.btn_bluetooth_grant)
        val openLocationButton: MaterialButton =
            view.findViewById(R.id.btn_bluetooth_location)
        val retryScanButton: MaterialButton =
            view.findViewById(R.id.btn_bluetooth_scan)
        val openBluetoothButton: MaterialButton =
            view.findViewById(R.id.btn_bluetooth_open)
        tvBluetoothHint = view.findViewById(R.id.tv_bluetooth_hint)
        btnBluetoothScanOperation = view.findViewById(R.id.btn_bluetooth_scan_operation)
        ivConnected = view.findViewById(R.id.iv_connected)
        tvBluetoothHintTwo = view.findViewById(R.id.tv_bluetooth_hint_two)
        ivHint = view.findViewById(com.app.features.webview.R.id.iv_hint)
        deviceRecyclerView = view.findViewById(R.id.rl_bluetooth_device)
        noPermissionView = view.findViewById(R.id.no_permission)
        noLocationView = view.findViewById(R.id.no_location)
        bluetoothOffView = view.findViewById(R.id.bluetooth_off)
        noDeviceView = view.findViewById(R.id.no_device)
        // Set up views.
        addDisposable(
            ClickObservable(openQuestionButton).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(BluetoothDialogConsumer(0, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
        // Like the subscription above it, each button's clicks pass through throttleFirst, so only
        // the first click in any 3-second window reaches its consumer. The subscription is kept
        // through addDisposable. With ON_ERROR_MISSING, an error reaching the stream goes to
        // RxJavaPlugins as OnErrorNotImplementedException.
        addDisposable(
            ClickObservable(grantPermissionButton).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(PermissionHintConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
        addDisposable(
            ClickObservable(openLocationButton).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(BluetoothDialogConsumer(1, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
        addDisposable(
            ClickObservable(retryScanButton).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(BluetoothDialogConsumer(2, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
        addDisposable(
            ClickObservable(openBluetoothButton).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(BluetoothDialogConsumer(3, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
        // The scan-operation button that showBluetoothOffHint reveals gets its own index, 4,
        // separate from the 0 to 3 used by the other buttons.
        addDisposable(
            ClickObservable(btnBluetoothScanOperation).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(BluetoothDialogConsumer(4, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
        deviceRecyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        // The adapter receives the same scanResults object that the view model fills and
        // resetScanState clears, so the list always shows that shared data.
        deviceAdapter =
            DeviceAdapter(requireActivity(), bleScannerViewModel.scanResults)
        deviceAdapter!!.itemClickListener = DeviceClickListener(this)
        deviceRecyclerView.setAdapter(deviceAdapter)
    }

    override fun onStop() {
        super.onStop()
        // Dismisses any open dialog and stops the filter scan that startScan began. After this, a
        // new scan comes from onStart's reset followed by another startScan.
        dialog?.dismiss()
        bleScannerViewModel.stopFilterScan()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 处理蓝牙扫描UI(过滤蓝牙扫描情况)
     */
    open fun startScan() {
        // Does nothing while connected. Otherwise it empties the visible list first, so old
        // devices disappear even if a scan is already active and no new one is started.
        if (!obuBleViewModel.isConnected()) {
            if (deviceAdapter != null) {
                if (deviceAdapter!!.devices != null) {
                    val devices: MutableList<ScannedDevice>? = deviceAdapter!!.devices
                    devices!!.clear()
                    deviceAdapter!!.notifyDataSetChanged()
                }
            }
            if (!bleScannerViewModel.scanState.isActive) {
                LogUtil.i("BleScannerViewModel", "startScanFilter")
                // Sets the short timeout to 20000 ms and the long one to 30000 ms, then posts both
                // tasks on the view model's handler. The short task therefore fires 10 s before
                // the long one. If Bluetooth is off, the else branch must remove both tasks again.
                bleScannerViewModel.longTimeoutMs = 30000
                bleScannerViewModel.shortTimeoutMs = 20000
                bleScannerViewModel.handler.postDelayed(bleScannerViewModel.longTimeoutTask, 30000)
                bleScannerViewModel.handler.postDelayed(bleScannerViewModel.shortTimeoutTask, 20000)
                val scanner = BluetoothLeScannerCompat.getScanner()
                // A report delay of 2000 ms makes the scanner deliver results in batches about
                // every 2 s instead of one by one. The other numeric settings are passed as raw
                // constants.
                val settings = ScanSettings.Builder().setScanMode(2).setCallbackType(1).setReportDelay(2000L)
                    .setMatchMode(1).setNumOfMatches(3).setLegacy(false).setPhy(255)
                    .setUseHardwareFilteringIfSupported(true).setUseHardwareBatchingIfSupported(false)
                    .setUseHardwareCallbackTypesIfSupported(true).setMatchOptions(10000L, 10000L).build()
                // 只扫描带有以下服务 UUID 的设备
                val filters = ArrayList<ScanFilter>()
                val uuid = ParcelUuid.fromString("0000FEE7-0000-1000-8000-00805f9b34fb")
                // There is one filter per service UUID. A device is reported when it matches any
                // one of the three.
                filters.add(ScanFilter.Builder().setServiceUuid(uuid).build())
                val uuid1 = ParcelUuid.fromString("0000FF12-0000-1000-8000-00805f9b34fb")
                filters.add(ScanFilter.Builder().setServiceUuid(uuid1).build())
                val uuid2 = ParcelUuid.fromString("0000FF15-0000-1000-8000-00805f9b34fb")
                filters.add(ScanFilter.Builder().setServiceUuid(uuid2).build())
                // The adapter state is checked only after the timeouts are posted, so the disabled
                // path has to undo them.
                if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
                    scanner.startScan(filters, settings, bleScannerViewModel.scanCallback)
                    val scanState = bleScannerViewModel.scanState
                    // Sets the state to 1 and posts the object so observers see that scanning has
                    // started.
                    scanState.state = 1
                    scanState.postValue(scanState)
                } else {
                    bleScannerViewModel.handler.removeCallbacks(bleScannerViewModel.longTimeoutTask)
                    bleScannerViewModel.handler.removeCallbacks(bleScannerViewModel.shortTimeoutTask)
                    bleScannerViewModel.scanState.scanningStopped()
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_STATE = 0
    }
}
