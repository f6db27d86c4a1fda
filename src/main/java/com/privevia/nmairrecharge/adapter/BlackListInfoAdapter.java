package com.privevia.nmairrecharge.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.library.remote.data.model.bean.BlackListInfo;

import java.util.List;

/** Rows of a card's blacklist history: update time, status and type codes, end time. */
public class BlackListInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
private final List<BlackListInfo> data;

public BlackListInfoAdapter(Context context, List<BlackListInfo> data)
{
    this.data = data;
}

@Override
public int getItemCount() { return data == null ? 0 : data.size(); }

@NonNull
@Override
public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
{
    return TextRows.create(parent, 3);
}

@Override
public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
{
    LinearLayout row = (LinearLayout) holder.itemView;
    BlackListInfo item = data.get(position);
    ((TextView) row.getChildAt(0)).setText(item.getUpdatetime());
    ((TextView) row.getChildAt(1)).setText("状态：" + item.getStatus() + "  类型：" + item.getBtvtype());
    ((TextView) row.getChildAt(2)).setText(item.getEndtime());
}
}
