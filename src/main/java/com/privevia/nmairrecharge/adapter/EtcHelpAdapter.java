package com.privevia.nmairrecharge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.nmairrecharge.R;

import java.util.List;

/**
 * Rows of the ETC helper guide sheet: one title a row; a tap reports the row's position and title.
 */
public class EtcHelpAdapter extends RecyclerView.Adapter<EtcHelpAdapter.ViewHolder>
{
public interface OnEtcHelpItemClickListener
{
    void onItemClick(int position, String etcInfoStr);
}

private final List<String> etcInfoList;
private OnEtcHelpItemClickListener listener;

public EtcHelpAdapter(List<String> etcInfoList)
{
    this.etcInfoList = etcInfoList;
}

public void setOnItemClickListener(OnEtcHelpItemClickListener listener) { this.listener = listener; }

@NonNull
@Override
public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
{
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_etc_help, parent, false));
}

@Override
public void onBindViewHolder(@NonNull ViewHolder holder, int position)
{
    final String etcInfo = etcInfoList.get(position);
    holder.tvEtcInfo.setText(etcInfo);
    holder.itemView.setOnClickListener(v -> {
        if (listener != null) listener.onItemClick(holder.getAdapterPosition(), etcInfo);
    });
}

@Override
public int getItemCount() { return etcInfoList == null ? 0 : etcInfoList.size(); }

static class ViewHolder extends RecyclerView.ViewHolder
{
    final TextView tvEtcInfo;

    ViewHolder(View itemView)
    {
        super(itemView);
        tvEtcInfo = itemView.findViewById(R.id.tv_etc_info);
    }
}
}
