package app.index.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.app.library.remote.data.model.bean.TrafficInfoSubject;

/**
 * TrafficInfoSubject列表差异比对器
 */
public class TrafficInfoDiffCallback extends DiffUtil.ItemCallback<TrafficInfoSubject> {

    @Override
    public boolean areItemsTheSame(@NonNull TrafficInfoSubject oldItem, @NonNull TrafficInfoSubject newItem) {
        // Items count as the same when their URLs match. A null URL on the old item throws.
        return oldItem.getUrl().equals(newItem.getUrl());
    }

    @Override
    public boolean areContentsTheSame(@NonNull TrafficInfoSubject oldItem, @NonNull TrafficInfoSubject newItem) {
        // equals compares every field the rows show, so a change to any of them rebinds the row.
        return oldItem.equals(newItem);
    }
}
