package com.privevia.nmairrecharge.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** Rows of certificate-type names in the change-phone screen's type picker. */
public class CardTypeAdapter extends ArrayAdapter<String> {

    public CardTypeAdapter(Context context, List<String> cardTypeNames) {
        super(context, android.R.layout.simple_list_item_1, cardTypeNames);
    }
}
