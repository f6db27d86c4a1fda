package com.privevia.nmairrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.library.remote.data.model.bean.CardBindBean;
import com.privevia.nmairrecharge.R;

import java.util.List;

/**
 * Rows of the old bound-card list: card number over plate number; the selected row (-1: none) is
 * highlighted. The adapter shows the caller's list instance, so the caller edits it and notifies.
 */
public class CardBindAdapter extends BaseAdapter {
    private final Context context;
    private final List<CardBindBean> cards;
    private int selectedPosition = -1;

    public CardBindAdapter(Context context, List<CardBindBean> cards) {
        this.context = context;
        this.cards = cards;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public CardBindBean getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        CardBindBean card = cards.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(card.getCardNo());
        ((TextView) view.findViewById(android.R.id.text2)).setText(card.getVehiclePlate());
        view.setBackgroundColor(position == selectedPosition
                ? ContextCompat.getColor(context, R.color.color_00DB7C) : 0);
        return view;
    }
}
