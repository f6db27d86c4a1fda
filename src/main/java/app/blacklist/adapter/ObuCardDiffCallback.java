package app.blacklist.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.app.library.remote.data.model.bean.ObuCardInfo;

/**
 * Rows are keyed by info name, which must be non-null or equals throws NullPointerException.
 */
public class ObuCardDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        // The name and view type are compared, then the cards by identity (ObuCardInfo has no
        // equals), so any new card object under the same name counts as changed and that row is
        // rebound, whether or not its values changed.
        ObuCardInfo oldCard = (ObuCardInfo) oldItem;
        ObuCardInfo newCard = (ObuCardInfo) newItem;

        // 比较两个对象的内容是否相同
        return oldCard.getInfoName().equals(newCard.getInfoName()) &&
                oldCard.getViewType() == newCard.getViewType() &&
                oldCard.equals(newCard);
    }

    @Override
    public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        // The name alone marks two items as the same row, so names should be unique within a list.
        ObuCardInfo oldCard = (ObuCardInfo) oldItem;
        ObuCardInfo newCard = (ObuCardInfo) newItem;

        // 比较两个对象的名称，判断是否表示相同的项
        return oldCard.getInfoName().equals(newCard.getInfoName());
    }
}
