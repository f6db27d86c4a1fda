/*
 * Connects TrafficInfoActivity's view fields to views inside a given root view and sends clicks on
 * both error layouts to clickErrorLayout. The constructor looks up each view by id and fails if a
 * required view is missing or has the wrong type. It keeps the two clickable views so unbind can
 * later remove their listeners. unbind clears every field and listener; a second call throws
 * because the target has already been set to null.
 */
package com.privevia.nmairrecharge.activity.traffic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class TrafficInfoActivity_ViewBinding implements Unbinder {
    private TrafficInfoActivity target;

    /**
     * Kept only so unbind can detach the click listeners it set on these two views.
     */
    private View dataErrorView;
    private View netErrorView;

    @UiThread
    public TrafficInfoActivity_ViewBinding(TrafficInfoActivity target, View source) {
        this.target = target;

        target.rvMessList = Utils.findRequiredViewAsType(source, R.id.rv_mess, "field 'rvMessList'", RecyclerView.class);
        target.srflRefresh = Utils.findRequiredViewAsType(source, R.id.srfl_refresh, "field 'srflRefresh'", SwipeRefreshLayout.class);
        target.rlFoundHint = Utils.findRequiredViewAsType(source, R.id.rl_found_hint, "field 'rlFoundHint'", RelativeLayout.class);
        target.tvFoundHint = Utils.findRequiredViewAsType(source, R.id.tv_found_hint, "field 'tvFoundHint'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_data_error, "field 'mLlDataError' and method 'clickErrorLayout'");
        target.mLlDataError = Utils.castView(view, R.id.ll_data_error, "field 'mLlDataError'", LinearLayout.class);
        dataErrorView = view;
        // Both error layouts call the same clickErrorLayout, which reloads page 1 only when no
        // request is running.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickErrorLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_network_error, "field 'mLlNetError' and method 'clickErrorLayout'");
        target.mLlNetError = Utils.castView(view, R.id.ll_network_error, "field 'mLlNetError'", LinearLayout.class);
        netErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickErrorLayout();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TrafficInfoActivity target = this.target;
        // The target reference doubles as the bound state: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMessList = null;
        target.srflRefresh = null;
        target.rlFoundHint = null;
        target.tvFoundHint = null;
        target.mLlDataError = null;
        target.mLlNetError = null;

        // The listeners are removed as well as the fields, so the views no longer hold a reference
        // back to the activity.
        dataErrorView.setOnClickListener(null);
        dataErrorView = null;
        netErrorView.setOnClickListener(null);
        netErrorView = null;
    }
}
