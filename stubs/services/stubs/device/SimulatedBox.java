// Stand-in for the Bluetooth card-reader box / OBU device: a BLE peripheral plugged into Robolectric's
// Bluetooth shadows. It shows up in scans (platform scanner, so also the Nordic scanner compat that
// wraps it) advertising service FEE7, accepts connectGatt, offers FEE7 with FEC7 (write), FEC8
// (indicate/notify + CCCD), FEC9 (read), and answers the app's writes with indications computed by
// AirSyncLink / BoxFirmware. GATT callbacks reach the app posted on the main looper, as from a real stack.
package stubs.device;

import static android.bluetooth.BluetoothGattCharacteristic.*;

import android.Manifest;
import android.app.Application;
import android.bluetooth.*;
import android.bluetooth.le.*;
import android.content.Context;
import android.os.*;
import java.util.UUID;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

public class SimulatedBox {
    public static final UUID SERVICE = uuid("FEE7"), WRITE = uuid("FEC7"), INDICATE = uuid("FEC8"), READ = uuid("FEC9"),
            CCCD = uuid("2902");
    public final String name, address;
    public final BluetoothDevice device;
    public final BoxFirmware firmware;
    public AirSyncLink link;
    public BluetoothGatt gatt;
    public int rssi = -45;
    /** Wait between the app enabling FEC8 indications and the box's AuthRequest. */
    public long handshakeDelayMs = 100;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic indicate;
    private final Handler main = new Handler(Looper.getMainLooper());

    private static UUID uuid(String s) { return UUID.fromString("0000" + s + "-0000-1000-8000-00805f9b34fb"); }

    /** Default box: card 2301230000123456 holding 100.00 yuan, plate 蒙A12345; OBU 1501230100001234. */
    public static SimulatedBox install(Context context) {
        return install(context, new EtcCard(), new ObuEsam(), "BOX-123456", "C0:11:22:33:44:55");
    }

    /** Turns Bluetooth on, grants the BLE permissions and makes the box visible to scans. */
    public static SimulatedBox install(Context context, EtcCard card, ObuEsam esam, String name, String address) {
        Shadows.shadowOf((Application) context.getApplicationContext()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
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
        firmware = new BoxFirmware(card, esam, Bytes.unhex(address.replace(":", "") + "0000"));
        Shadows.shadowOf(device).setName(name);
        Shadows.shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        Shadows.shadowOf(device).setUuids(new ParcelUuid[]{new ParcelUuid(SERVICE)});
        Shadows.shadowOf(device).setGattConnectionInterceptor(this::onConnectGatt);
    }

    public EtcCard card() { return firmware.card; }

    public ObuEsam obu() { return firmware.esam; }

    /** Advertising data: flags, 16-bit service FEE7, complete local name. */
    public ScanResult scanResult() {
        byte[] n = name.getBytes();
        byte[] adv = Bytes.cat(Bytes.of(2, 1, 6, 3, 3, 0xE7, 0xFE, n.length + 1, 9), n);
        return new ScanResult(device, 0x1B, 1, 0, 0xFF, 127, rssi, 0, ScanRecord.parseFromBytes(adv), SystemClock.elapsedRealtimeNanos());
    }

    /** Adds the box to the shadow scanner (reported when a scan starts) and reports it to matching scans running now. */
    public void advertise() {
        ShadowBluetoothLeScanner scanner = Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        ScanResult result = scanResult();
        scanner.addScanResult(result);
        for (ShadowBluetoothLeScanner.ScanParams scan : scanner.getActiveScans()) {
            boolean match = scan.scanFilters() == null || scan.scanFilters().isEmpty();
            for (int i = 0; !match && i < scan.scanFilters().size(); i++) match = scan.scanFilters().get(i).matches(result);
            if (match && scan.scanCallback() != null) scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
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
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, PROPERTY_WRITE | PROPERTY_WRITE_NO_RESPONSE, PERMISSION_WRITE));
        indicate = new BluetoothGattCharacteristic(INDICATE, PROPERTY_INDICATE | PROPERTY_NOTIFY, PERMISSION_READ);
        indicate.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(indicate);
        BluetoothGattCharacteristic read = new BluetoothGattCharacteristic(READ, PROPERTY_READ, PERMISSION_READ);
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

    /** Between the shadow GATT and the app's callback: feeds FEC7 writes to the link, posts every callback on. */
    private class Relay extends BluetoothGattCallback {
        @Override public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
            if (state == BluetoothProfile.STATE_DISCONNECTED) newLink();
            main.post(() -> app.onConnectionStateChange(g, status, state));
        }
        @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            AirSyncLink l = link;
            main.post(() -> app.onCharacteristicWrite(g, c, status));
            if (WRITE.equals(c.getUuid())) main.post(() -> l.onWrite(value));
        }
        @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            byte[] v = d.getValue();
            AirSyncLink l = link;
            main.post(() -> app.onDescriptorWrite(g, d, status));
            if (CCCD.equals(d.getUuid()) && INDICATE.equals(d.getCharacteristic().getUuid()) && v != null && v.length > 0 && v[0] != 0)
                main.postDelayed(l::onSubscribed, handshakeDelayMs);
        }
        @Override public void onServicesDiscovered(BluetoothGatt g, int s) { main.post(() -> app.onServicesDiscovered(g, s)); }
        @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int s) { main.post(() -> app.onCharacteristicRead(g, c, s)); }
        @Override public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int s) { main.post(() -> app.onDescriptorRead(g, d, s)); }
        @Override public void onMtuChanged(BluetoothGatt g, int mtu, int s) { main.post(() -> app.onMtuChanged(g, mtu, s)); }
        @Override public void onReadRemoteRssi(BluetoothGatt g, int r, int s) { main.post(() -> app.onReadRemoteRssi(g, r, s)); }
        @Override public void onPhyUpdate(BluetoothGatt g, int tx, int rx, int s) { main.post(() -> app.onPhyUpdate(g, tx, rx, s)); }
        @Override public void onPhyRead(BluetoothGatt g, int tx, int rx, int s) { main.post(() -> app.onPhyRead(g, tx, rx, s)); }
        @Override public void onReliableWriteCompleted(BluetoothGatt g, int s) { main.post(() -> app.onReliableWriteCompleted(g, s)); }
    }
}
