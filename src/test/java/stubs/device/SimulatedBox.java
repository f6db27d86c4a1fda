// Stand-in for the Bluetooth card-reader box / OBU device: a simulated BLE peripheral plugged into
// Robolectric's Bluetooth shadows. It advertises service FEE7 under a name, shows up in BLE scans
// (platform scanner, hence also the Nordic scanner compat that wraps it), accepts connectGatt,
// offers service FEE7 with FEC7 (write), FEC8 (indicate/notify + CCCD) and FEC9 (read), takes the
// app's writes and answers with indications computed by AirSyncLink / BoxFirmware from the card
// and ESAM state. All GATT callbacks reach the app posted on the main looper, as from a real stack.
package stubs.device;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.SystemClock;
import java.util.UUID;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

public class SimulatedBox {
    public static final UUID SERVICE = uuid("FEE7"), WRITE = uuid("FEC7"), INDICATE = uuid("FEC8"), READ = uuid("FEC9"),
            CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String name, address;
    public final BluetoothDevice device;
    public final BoxFirmware firmware;
    public AirSyncLink link;
    public BluetoothGatt gatt;
    public int rssi = -45;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic indicate;
    private final Handler main = new Handler(Looper.getMainLooper());

    private static UUID uuid(String s) { return UUID.fromString("0000" + s + "-0000-1000-8000-00805f9b34fb"); }

    /** Default box: card 2301230000123456 with 100.00 yuan, plate 蒙A12345, OBU 1501230100001234. */
    public static SimulatedBox install(Context context) {
        return install(context, new EtcCard(), new ObuEsam(), "BOX-123456", "C0:11:22:33:44:55");
    }

    /** Turns Bluetooth on, grants the BLE permissions and makes the box visible to scans. */
    public static SimulatedBox install(Context context, EtcCard card, ObuEsam esam, String name, String address) {
        Application application = (Application) context.getApplicationContext();
        Shadows.shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Shadows.shadowOf(adapter).setEnabled(true);
        SimulatedBox box = new SimulatedBox(adapter.getRemoteDevice(address), card, esam, name, address);
        box.advertise();
        return box;
    }

    private SimulatedBox(BluetoothDevice device, EtcCard card, ObuEsam esam, String name, String address) {
        this.device = device;
        this.name = name;
        this.address = address;
        this.firmware = new BoxFirmware(card, esam, Bytes.unhex(address.replace(":", "") + "0000"));
        Shadows.shadowOf(device).setName(name);
        Shadows.shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        Shadows.shadowOf(device).setUuids(new ParcelUuid[]{new ParcelUuid(SERVICE)});
        Shadows.shadowOf(device).setGattConnectionInterceptor(this::onConnectGatt);
    }

    public EtcCard card() { return firmware.card; }

    public ObuEsam obu() { return firmware.esam; }

    /** Advertising packet: flags, 16-bit service FEE7, complete local name. */
    public ScanResult scanResult() {
        byte[] n = name.getBytes();
        byte[] adv = Bytes.cat(Bytes.of(0x02, 0x01, 0x06, 0x03, 0x03, 0xE7, 0xFE, n.length + 1, 0x09), n);
        return new ScanResult(device, 0x1B, 1, 0, 0xFF, 127, rssi, 0, ScanRecord.parseFromBytes(adv), SystemClock.elapsedRealtimeNanos());
    }

    /** Adds the box to the scanner's results (reported when a scan starts) and reports it to scans running now. */
    public void advertise() {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        ShadowBluetoothLeScanner shadow = Shadows.shadowOf(scanner);
        ScanResult result = scanResult();
        shadow.addScanResult(result);
        for (ShadowBluetoothLeScanner.ScanParams scan : shadow.getActiveScans()) {
            if (scan.scanCallback() == null) continue;
            boolean match = scan.scanFilters() == null || scan.scanFilters().isEmpty();
            for (ScanFilter f : scan.scanFilters() == null ? java.util.List.<ScanFilter>of() : scan.scanFilters()) match |= f.matches(result);
            if (match) scan.scanCallback().onScanResult(1, result);
        }
    }

    /** Drops the link from the box side (out of range / switched off). */
    public void dropConnection() {
        if (gatt != null) Shadows.shadowOf(gatt).notifyDisconnection(address);
    }

    private void onConnectGatt(BluetoothGatt g) {
        gatt = g;
        ShadowBluetoothGatt shadow = Shadows.shadowOf(g);
        app = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        indicate = new BluetoothGattCharacteristic(INDICATE, BluetoothGattCharacteristic.PROPERTY_INDICATE
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        indicate.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ
                | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(indicate);
        BluetoothGattCharacteristic read = new BluetoothGattCharacteristic(READ, BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        read.setValue(firmware.boxSerial);
        service.addCharacteristic(read);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(indicate);
        shadow.setGattCallback(new Relay());
        newLink();
        main.post(() -> shadow.notifyConnection(address));
    }

    private void newLink() {
        link = new AirSyncLink(firmware, Bytes.unhex(address.replace(":", "")), piece -> main.post(() -> {
            if (gatt == null || !Shadows.shadowOf(gatt).isConnected()) return;
            indicate.setValue(piece);
            app.onCharacteristicChanged(gatt, indicate, piece);
        }));
    }

    /** Sits between the shadow GATT and the app's callback: sees writes, posts every callback on. */
    private class Relay extends BluetoothGattCallback {
        @Override public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
            if (state == BluetoothProfile.STATE_DISCONNECTED) newLink();
            main.post(() -> app.onConnectionStateChange(g, status, state));
        }
        @Override public void onServicesDiscovered(BluetoothGatt g, int status) { main.post(() -> app.onServicesDiscovered(g, status)); }
        @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            main.post(() -> app.onCharacteristicWrite(g, c, status));
            if (WRITE.equals(c.getUuid())) {
                AirSyncLink l = link;
                main.post(() -> l.onWrite(value));
            }
        }
        @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            main.post(() -> app.onCharacteristicRead(g, c, status));
        }
        @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            byte[] v = d.getValue();
            main.post(() -> app.onDescriptorWrite(g, d, status));
            if (CCCD.equals(d.getUuid()) && INDICATE.equals(d.getCharacteristic().getUuid()) && v != null && v.length > 0 && v[0] != 0) {
                AirSyncLink l = link;
                main.postDelayed(l::onSubscribed, 100);
            }
        }
        @Override public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            main.post(() -> app.onDescriptorRead(g, d, status));
        }
        @Override public void onMtuChanged(BluetoothGatt g, int mtu, int status) { main.post(() -> app.onMtuChanged(g, mtu, status)); }
        @Override public void onReadRemoteRssi(BluetoothGatt g, int r, int status) { main.post(() -> app.onReadRemoteRssi(g, r, status)); }
        @Override public void onPhyUpdate(BluetoothGatt g, int tx, int rx, int status) { main.post(() -> app.onPhyUpdate(g, tx, rx, status)); }
        @Override public void onPhyRead(BluetoothGatt g, int tx, int rx, int status) { main.post(() -> app.onPhyRead(g, tx, rx, status)); }
        @Override public void onReliableWriteCompleted(BluetoothGatt g, int status) { main.post(() -> app.onReliableWriteCompleted(g, status)); }
        @Override public void onServiceChanged(BluetoothGatt g) { main.post(() -> app.onServiceChanged(g)); }
    }
}
