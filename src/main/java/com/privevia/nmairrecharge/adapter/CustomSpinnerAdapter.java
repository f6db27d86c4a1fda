package com.privevia.nmairrecharge.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** Spinner adapter drawing each entry (closed and in the drop-down) with the given item layout and text view. */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    public CustomSpinnerAdapter(Context context, int layoutResId, int textViewResId, List<String> items) {
        super(context, layoutResId, textViewResId, items);
        setDropDownViewResource(layoutResId);
    }
}
