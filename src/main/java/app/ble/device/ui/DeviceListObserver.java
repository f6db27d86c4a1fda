/*
 * Applies each new device list from the scan LiveData to the adapter, updating the rows through a
 * DiffUtil result.
 */
package app.ble.device.ui;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class DeviceListObserver implements Observer
{

    public final DeviceAdapter adapter;

    public DeviceListObserver(DeviceAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The diff must be computed before devices is replaced, because it compares the old field
     * value with the new list. The field must then be set before dispatchUpdatesTo, so that binds
     * triggered by the update read the new list. Move detection is off. Items match only when they
     * are the very same ScannedDevice instance.
     */
    @Override public final void onChanged(Object o) {
        // 计算差异
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new DeviceDiffCallback(adapter.devices, (List<ScannedDevice>)o), false
        );
        // 更新列表数据源
        adapter.devices = (List<ScannedDevice>)o;
        // 更新界面
        diffResult.dispatchUpdatesTo(adapter);
    }
}
