package com.privevia.nmairrecharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.library.remote.data.model.bean.NewsSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * News rows (title and date) followed by one footer row showing a status text. A tap on a row
 * reports its position, date, page address and id.
 */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
public interface OnNewsClickListener
{
    void onNewsClick(int position, View view, String date, String content, int newsId);
}

private static final int TYPE_ITEM = 0;
private static final int TYPE_FOOTER = 1;
private final List<NewsSubject> data = new ArrayList<>();
private String footerText = "";
private boolean loaded;
private OnNewsClickListener listener;

public NewsAdapter(Context context, List<NewsSubject> list)
{
    if (list != null) data.addAll(list);
}

public void setOnNewsClickListener(OnNewsClickListener listener) { this.listener = listener; }

public void setData(List<NewsSubject> list)
{
    data.clear();
    if (list != null) data.addAll(list);
    notifyDataSetChanged();
}

public void addData(List<NewsSubject> list)
{
    if (list == null) return;
    data.addAll(list);
    notifyDataSetChanged();
}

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
public int getItemCount() { return data.size() + 1; }

@Override
public int getItemViewType(int position) { return position == data.size() ? TYPE_FOOTER : TYPE_ITEM; }

@NonNull
@Override
public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
{
    return TextRows.create(parent, viewType == TYPE_ITEM ? 2 : 1);
}

@Override
public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
{
    LinearLayout row = (LinearLayout) holder.itemView;
    if (getItemViewType(position) == TYPE_FOOTER) {
        ((TextView) row.getChildAt(0)).setText(footerText);
        row.setOnClickListener(null);
        return;
    }
    NewsSubject item = data.get(position);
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
