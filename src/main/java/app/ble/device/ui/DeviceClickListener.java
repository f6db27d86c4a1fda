/*
 * Turns a row tap into a call to the adapter's itemClickListener, passing the position and the
 * device at that position.
 */
package app.ble.device.ui;

import android.view.View;

public final class DeviceClickListener implements View.OnClickListener
{

    public final DeviceAdapter.DeviceViewHolder holder;

    public DeviceClickListener(DeviceAdapter.DeviceViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void onClick(View v) {
        int position = holder.getAdapterPosition();
        // A negative position (RecyclerView.NO_POSITION) means the holder was removed or its
        // position is not yet known, so the tap is dropped.
        if (position < 0) {
            return;
        }
        if (holder.adapter.itemClickListener != null) {
            holder.adapter.itemClickListener.onItemClick(
                    position, holder.adapter.devices.get(position)
            );
        }
    }

}
