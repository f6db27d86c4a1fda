package com.privevia.nmairrecharge.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Rows of text lines, one a loaded record, followed by one footer row showing a status text. */
abstract class FooterTextAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
private static final int TYPE_ITEM = 0;
private static final int TYPE_FOOTER = 1;
final List<T> data = new ArrayList<>();
String footerText = "";
private final int itemLines;

FooterTextAdapter(List<T> list, int itemLines)
{
    if (list != null) data.addAll(list);
    this.itemLines = itemLines;
}

/** Shows exactly the given rows. */
void replace(List<T> list)
{
    data.clear();
    if (list != null) data.addAll(list);
    notifyDataSetChanged();
}

/** Adds one loaded page after the rows shown. */
void append(List<T> list)
{
    if (list == null) return;
    data.addAll(list);
    notifyDataSetChanged();
}

/** Sets the record's lines and its click on its row. */
abstract void bindItem(RecyclerView.ViewHolder holder, LinearLayout row, T item);

@Override
public int getItemCount() { return data.size() + 1; }

@Override
public int getItemViewType(int position) { return position == data.size() ? TYPE_FOOTER : TYPE_ITEM; }

@NonNull
@Override
public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
{
    return TextRows.create(parent, viewType == TYPE_ITEM ? itemLines : 1);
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
    bindItem(holder, row, data.get(position));
}
}
