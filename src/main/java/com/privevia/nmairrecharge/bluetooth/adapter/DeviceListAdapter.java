package com.privevia.nmairrecharge.bluetooth.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.btlib.data.BleDevice;
import com.privevia.nmairrecharge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Scanned BLE devices: name, address and connect state a row; a tap reports the row's position
 * and device.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, BleDevice device);
    }

    private final Context context;
    private final List<BleDevice> devices = new ArrayList<>();
    private OnItemClickListener listener;

    public DeviceListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the list; null empties it. */
    public void setDevices(List<BleDevice> list) {
        devices.clear();
        if (list != null) {
            devices.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void updateDevice(BleDevice device, int position) {
        if (position >= 0 && position < devices.size()) {
            devices.set(position, device);
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_scanner_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BleDevice device = devices.get(position);
        String name = null;
        try {
            name = device.getDevice().getName();
        } catch (SecurityException e) {
            // no BLUETOOTH_CONNECT permission: the address alone identifies the device
        }
        holder.name.setText(TextUtils.isEmpty(name) ? device.getDevice().getAddress() : name);
        holder.address.setText(device.getDevice().getAddress());
        holder.state.setText(device.isConnected() ? "已连接" : device.isConnecting() ? "连接中" : "");
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(pos, devices.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;
        final TextView state;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_device_name);
            address = itemView.findViewById(R.id.tv_device_address);
            state = itemView.findViewById(R.id.tv_device_state);
        }
    }
}
