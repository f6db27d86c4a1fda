package com.privevia.nmairrecharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.library.remote.data.model.bean.TrafficInfoSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Road-news rows (title, content, publish time) followed by one footer row showing a status text.
 * A tap on a row reports its position.
 */
public class TrafficInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
public interface OnItemClickListener
{
    void onItemClick(int position, View view);
}

private static final int TYPE_ITEM = 0;
private static final int TYPE_FOOTER = 1;
private final List<TrafficInfoSubject> data = new ArrayList<>();
private String footerText = "";
private boolean hasMore;
private OnItemClickListener listener;

public TrafficInfoAdapter(Context context, List<TrafficInfoSubject> list)
{
    if (list != null) data.addAll(list);
}

public void setOnItemClickListener(OnItemClickListener listener) { this.listener = listener; }

/** Shows exactly the given rows. */
public void setItems(List<TrafficInfoSubject> list)
{
    data.clear();
    if (list != null) data.addAll(list);
    notifyDataSetChanged();
}

/** Adds one loaded page after the rows shown. */
public void appendItems(List<TrafficInfoSubject> list)
{
    if (list == null) return;
    data.addAll(list);
    notifyDataSetChanged();
}

public void setHasMore(boolean hasMore) { this.hasMore = hasMore; }

public boolean hasMore() { return hasMore; }

public void setFooterText(String text)
{
    footerText = text;
    notifyItemChanged(data.size());
}

@Override
public int getItemCount() { return data.size() + 1; }

@Override
public int getItemViewType(int position) { return position == data.size() ? TYPE_FOOTER : TYPE_ITEM; }

@NonNull
@Override
public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
{
    return TextRows.create(parent, viewType == TYPE_ITEM ? 3 : 1);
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
    TrafficInfoSubject item = data.get(position);
    ((TextView) row.getChildAt(0)).setText(item.getTitle());
    ((TextView) row.getChildAt(1)).setText(item.getContent());
    ((TextView) row.getChildAt(2)).setText(item.getPublishTime());
    row.setOnClickListener(v -> {
        if (listener != null) listener.onItemClick(holder.getAdapterPosition(), v);
    });
}
}
