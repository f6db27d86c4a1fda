/*
 * Looks up each view of the fragment's inflated layout and stores it in the matching
 * package-private field of FoundFragment, then clears the same fields on unbind. ButterKnife.bind
 * in FoundFragment.onCreateView creates this binding and returns it as the Unbinder that
 * onDestroyView later calls. The constructor must run before any view use, and unbind must come
 * after the last one.
 */
package com.app.features.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

/**
 * Binds FoundFragment's views only. There are no click listeners, so unbind just clears the
 * fields.
 */
public class FoundFragment_ViewBinding implements Unbinder {
  /**
   * The only state. A null value marks the binding as already cleared.
   */
  private FoundFragment target;

  @UiThread
  public FoundFragment_ViewBinding(FoundFragment target, View source) {
    // Kept so unbind clears the fields of this same fragment.
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type throws at bind time.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // onCreateView uses these fields right after bind returns (mLlDataError, then initRecyclerView
    // and initSwipeRefresh), so they must all be set here first.
    target.rvMessList = Utils.findRequiredViewAsType(source, R.id.rv_mess, "field 'rvMessList'", RecyclerView.class);
    target.srflRefresh = Utils.findRequiredViewAsType(source, R.id.srfl_refresh, "field 'srflRefresh'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlFoundHint = Utils.findRequiredViewAsType(source, R.id.rl_found_hint, "field 'rlFoundHint'", RelativeLayout.class);
    target.mLlDataError = Utils.findRequiredViewAsType(source, R.id.ll_found_data_error_hint, "field 'mLlDataError'", LinearLayout.class);
    target.mLlNetError = Utils.findRequiredViewAsType(source, R.id.ll_found_net_error_hint, "field 'mLlNetError'", LinearLayout.class);
    target.tv_error_message = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tv_error_message'", TextView.class);
    target.tv_data_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_data_error_tip, "field 'tv_data_error_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundFragment target = this.target;
    // Calling unbind twice throws. FoundFragment calls it once, from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer refers to the fragment.
    this.target = null;

    // Direct writes work only because the fields are package-private and this class is in the same
    // package.
    target.rlTop = null;
    target.rvMessList = null;
    target.srflRefresh = null;
    target.tvTitle = null;
    target.rlFoundHint = null;
    target.mLlDataError = null;
    target.mLlNetError = null;
    target.tv_error_message = null;
    target.tv_data_error_tip = null;
  }
}
