/*
 * Turns a click on a "mine" service row into an onServiceClick call with the service at the row's
 * position.
 */
package app.index.adapter;

import android.view.View;

/**
 * “我的”页面服务 Adapter：点击监听
 */
public final class MineServiceClickListener implements View.OnClickListener {
    public final MineServiceAdapter adapter;
    public final int position;

    public MineServiceClickListener(MineServiceAdapter mineAdapter, int index) {
        adapter = mineAdapter;
        position = index;
    }

    @Override
    public final void onClick(View v) {
        // Read at click time. The item is taken from the adapter's current services list, at the
        // index captured when the row was bound.
        MineServiceAdapter.OnMineServiceClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onServiceClick(adapter.services.get(position));
        }
    }
}
