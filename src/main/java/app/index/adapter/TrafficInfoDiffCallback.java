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
        // Only the title is compared, so a change to other fields under the same title does not
        // rebind the row.
        return oldItem.getTitle().equals(newItem.getTitle());
    }
}
