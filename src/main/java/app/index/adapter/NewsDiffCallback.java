/*
 * Tells NewsAdapter's AsyncListDiffer how to match news items between an old and a new list.
 * areItemsTheSame pairs items by id, and areContentsTheSame decides whether a paired item needs
 * rebinding.
 */
package app.index.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.app.library.remote.data.model.bean.NewsSubject;

/**
 * 发现Adapter：DiffUtil.ItemCallback
 */
public class NewsDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        // Only the praise count is compared, so a paired item with a changed title, time or
        // picture but the same praise count is not rebound.
        return ((NewsSubject) oldItem).getPraises() == ((NewsSubject) newItem).getPraises();
    }

    @Override
    public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        return ((NewsSubject) oldItem).getId() ==
                ((NewsSubject) newItem).getId();
    }
}
