package com.privevia.nmairrecharge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.library.remote.data.model.bean.NewsSubject;

import java.util.List;

/**
 * News rows (title and date) followed by one footer row showing a status text. A tap on a row
 * reports its position, date, page address and id.
 */
public class NewsAdapter extends FooterTextAdapter<NewsSubject>
{
public interface OnNewsClickListener
{
    void onNewsClick(int position, View view, String date, String content, int newsId);
}

private boolean loaded;
private OnNewsClickListener listener;

public NewsAdapter(Context context, List<NewsSubject> list)
{
    super(list, 2);
}

public void setOnNewsClickListener(OnNewsClickListener listener) { this.listener = listener; }

public void setData(List<NewsSubject> list) { replace(list); }

public void addData(List<NewsSubject> list) { append(list); }

/** Replaces the row at position (as reloaded after returning from its page). */
public void updateItem(NewsSubject item, int position)
{
    if (position < 0 || position >= data.size()) return;
    data.set(position, item);
    notifyItemChanged(position);
}

public void setLoaded(boolean loaded) { this.loaded = loaded; }

public boolean isLoaded() { return loaded; }

public void setFooterText(String text) { footerText = text; }

@Override
void bindItem(RecyclerView.ViewHolder holder, LinearLayout row, NewsSubject item)
{
    ((TextView) row.getChildAt(0)).setText(item.getTitle());
    ((TextView) row.getChildAt(1)).setText(item.getCreateTime());
    row.setOnClickListener(v -> {
        if (listener != null) {
            int pos = holder.getAdapterPosition();
            listener.onNewsClick(pos, v, item.getCreateTime(), item.getUrl(), item.getId());
        }
    });
}
}
