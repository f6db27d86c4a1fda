package app.ble.device.ui;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * DiffUtil callback for device lists. Item identity is object reference; content is the signal
 * grade plus the connection state.
 */
public class DeviceDiffCallback extends DiffUtil.Callback
{

    // 原始列表
    public final List<ScannedDevice> oldList;
    // 新的列表
    public final List<ScannedDevice> newList;

    public DeviceDiffCallback(List<ScannedDevice> oldList, List<ScannedDevice> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * 判断两个item的内容是否一样
     *
     * @param oldItemPosition 旧数据 position
     * @param newItemPosition 新数据 position
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        //当dbm变化后再更新adapter
        int oldLastDbmGrade = 4;
        // Signal grades by the reading's magnitude (rssi is negative dBm): up to 10 is 0, up to 28
        // is 1, up to 45 is 2, up to 65 is 3, above that is 4. For example, rssi -30 is grade 2.
        // The current and previous readings are graded the same way.
        if(Math.abs(oldList.get(oldItemPosition).rssi) <= 10)
        {
            oldLastDbmGrade = 0;
        }
        else if(Math.abs(oldList.get(oldItemPosition).rssi) <= 28)
        {
            oldLastDbmGrade = 1;
        }
        else if(Math.abs(oldList.get(oldItemPosition).rssi) <= 45)
        {
            oldLastDbmGrade = 2;
        }
        else if(Math.abs(oldList.get(oldItemPosition).rssi) <= 65)
        {
            oldLastDbmGrade = 3;
        }

        int newLastDbmGrade = 4;
        if(Math.abs(oldList.get(oldItemPosition).previousRssi) <= 10)
        {
            newLastDbmGrade = 0;
        }
        else if(Math.abs(oldList.get(oldItemPosition).previousRssi) <= 28)
        {
            newLastDbmGrade = 1;
        }
        else if(Math.abs(oldList.get(oldItemPosition).previousRssi) <= 45)
        {
            newLastDbmGrade = 2;
        }
        else if(Math.abs(oldList.get(oldItemPosition).previousRssi) <= 65)
        {
            newLastDbmGrade = 3;
        }

        //dbm等级不变，且连接状态相同
        return oldLastDbmGrade == newLastDbmGrade && oldList.get(oldItemPosition).connectState == newList.get(newItemPosition).connectState;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // 是否为同一个对象
        return oldList.get(oldItemPosition)==newList.get(newItemPosition);
    }

    @Override
    public int getNewListSize() {
        // A null list counts as empty.
        return newList != null ? newList.size() : 0;
    }

    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }
}
