package com.privevia.nmairrecharge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The rows of the plain old list adapters: padded lines of text, the last one grey when there are several. */
final class TextRows
{
private TextRows() {}

static RecyclerView.ViewHolder create(ViewGroup parent, int lines)
{
    Context context = parent.getContext();
    int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
    LinearLayout row = new LinearLayout(context);
    row.setOrientation(LinearLayout.VERTICAL);
    row.setPadding(pad, pad, pad, pad);
    row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    for (int i = 0; i < lines; i++) {
        TextView text = new TextView(context);
        if (lines > 1 && i == lines - 1) text.setTextColor(Color.GRAY);
        row.addView(text);
    }
    return new RecyclerView.ViewHolder(row) {};
}
}
