/*
 * Runs an Android bound service that scans for BLE peripherals, connects to one over GATT, picks a
 * protocol from the discovered service UUIDs, and relays data between that protocol and the
 * device. There are two scan paths. The legacy adapter scan is steered by scanMode (match by name,
 * match by address, or report everything) and is ended by a period task. The filtered compat scan
 * delivers batched results and has two delayed tasks, which can fall back to an unfiltered scan.
 * After a connection, service discovery creates the protocol, enables notifications and checks
 * readiness. Outgoing chunks are written one at a time on worker threads, each waiting on the
 * static writeCompleted flag that the write callback sets. All results reach the app as
 * package-scoped broadcasts.
 */
package com.privevia.btlib;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.text.TextUtils;

import com.privevia.btlib.callback.ProtocolCallback;
import com.privevia.btlib.data.BleDevice;
import com.privevia.btlib.protocol.BleProtocol;
import com.privevia.log.LogUtil;
import app.util.StackTraceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * 蓝牙4.0或以上的BLE服务类
 */
@TargetApi(18)
public class BluetoothLeService extends Service {
    private static final String TAG = BluetoothLeService.class.getSimpleName();
    /**
     * 描述的UUID
     */
    private static UUID descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * 接收连接的标志位
     */
    private int connectionState;
    /**
     * 接收到的蓝牙设备列表
     */
    private List<BluetoothDevice> scannedDevices;
    /**
     * 扫描模式
     */
    private int scanMode;
    /**
     * 是否正在扫描
     */
    private boolean scanning;
    /**
     * 目标蓝牙的地址
     */
    private String targetAddress;
    /**
     * 是否已找到蓝牙
     */
    private boolean targetFound;
    /**
     * 需要扫描的蓝牙名称的列表
     */
    private List<String> deviceNames;
    /**
     * 蓝牙管理类
     */
    private BluetoothManager bluetoothManager;
    /**
     * 蓝牙适配器
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * 已连接到设备的地址
     */
    private String deviceAddress;
    /**
     * 蓝牙GATT的实例
     */
    private BluetoothGatt bluetoothGatt;
    /**
     * 用于延迟执行的主线程Handler
     */
    private Handler handler = new Handler();
    /**
     * 扫描周期结束的延迟任务
     */
    private Runnable leScanPeriodTask;

    /**
     * 读写数据是否完成
     */
    public static boolean writeCompleted;

    /**
     * Null until initProtocol finds a match after service discovery; writeString, writeBytes,
     * decodeData, deliverNotification and enableNotification all return early or do nothing while
     * it is null.
     */
    private BleProtocol protocol;

    /**
     * 搜索到的蓝牙设备类
     */
    private ArrayList<BleDevice> bleDevices = new ArrayList<BleDevice>();

    /**
     * Bridge from the protocol back to the service. Writes run on a fresh thread per call because
     * writeAllBytes and writeAllBatches block, polling writeCompleted for up to about 2 s per
     * chunk, which would otherwise hold the caller's thread.
     */
    private ProtocolCallback protocolCallback = new ProtocolCallback() {
        @Override
        public void onBytesToWrite(final List<byte[]> dataList) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    writeAllBytes(dataList);
                }
            }).start();


        }

        @Override
        public void onBatchesToWrite(final List<List<byte[]>> batchList) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    writeAllBatches(batchList);
                }
            }).start();

        }

        @Override
        public void onDataReceived(byte[] data) {
            // Decoded bytes are hex-encoded and upper-cased, so broadcastWithExtra takes its
            // String branch and receivers read a String extra.
            broadcastWithExtra("com.privevia.btlib.le.ACTION_ALL_DATA_AVAILABLE", BtDeviceManagerHolder.toHex(data).toUpperCase());
        }
    };

    // 与BLE设备通信的核心回调方法
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        /**
         * 当连接指定的蓝牙gatt，或者连接失败的时候回调，方法中可以根据返回的status（状态）信息来判断连接成功
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            LogUtil.i(TAG, "onConnectionStateChange: " + status);
            // Only newState decides the branch; status is logged but does not stop a connected
            // state from starting discovery.
            if (newState == BluetoothProfile.STATE_CONNECTED) {//连接成功
                connectionState = BluetoothProfile.STATE_CONNECTED;
                broadcastAction("com.privevia.btlib.le.ACTION_GATT_CONNECTED");
                LogUtil.i(TAG, "Connected to GATT server.");
                // Discovery runs on the stored bluetoothGatt rather than the callback argument;
                // the null check covers a close() that cleared the field before this callback
                // arrived.
                if (bluetoothGatt != null) {
                    LogUtil.i(TAG, "Attempting to start service discovery:" + bluetoothGatt.discoverServices());
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {//断开连接
                // The gatt object is not closed here, so a later connect() to the same address can
                // reuse it through bluetoothGatt.connect().
                connectionState = BluetoothProfile.STATE_DISCONNECTED;
                LogUtil.i(TAG, "Disconnected from GATT server.");
                broadcastAction("com.privevia.btlib.le.ACTION_GATT_DISCONNECTED");
            }
        }

        /**
         * 当蓝牙设备已经连接成功，并且可用的服务列表已经准备就绪的时候回调
         * @param gatt
         * @param status gatt返回的服务状态
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            LogUtil.i(TAG, "onServicesDiscovered");
            // Order matters: announce discovery, build the protocol, enable notifications, then
            // check readiness. If initProtocol throws, the catch lets the steps continue;
            // enableNotification then returns at once, and notifyBusinessStart sees a null
            // protocol and disconnects with a timeout broadcast.
            if (status == BluetoothGatt.GATT_SUCCESS) {//已连接，且服务列表可用
                // A BluetoothDevice is Parcelable, so it goes through the Parcelable branch of
                // broadcastWithExtra.
                broadcastWithExtra("com.privevia.btlib.le.ACTION_GATT_SERVICES_DISCOVERED", gatt.getDevice());
                try{
                    initProtocol();
                }catch (Exception e){
                    LogUtil.e("异常信息:" + StackTraceUtils.getStackTrace(e));
                }
                enableNotification();
                notifyBusinessStart(gatt.getDevice());

            } else {
                LogUtil.i(TAG, "onServicesDiscovered received: " + status);
            }
        }

        /**
         * 当读取指定id的特征的时候回调
         * @param gatt
         * @param characteristic 蓝牙模块通信数据相关的类
         * @param status gatt回调的状态和其他任何方法回调的状态的参考说明及用法一致，
         *               都是用于判断当前连接状态以及做相应的数据读取
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            LogUtil.i(TAG, "onCharacteristicRead");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The characteristic object itself is sent as the Parcelable extra, not its value
                // bytes.
                broadcastWithExtra("com.privevia.btlib.le.ACTION_DATA_AVAILABLE", characteristic);

            }
        }

        /**
         * 当向设备写入指定id的特征数据时回调
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // The value is only logged here; nothing is compared against what was sent.
            String response = BtDeviceManagerHolder.toHex(characteristic.getValue());
            if (response != null) {
                LogUtil.i(TAG, "onCharacteristicWrite=" + response.toUpperCase());
            }
            // This is the only place writeCompleted becomes true, and waitForWriteResult polls it.
            // The status is not checked, so any write callback counts as completion and releases
            // the waiting writer.
            writeCompleted = true;
        }

        /**
         * 当设备上某个特征发生变化时回调
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            LogUtil.i(TAG, "onCharacteristicChanged=" + BtDeviceManagerHolder.toHex(characteristic.getValue()));
            // Notifications are the inbound data path: the value goes to the protocol, which may
            // report decoded frames back through onDataReceived.
            deliverNotification(characteristic);

        }

        /**
         * 读取descriptor时回调
         */
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                     int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            LogUtil.i(TAG, "onDescriptorRead=" + BtDeviceManagerHolder.toHex(descriptor.getValue()) + " status=" + status);
        }

        /**
         * 写入descriptor时回调
         * @param gatt
         * @param descriptor 写入的descriptor
         * @param status 写入的状态
         */
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                      int status) {
            super.onDescriptorWrite(gatt, descriptor, status);

            LogUtil.i(TAG, "onDescriptorWrite=" + BtDeviceManagerHolder.toHex(descriptor.getValue()) + " status=" + status);

        }
    };

    /**
     * 结束扫描
     */
    private void finishScan() {
        //确保延迟回调只执行一次
        handler.removeCallbacks(scanTimeoutTask);
        // stopFilterScan, called next, also clears bleDevices, zeroes filterDelay and
        // filterTimeout, and cancels both timeout tasks.
        broadcastAction("com.privevia.btlib.le.ACTION_SCANNERED");
        scanning = false;
        stopFilterScan();
    }


    /**
     * 启用某个特征的通知特征
     */
    private void enableNotification() {
        // A null protocol means no known service matched, so there are no UUIDs to look up.
        if(protocol == null){
            return;
        }

        /*第一步：通过serviceUuid得到对应的服务*/
        BluetoothGattCharacteristic characteristic = bluetoothGatt.getService(protocol.getServiceUuid()).getCharacteristic(protocol.getNotifyCharacteristicUuid());
        // The descriptor may be absent. In that case only the local notification flag is set and
        // nothing is written to the remote device.
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUuid);
        /*第二步：判断特征的属性，是否为可通知、可设置值*/
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            LogUtil.i(TAG, "enableCharacteristic: PROPERTY_NOTIFY");
            setCharacteristicNotification(characteristic, true);
            if(descriptor != null){
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // writeDescriptor is asynchronous; its outcome arrives in onDescriptorWrite, which
                // only logs it.
                bluetoothGatt.writeDescriptor(descriptor);
            }
        } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
            LogUtil.i(TAG, "enableCharacteristic: PROPERTY_INDICATE");
            setCharacteristicNotification(characteristic, true);
            if(descriptor != null){
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                bluetoothGatt.writeDescriptor(descriptor);
            }
        }

    }

    /**
     * 获取设备所支持的gatt服务
     *
     * @return 支持的gatt服务列表
     */
    private List<BluetoothGattService> getGattServices() {
        // Null before the first connect and after close(), which makes initProtocol skip the UUID
        // collection.
        if (bluetoothGatt == null) {
            return null;
        }
        return bluetoothGatt.getServices();
    }

    private void initProtocol() throws Exception{
        // Set first and unconditionally, so it holds even when the method ends by throwing.
        BaseDeviceHelper.state = 1;
        List<BluetoothGattService> bluetoothGattServiceList = getGattServices();
        if(bluetoothGattServiceList!=null){
            List<UUID> uuids = new ArrayList<>();
            for(BluetoothGattService service: bluetoothGattServiceList){
                uuids.add(service.getUuid());
            }
            // The factory receives every discovered service UUID in discovery order (a device
            // exposing three services gives a three-element list) and returns null when nothing
            // matches.
            protocol = ProtocolFactory.create(uuids);
            if(protocol!=null){
                protocol.setProtocolCallback(protocolCallback);
            }
        }
        // Also reached when getGattServices returned null, so a missing gatt and an unmatched
        // device both surface as this exception.
        if(protocol == null){
            throw new Exception("BaseProtocol is null");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same LocalBinder, through which same-process clients reach this
        // instance directly.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 开启开始扫描
     */
    private void startScanAll() {
        // Unfiltered compat scan, started by filterTimeoutTask as a fallback. Results are batched
        // every 3 s into onBatchScanResults, and the still-pending scanTimeoutTask ends the scan.
        LogUtil.i(TAG, "startAllScan");
        scanning = true;
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.a(false);
        builder.e(2);
        //设置蓝牙LE扫描的报告延迟的时间（以毫秒为单位）
        builder.setReportDelay(3 * 1000L);
        builder.b(false);
        ScanSettings settings = builder.build();

        // Cleared so that the timeout tasks' empty check reflects only this scan's batches.
        if (bleDevices != null) {
            bleDevices.clear();
        } else {
            bleDevices = new ArrayList<BleDevice>();
        }
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // Uses the default adapter, not the bluetoothAdapter field, so this path does not depend
        // on initialize(). With Bluetooth off, no scan starts, the overall timeout is cancelled
        // and not-found is broadcast at once.
        if (btAdapter.isEnabled()) {
            scanner.startScan(null, settings, scanCallback);
        } else {
            scanning = false;
            handler.removeCallbacks(scanTimeoutTask);
            broadcastAction("com.privevia.btlib.le.ACTION_NOT_FIND_DEVICE");
        }
    }

    /**
     * 等待写入操作完成
     *
     * @return 1为完成，-1为超时
     */
    private int waitForWriteResult() {
        // Busy-waits in 10 ms sleeps until the write callback sets the flag. For example, a flag
        // set after 35 ms returns 1 after about four polls; a flag still false once more than 2000
        // ms have passed returns -1. It blocks, so it must only run off the main thread.
        long start = System.currentTimeMillis();
        while (!writeCompleted) {
            if (System.currentTimeMillis() - start > 2000) {
                return -1;
            }
            SleepUtil.sleep(10);
        }

        return 1;
    }

    /**
     * 停止扫描广播
     */
    public void stopScan() {
        // Resets all legacy-scan state, including the target names, target address, seen list and
        // found flag, so the next scan starts clean.
        LogUtil.i(TAG, "stopScan");
        scanning = false;
        deviceNames = null;
        targetAddress = null;
        scannedDevices = null;
        targetFound = false;
        // Stops only the legacy adapter scan; the compat scan is stopped through stopFilterScan.
        bluetoothAdapter.stopLeScan(leScanCallback);
    }

    /**
     * 广播给定的action
     *
     * @param action 字符串
     */
    private void broadcastAction(final String action) {
        final Intent intent = new Intent(action);
        // setPackage limits delivery to receivers inside this app's own package.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * 断开连接蓝牙
     */
    public void disconnect() {
        // Only requests disconnection and keeps the gatt open; the result arrives as
        // ACTION_GATT_DISCONNECTED from onConnectionStateChange.
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogUtil.i(TAG, "BluetoothAdapter not initialized");
            return;
        }
        bluetoothGatt.disconnect();
    }

    /**
     * 检查之前是否已经扫描过这个蓝牙
     *
     * @param device 扫描设备返回的信息对象， 包含基本信息
     * @return 结果
     */
    private boolean containsDevice(BluetoothDevice device) {
        // Linear match by address string. The list must be non-null, which holds because onLeScan
        // creates it before any call reaches here.
        for (int i = 0; i < scannedDevices.size(); i++) {
            if (device.getAddress().equals(scannedDevices.get(i).getAddress())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 初始化蓝牙设备
     *
     * @return 初始化是否成功
     */
    public boolean initialize() {
        // The manager is cached after the first success, while the adapter is read again on every
        // call. Returns false on hardware without Bluetooth.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                LogUtil.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            LogUtil.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    /**
     * 停止蓝牙低功耗扫描
     */
    public void stopFilterScan() {
        // Also used as a reset at the start of startFilterScan. Zeroing filterDelay and
        // filterTimeout makes their difference 0, so stale values cannot trigger the full-scan
        // fallback later.
        LogUtil.i(TAG, "stopFilterScan");
        scanning = false;
        if (bleDevices != null) {
            bleDevices.clear();
        }

        //确保延迟回调只执行一次
        handler.removeCallbacks(scanTimeoutTask);
        handler.removeCallbacks(filterTimeoutTask);
        filterDelay = 0;
        filterTimeout = 0;
        BluetoothLeScannerCompat.getScanner().a(scanCallback);
    }

    /**
     * 向设备的某个特征写入数据
     *
     * @param value 要写入的数据
     */
    public void writeString(String value) {
        // Silently does nothing until connected and a protocol exists. The hex string is turned
        // back into bytes and written to the protocol's write characteristic.
        if (bluetoothGatt == null || protocol == null) {
            return;
        }

        BluetoothGattCharacteristic cha = bluetoothGatt.getService(protocol.getServiceUuid()).getCharacteristic(protocol.getWriteCharacteristicUuid());
        // Callers hex-encode byte arrays only for this line to decode them again, so the bytes
        // written are the bytes given.
        cha.setValue(BtDeviceManagerHolder.fromHex(value));
        if (bluetoothGatt != null) {
            bluetoothGatt.writeCharacteristic(cha);
        }
    }

    /**
     * 检查设备名称
     *
     * @param device 扫描返回的信息对象， 包含基本信息
     */
    private void checkDeviceName(BluetoothDevice device) {
        // Exact, case-sensitive comparison against each wanted name; the first match connects and
        // ends the scan.
        if (deviceNames != null) {
            for (int i = 0; i < deviceNames.size(); i++) {
                if (device.getName().equals(deviceNames.get(i))) {
                    targetFound = true;
                    // connect runs before stopScan because stopScan clears deviceNames and the
                    // other scan state.
                    connect(device.getAddress());
                    stopScan();
                    return;
                }
            }
        }
    }

    /**
     * 通知业务层，可以扫描外设进行业务
     *
     * @param device 连接的蓝牙设备
     */
    private void notifyBusinessStart(final BluetoothDevice device) {
        // Readiness is checked on a new thread right after enableNotification. isReady decides
        // between announcing business start and disconnecting with a connect-timeout broadcast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (protocol != null && protocol.isReady()) {
                    broadcastWithExtra("com.privevia.btlib.le.ACTION_GATT_BUSINESS_START", device);
                } else {
                    disconnect();
                    broadcastWithExtra("com.privevia.btlib.connect.timeout", device);
                }
            }
        }).start();
    }

    /**
     * 批量写数据
     *
     * @param dataList 写入的数据列表
     */
    public void writeAllBatches(final List<List<byte[]>> dataList) {

        // Unlike writeAllBytes, every chunk waits, including the last. A single timeout stops both
        // loops: for batches [[a,b],[c]], if b times out, c is never written.
        boolean isWriteFailed = false;

        for (int i = 0; i < dataList.size(); i++) {
            if (isWriteFailed) {
                break;
            }
            for (int j = 0; j < dataList.get(i).size(); j++) {

                writeCompleted = false;
                writeString(BtDeviceManagerHolder.toHex(dataList.get(i).get(j)));
                int writeResult = waitForWriteResult();
                if (writeResult == -1) {
                    isWriteFailed = true;
                    break;
                }
            }

        }
    }

    /**
     * 将notification数据交由协议解析
     *
     * @param characteristic 蓝牙模块通信数据相关的类
     */
    private void deliverNotification(BluetoothGattCharacteristic characteristic) {

        // A null value is ignored, and nothing is parsed until a protocol exists.
        byte[] data = characteristic.getValue();
        if (data != null) {
            if(protocol!=null){
                protocol.handleData(data);
            }
        }

    }

    /**
     * 广播附带的extra对象
     *
     * @param action 指定action
     * @param extra  extra对象
     */
    private void broadcastWithExtra(final String action, Object extra) {
        final Intent intent = new Intent(action);
        // The extra must be a String or a Parcelable; any other type fails with ClassCastException
        // at the cast. A null extra passes the cast and is stored as a null Parcelable.
        if (extra instanceof String) {
            intent.putExtra("com.privevia.btlib.le.EXTRA_DATA", (String) extra);
        } else {
            intent.putExtra("com.privevia.btlib.le.EXTRA_DATA", (Parcelable) extra);
        }
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * 开始搜索指定period时间
     *
     * @param period 扫描周期，以毫秒为单位
     */
    public void startLeScan(final int period) {
        // Restarts the legacy scan: any running scan is stopped first, which also clears its
        // target state.
        LogUtil.i(TAG, "startScan");
        if (scanning) {
            stopScan();
        }
        //扫描周期结束后停止扫描
        if (leScanPeriodTask != null) {
            // Cancels the previous period task so that only the latest period ends the scan.
            handler.removeCallbacks(leScanPeriodTask);
        }
        leScanPeriodTask = new Runnable() {
            @Override
            public void run() {
                // If a match already stopped the scan, scanning is false and the task does
                // nothing.
                if (scanning) {
                    // Modes 1 and 2 report not-found when the target was not matched; mode 3
                    // reports it only when no named device was seen at all.
                    if (scanMode == 1 || scanMode == 2) {
                        if (!targetFound) {
                            broadcastAction("com.privevia.btlib.le.ACTION_NOT_FIND_DEVICE");
                        }
                    } else {
                        if (scannedDevices == null) {
                            broadcastAction("com.privevia.btlib.le.ACTION_NOT_FIND_DEVICE");
                        }
                    }
                    scanning = false;
                    stopScan();
                    bluetoothAdapter.stopLeScan(leScanCallback);
                }
            }
        };
        // The period is in milliseconds, and the task runs on the main-thread handler.
        handler.postDelayed(leScanPeriodTask, period);
        scanning = true;
        LogUtil.i(TAG, "startLeScan");
        bluetoothAdapter.startLeScan(leScanCallback);
    }

    /**
     * 广播扫描附带的extra对象
     *
     * @param action  指定action
     * @param devices extra对象
     */
    private void broadcastDevices(final String action, ArrayList<BleDevice> devices) {
        final Intent intent = new Intent(action);
        // The list goes as a parcelable ArrayList extra under the same key used for single extras.
        intent.putParcelableArrayListExtra("com.privevia.btlib.le.EXTRA_DATA", devices);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * bluetoothAdapter.LeScanCallback接口需要实现的方法：
     * 发现设备的时候会调用
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Unnamed devices are dropped before deduplication, so they never enter
            // scannedDevices.
            if (device != null) {
                if (device.getName() == null) {
                    //过滤没有名称的设备
                    return;
                }

                // The first device creates the list; later sightings of a known address return
                // early, so each address is dispatched once per scan.
                if (scannedDevices == null) {
                    scannedDevices = new ArrayList<BluetoothDevice>();
                    scannedDevices.add(device);
                } else {
                    if (containsDevice(device)) {
                        return;
                    }
                    scannedDevices.add(device);
                }

                switch (scanMode) {
                    case 1:
                        checkDeviceName(device);

                        break;
                    case 2:
                        checkTargetDevice(device);
                        break;
                    case 3:
                        // Mode 3 broadcasts each newly seen named device as it arrives.
                        broadcastWithExtra("com.privevia.btlib.le.ACTION_FIND_DEVICE", device);
                    default:
                        break;
                }
                LogUtil.i(TAG, "found device:" + device.getAddress());
            }
        }
    };

    /**
     * 检查目标设备地址
     *
     * @param device 扫描设备的信息类
     */
    private void checkTargetDevice(BluetoothDevice device) {
        // Case-sensitive string match against the stored address; a null targetAddress never
        // matches.
        if (device.getAddress().equals(targetAddress)) {
            targetFound = true;
            // Scanning stops before connect is called.
            bluetoothAdapter.stopLeScan(leScanCallback);
            connect(targetAddress);
            stopScan();
        }
    }

    /**
     * 启用GATT Server的服务app
     *
     * @param address 蓝牙设备地址
     * @return 是否连接成功
     */
    public boolean connect(final String address) {
        // True means a connection attempt was started or resumed, not that the link is up; the
        // real outcome arrives in onConnectionStateChange.
        if (bluetoothAdapter == null || address == null) {
            LogUtil.i(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        // Previously connected device.  Try to reconnect.
        if (deviceAddress != null && address.equals(deviceAddress)
                && bluetoothGatt != null) {
            LogUtil.i(TAG, "Trying to use an existing mBluetoothGatt for connection.");

            // For the same address with an existing gatt, the old object reconnects instead of a
            // new one being created.
            if (bluetoothGatt.connect()) {

                return true;
            } else {

                return false;
            }
        }

        // getRemoteDevice throws IllegalArgumentException for a malformed address instead of
        // returning null.
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            LogUtil.i(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        // 在选定的设备链路层的首次指定经由GATT
        // 连接回调。
        close();
        // With autoConnect false, this is a single direct connection attempt. deviceAddress is
        // recorded afterwards so the next connect to the same address can take the reuse path.
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        LogUtil.i(TAG, "Trying to create a new connection.");
        deviceAddress = address;


        return true;
    }

    /**
     * 向某个特征写入二进制数据
     *
     * @param value 要写入的数据
     */
    public void writeBytes(byte[] value) {
        // Data is handed to the protocol for framing; the protocol returns chunks through
        // protocolCallback, which writes them on a worker thread.
        if (protocol == null){
            return;
        }
        protocol.sendData(value);
    }

    public class LocalBinder extends Binder {
        /**
         * Gives same-process clients the running service instance so they can call its public
         * methods directly.
         */
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private final IBinder binder = new LocalBinder();

    @Override
    public boolean onUnbind(Intent intent) {
        // After using a given device, you should make sure that BluetoothGatt.close() is called
        // such that resources are cleaned up properly.  In this particular example, close() is
        // invoked when the UI is disconnected from the Service.
        close();
        // Unbinding closes the gatt. deviceAddress survives, but with bluetoothGatt null the next
        // connect creates a fresh connection.
        return super.onUnbind(intent);
    }

    /**
     * 关闭Ble客户端
     */
    public void close() {
        // Safe to call repeatedly; after it, gatt callbacks see a null bluetoothGatt and skip work
        // that needs it.
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.close();
        bluetoothGatt = null;
    }

    /**
     * 设置某个特征状态通知
     *
     * @param characteristic 蓝牙模块通信数据相关的类
     * @param enabled        启用通知。
     */
    private void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        // Changes only the local notification flag; the descriptor write in enableNotification is
        // what tells the device.
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogUtil.i(TAG, "BluetoothAdapter not initialized");
            return;
        }
        bluetoothGatt.setCharacteristicNotification(characteristic, enabled);

    }

    /**
     * 写入所有的数据
     *
     * @param totalData 写入的数据列表
     */
    public void writeAllBytes(List<byte[]> totalData) {
        // Waits after every chunk except the last, so the method returns right after issuing the
        // final write. With three chunks it waits after chunks 0 and 1 only; a timeout skips the
        // remaining chunks.
        for (int i = 0; i < totalData.size(); i++) {
            writeCompleted = false;
            writeString(BtDeviceManagerHolder.toHex(totalData.get(i)));

            if (i != totalData.size() - 1) {
                int writeResult = waitForWriteResult();
                if (writeResult == -1) {
                    break;
                }
            }
        }
    }

    /**
     * 扫描指定蓝牙设备
     *
     * @param macAddress 蓝牙mac地址
     * @param period     扫描周期，以毫秒为单位
     */
    public void scanForDevice(String macAddress, int period) {
        // Mode 2 makes onLeScan match by address.
        scanMode = 2;
        // The scan is stopped before targetAddress is set, so startLeScan sees scanning false and
        // its own stopScan cannot erase the new address.
        if (scanning) {
            stopScan();
        }
        targetAddress = macAddress;
        startLeScan(period);
    }

    /**
     * 扫描周期内所有的蓝牙设备
     *
     * @param period 周期
     */
    public void scanForAllDevices(final int period) {
        // No explicit stop is needed, because startLeScan stops any running scan itself.
        scanMode = 3;
        startLeScan(period);
    }


    /**
     * Ends the filtered scan after scanPeriod. It reports not-found only if the latest batch was
     * empty, then always broadcasts the scan-finished action.
     */
    Runnable scanTimeoutTask = new Runnable() {

        @Override
        public void run() {
            if (scanning) {
                scanning = false;
                if (bleDevices != null && bleDevices.size() <= 0) {
                    broadcastAction("com.privevia.btlib.le.ACTION_NOT_FIND_DEVICE");
                }
                broadcastAction("com.privevia.btlib.le.ACTION_SCANNERED");
                stopFilterScan();
            }
        }
    };

    /**
     * Runs after connectionPeriod. If no device has been batched yet and there is time left before
     * scanPeriod, it switches to an unfiltered scan; otherwise it finishes the scan.
     */
    Runnable filterTimeoutTask = new Runnable() {

        @Override
        public void run() {
            if (scanning) {
                scanning = false;
                if (bleDevices != null && bleDevices.size() <= 0) {
                    // For example, scanPeriod 10000 and connectionPeriod 4000: if nothing is found
                    // by 4 s, the unfiltered scan runs until scanTimeoutTask fires at 10 s. When
                    // connectionPeriod is at least scanPeriod, no fallback happens.
                    if (filterDelay - filterTimeout > 0) {//启用全部扫描
                        BluetoothLeScannerCompat.getScanner().a(scanCallback);
                        startScanAll();
                    } else {
                        finishScan();
                    }
                } else {
                    finishScan();
                }
            }
        }
    };

    /**
     * Holds the scanPeriod of the current filtered scan; zero when idle.
     */
    int filterDelay = 0;

    /**
     * Holds the connectionPeriod of the current filtered scan; zero when idle.
     */
    int filterTimeout = 0;

    /**
     * 扫描回调类
     */
    private ScanCallback scanCallback = new ScanCallback() {

        // With a non-zero report delay, results arrive through onBatchScanResults, so single
        // results are only logged.
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            LogUtil.i(TAG, "callbackType：" + callbackType);

        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            LogUtil.i(TAG, "onBatchScanResults：" + results.size());
            // Each batch replaces the list rather than adding to it, so the broadcast and the
            // timeout tasks' empty check see only the latest batch.
            if (bleDevices != null) {
                bleDevices.clear();
            } else {
                bleDevices = new ArrayList<BleDevice>();
            }
            for (ScanResult result : results) {
                // Unnamed devices and one specific name are left out of the list.
                if (!TextUtils.isEmpty(result.a().getName())) {
                    if (!"WizarCan".equals(result.a().getName())) {
                        // The wall-clock time is stored with each entry to mark when the batch was
                        // received.
                        BleDevice bs = new BleDevice(result.a(), result.b(), result.c().a(), System.currentTimeMillis());
                        bleDevices.add(bs);
                    }
                }
            }
            broadcastDevices("com.privevia.btlib.le.ACTION_FIND_DEVICES", bleDevices);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            LogUtil.i(TAG, "onScanFailed：" + errorCode);

            // A failed scan is reported as not-found, and the filtered-scan state and timers are
            // reset.
            broadcastAction("com.privevia.btlib.le.ACTION_NOT_FIND_DEVICE");
            stopFilterScan();

        }

    };

    /**
     * 扫描指定服务设备
     *
     * @param scanPeriod   扫描时间
     * @param connectionPeriod 过滤扫描的超时时间
     */
    public void startFilterScan(final int scanPeriod, final int connectionPeriod) {
        // Resetting first keeps repeated calls from stacking timers or mixing results from earlier
        // scans.
        stopFilterScan();
		/*
		 * 如果扫描还没有结果 延时  再去进行一次全部扫描
		 */
        LogUtil.i(TAG, "startScanFilter");
        this.filterDelay = scanPeriod;
        this.filterTimeout = connectionPeriod;
        //扫描超时与过滤扫描超时
        handler.postDelayed(scanTimeoutTask, scanPeriod);
        // Two independent timers: scanTimeoutTask ends everything, and filterTimeoutTask decides
        // whether to fall back to an unfiltered scan.
        handler.postDelayed(filterTimeoutTask, connectionPeriod);
        scanning = true;
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.a(false);
        builder.e(2);
        //设置蓝牙LE扫描的报告延迟的时间（以毫秒为单位）
        builder.setReportDelay(2 * 1000L);
        builder.b(false);
        ScanSettings settings = builder.build();

        // Three service-UUID filters; a device advertising any one of them is reported.
        List<ScanFilter> filters = new ArrayList<ScanFilter>();

        ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
        filterBuilder.a(ParcelUuid.fromString("0000FEE7-0000-1000-8000-00805f9b34fb"));
        ScanFilter isscar = filterBuilder.build();
        filters.add(isscar);

        ScanFilter.Builder filterBuilder2 = new ScanFilter.Builder();
        filterBuilder2.a(ParcelUuid.fromString("0000FF12-0000-1000-8000-00805f9b34fb"));
        ScanFilter isscar2 = filterBuilder2.build();
        filters.add(isscar2);

        ScanFilter.Builder filterBuilder3 = new ScanFilter.Builder();
        filterBuilder3.a(ParcelUuid.fromString("0000FF15-0000-1000-8000-00805f9b34fb"));
        ScanFilter isscar3 = filterBuilder3.build();
        filters.add(isscar3);

        if (bleDevices != null) {
            bleDevices.clear();
        } else {
            bleDevices = new ArrayList<BleDevice>();
        }
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // As in startScanAll, Bluetooth being off cancels both timers and reports not-found at
        // once.
        if (btAdapter.isEnabled()) {
            scanner.startScan(filters, settings, scanCallback);
        } else {
            //没有打开蓝牙广播没扫到设备
            scanning = false;
            handler.removeCallbacks(scanTimeoutTask);
            handler.removeCallbacks(filterTimeoutTask);
            broadcastAction("com.privevia.btlib.le.ACTION_NOT_FIND_DEVICE");
        }
    }

    /**
     * 解析从芯片返回的数据
     * @param bytes 蓝牙芯片返回的数据
     * @return 解析之后的结果
     */
    public String decodeData(byte[] bytes){
        // Returns an empty string without a protocol; a null result from decode is passed through
        // unchanged instead of being upper-cased.
        if(this.protocol == null){
            return "";
        }
        String result =this.protocol.decode(bytes);
        return result != null ? result.toUpperCase():result;
    }

}
