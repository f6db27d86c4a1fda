package com.privevia.nmairrecharge.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports when a vertical list is scrolled to its last row ({@link #onLoadMore}) and whether its first
 * row is fully shown, i.e. pull-to-refresh may start ({@link #onTopStateChanged}).
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener
{
public abstract void onLoadMore();

public abstract void onTopStateChanged(boolean isRefreshEnable);

@Override
public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
{
    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
    if (!(lm instanceof LinearLayoutManager)) return;
    LinearLayoutManager manager = (LinearLayoutManager) lm;
    onTopStateChanged(manager.findFirstCompletelyVisibleItemPosition() <= 0);
    if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) onLoadMore();
}
}
