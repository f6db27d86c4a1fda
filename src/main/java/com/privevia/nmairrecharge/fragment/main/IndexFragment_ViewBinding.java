/*
 * Wires IndexFragment to its layout. The constructor finds each required view by id, casts it to
 * the field's type and assigns it, then attaches debounced click listeners that call rechargeStep
 * and notice. The two clickable views are kept so that unbind can detach their listeners. unbind
 * clears every field it set and can succeed only once.
 */
package com.privevia.nmairrecharge.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.view.FlyBanner;
import com.privevia.nmairrecharge.view.VerticalTextview;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private IndexFragment target;

  /**
   * Held only so that unbind can remove the click listener set on this view.
   */
  private View rechargeStepView;

  private View noticeView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvVerticalMsg = Utils.findRequiredViewAsType(source, R.id.tv_vertical_msg, "field 'mTvVerticalMsg'", TextView.class);
    target.mTvTrafficMsg = Utils.findRequiredViewAsType(source, R.id.tv_traffic_msg, "field 'mTvTrafficMsg'", TextView.class);
    target.mTvVertical = Utils.findRequiredViewAsType(source, R.id.tv_vertical, "field 'mTvVertical'", VerticalTextview.class);
    target.mTvTraffic = Utils.findRequiredViewAsType(source, R.id.tv_traffic, "field 'mTvTraffic'", VerticalTextview.class);
    target.mFbTop = Utils.findRequiredViewAsType(source, R.id.fb_top, "field 'mFbTop'", FlyBanner.class);
    // tv_recharge_step is both a bound field and a click target, so it is fetched once as a plain
    // View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_recharge_step, "field 'mTvRechargeStep' and method 'rechargeStep'");
    target.mTvRechargeStep = Utils.castView(view, R.id.tv_recharge_step, "field 'mTvRechargeStep'", TextView.class);
    rechargeStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeStep();
      }
    });
    target.mTvNoDevice = Utils.findRequiredViewAsType(source, R.id.tv_no_device, "field 'mTvNoDevice'", TextView.class);
    target.mTabViewPager = Utils.findRequiredViewAsType(source, R.id.tabViewPager, "field 'mTabViewPager'", ViewPager2.class);
    target.tvSelectOne = Utils.findRequiredViewAsType(source, R.id.tv_select_one, "field 'tvSelectOne'", TextView.class);
    target.tvSelectTwo = Utils.findRequiredViewAsType(source, R.id.tv_select_two, "field 'tvSelectTwo'", TextView.class);
    // rl_need has no field; it is looked up only to attach the listener that calls notice.
    view = Utils.findRequiredView(source, R.id.rl_need, "method 'notice'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvVerticalMsg = null;
    target.mTvTrafficMsg = null;
    target.mTvVertical = null;
    target.mTvTraffic = null;
    target.mFbTop = null;
    target.mTvRechargeStep = null;
    target.mTvNoDevice = null;
    target.mTabViewPager = null;
    target.tvSelectOne = null;
    target.tvSelectTwo = null;

    // The listeners are removed because each one captured the fragment, and clearing them stops
    // the views from referring back to it.
    rechargeStepView.setOnClickListener(null);
    rechargeStepView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
  }
}
