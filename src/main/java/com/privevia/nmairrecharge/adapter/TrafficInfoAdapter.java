package com.privevia.nmairrecharge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.library.remote.data.model.bean.TrafficInfoSubject;

import java.util.List;

/**
 * Road-news rows (title, content, publish time) followed by one footer row showing a status text.
 * A tap on a row reports its position.
 */
public class TrafficInfoAdapter extends FooterTextAdapter<TrafficInfoSubject>
{
public interface OnItemClickListener
{
    void onItemClick(int position, View view);
}

private boolean hasMore;
private OnItemClickListener listener;

public TrafficInfoAdapter(Context context, List<TrafficInfoSubject> list)
{
    super(list, 3);
}

public void setOnItemClickListener(OnItemClickListener listener) { this.listener = listener; }

public void setItems(List<TrafficInfoSubject> list) { replace(list); }

public void appendItems(List<TrafficInfoSubject> list) { append(list); }

public void setHasMore(boolean hasMore) { this.hasMore = hasMore; }

public boolean hasMore() { return hasMore; }

public void setFooterText(String text)
{
    footerText = text;
    notifyItemChanged(data.size());
}

@Override
void bindItem(RecyclerView.ViewHolder holder, LinearLayout row, TrafficInfoSubject item)
{
    ((TextView) row.getChildAt(0)).setText(item.getTitle());
    ((TextView) row.getChildAt(1)).setText(item.getContent());
    ((TextView) row.getChildAt(2)).setText(item.getPublishTime());
    row.setOnClickListener(v -> {
        if (listener != null) listener.onItemClick(holder.getAdapterPosition(), v);
    });
}
}
