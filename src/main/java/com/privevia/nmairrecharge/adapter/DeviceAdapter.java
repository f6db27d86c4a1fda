package com.privevia.nmairrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.bean.CardDevice;

import java.util.List;

/**
 * Rows of the card-reader scan dialog: name and MAC of each box found, with a hidden connecting
 * progress bar. The caller adds to the same list and notifies.
 */
public class DeviceAdapter extends BaseAdapter {
    private final Context context;
    private final List<CardDevice> devices;

    public DeviceAdapter(Context context, List<CardDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card_device, parent, false);
            holder = new DeviceViewHolder(convertView);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }
        CardDevice device = devices.get(position);
        ((TextView) holder.getView(R.id.tv_device_name)).setText(device.getName());
        ((TextView) holder.getView(R.id.tv_device_mac)).setText(device.getMac());
        holder.getView(R.id.pb_obu_connecting).setVisibility(View.GONE);
        return convertView;
    }
}
