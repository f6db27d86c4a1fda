package com.privevia.nmairrecharge.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Row holder of the scanned-device list. It sets itself as the row's tag and caches the child
 * views looked up by id.
 */
public class DeviceViewHolder {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public DeviceViewHolder(View itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
