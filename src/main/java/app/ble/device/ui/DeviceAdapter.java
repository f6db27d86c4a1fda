/*
 * Shows each Bluetooth scan result as a row of the device list and sends row taps to a
 * caller-supplied listener. The constructor subscribes a DeviceListObserver to the scan LiveData
 * for the owner's lifecycle. On each emission that observer diffs the new list against the
 * adapter's devices field, replaces the field, and tells the adapter what changed. Each row holder
 * forwards taps through a DeviceClickListener, which reads the device at the tapped position from
 * that same devices field. Until the first emission devices is null, so the list shows no rows.
 */
package app.ble.device.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.scan.ScanLiveData;
import app.util.CommonUtils;

import com.app.features.webview.R;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter
{

    // Item 点击
    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClick(int position, @NonNull ScannedDevice device);
    }

    public List<ScannedDevice> devices;

    public OnItemClickListener itemClickListener;

    /**
     * RecyclerView throws if stable ids are switched on once the adapter has observers, so this
     * call comes first, before the adapter is attached anywhere. Registering with the owner means
     * updates stop once that lifecycle is destroyed.
     */
    public DeviceAdapter(@NonNull LifecycleOwner owner, @NonNull ScanLiveData deviceData) {
        setHasStableIds(true);
        deviceData.observe(owner, new DeviceListObserver(DeviceAdapter.this));
    }

    @Override
    public int getItemCount() {
        return devices != null ? devices.size() : 0;
    }

    /**
     * The id is the device's hashCode, and ScannedDevice delegates that to its BluetoothDevice. A
     * row therefore keeps its id across scans of the same device, which lets RecyclerView keep the
     * same view for that row.
     */
    @Override
    public long getItemId(int position) {
        return devices.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;

        if(devices != null && devices.size() >= position)
        {
            ScannedDevice deviceBasic = devices.get(position);
            String deviceName = deviceBasic.name;

            // A state of 0 shows no status text, the first Bluetooth icon and the option icon. A
            // state of 1 shows the connecting text. Any other value, not only 2, shows the
            // connected text and the second Bluetooth icon.
            int connectState = deviceBasic.connectState;
            // A null or empty advertised name falls back to the unknown-device string, so a
            // recycled row never keeps the previous device's name.
            if (!TextUtils.isEmpty(deviceName))
            {
                deviceViewHolder.nameView.setText(deviceName);
            }
            else
            {
                deviceViewHolder.nameView.setText(R.string.unknown_device);
            }

            //连接状态:0 断开 1 连接中 ,2 已连接
            if(connectState == 0)
            {
                deviceViewHolder.stateView.setText("");
                deviceViewHolder.iconView.setImageResource(R.mipmap.icon_bluetoothh);
                deviceViewHolder.stateIconView.setImageResource(R.mipmap.icon_option);
            }
            else if (connectState == 1)
            {
                deviceViewHolder.stateView.setText(R.string.device_connecting);
                deviceViewHolder.iconView.setImageResource(R.mipmap.icon_bluetoothh);
                deviceViewHolder.stateIconView.setImageResource(R.mipmap.icon_connected_yes);
            }
            else
            {
                deviceViewHolder.stateView.setText(R.string.device_connected);
                deviceViewHolder.iconView.setImageResource(R.mipmap.icon_bluetoothb);
                deviceViewHolder.stateIconView.setImageResource(R.mipmap.icon_connected_yes);
            }
        }
    }

    /**
     * Every row uses the same item layout and ignores viewType; the holder finds its child views
     * and attaches its click listener here, once per holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View deviceView = CommonUtils.inflateLayout(
                parent, R.layout.item_bluetooth_info, parent, false
        );
        return new DeviceViewHolder(deviceView);
    }

    /**
     * The holder keeps a reference to its adapter so the click listener can reach both
     * itemClickListener and the current devices list through it.
     */
    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        //所属的 Adapter
        final DeviceAdapter adapter = DeviceAdapter.this;
        //蓝牙类型图标
        public AppCompatImageView iconView;
        //蓝牙名字
        public AppCompatTextView nameView;
        //蓝牙状态
        public AppCompatTextView stateView;
        //蓝牙状态图标
        public AppCompatImageView stateIconView;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_bluetooth_icon);
            nameView = itemView.findViewById(R.id.tv_device_name);
            stateView = itemView.findViewById(R.id.tv_device_connect_state);
            stateIconView = itemView.findViewById(R.id.iv_device_connect_state);
            // The listener is attached to the row container once, when the holder is created,
            // rather than in onBindViewHolder. It works out the position at click time, so it
            // stays correct after the row is recycled.
            itemView.findViewById(R.id.rl_device_container).setOnClickListener(
                    new DeviceClickListener(DeviceViewHolder.this)
            );
        }
    }
}
