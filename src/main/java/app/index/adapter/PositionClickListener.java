/*
 * Turns a click on a FeaturesAdapter row into an onFeatureClick call with the entry at the
 * position captured when the row was bound.
 */
package app.index.adapter;

import android.view.View;

/**
 * 首页菜单 Adapter：点击监听
 */
public final class PositionClickListener implements View.OnClickListener {
    public final FeaturesAdapter adapter;
    public final int position;

    public PositionClickListener(FeaturesAdapter featuresAdapter, int index) {
        adapter = featuresAdapter;
        position = index;
    }

    @Override
    public final void onClick(View v) {
        // Read at click time, so a listener set after binding still applies; the entry comes from
        // the adapter's current features list.
        FeaturesAdapter.OnFeatureClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onFeatureClick(adapter.features.get(position));
        }
    }
}
