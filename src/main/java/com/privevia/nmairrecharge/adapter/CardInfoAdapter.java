package com.privevia.nmairrecharge.adapter;

import android.content.Context;
import android.util.SparseArray;

import app.blacklist.adapter.ObuCardAdapter;

import com.app.library.remote.data.model.bean.ObuCardInfo;

/**
 * OBU system / vehicle / card rows of the old check screen, drawn by the app's {@link ObuCardAdapter}
 * (row layout chosen by ObuCardInfo.getViewType()); its retry buttons reach the OnItemClickListener.
 */
public class CardInfoAdapter extends ObuCardAdapter {

    public CardInfoAdapter(Context context) {
        super(context);
    }

    public void setData(SparseArray<ObuCardInfo> data) {
        updateCards(data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickCallback = listener;
    }

    public interface OnItemClickListener extends ButtonClickCallback {
    }
}
