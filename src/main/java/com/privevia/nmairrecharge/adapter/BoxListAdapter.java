package com.privevia.nmairrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.library.remote.data.model.bean.BtBoxInfoSubject;

import java.util.List;

/** Rows of the recharge-box product list (product type); the caller adds pages to the same list and notifies. */
public class BoxListAdapter extends BaseAdapter {
    private final Context context;
    private final List<BtBoxInfoSubject> subjects;

    public BoxListAdapter(Context context, List<BtBoxInfoSubject> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    public List<BtBoxInfoSubject> getSubjects() {
        return subjects;
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public BtBoxInfoSubject getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return subjects.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(subjects.get(position).getType());
        return view;
    }
}
