/*
 * Binds the check-result fragment to its layout by finding the three underline views, the three
 * tab title layouts and the list, then assigning them to the fragment's fields. Each title gets a
 * debouncing click listener that passes the clicked view to the fragment's onClick, which tells
 * the tabs apart by view id. unbind nulls every field and removes the three listeners, and it may
 * run only once per binding.
 */
package com.privevia.nmairrecharge.fragment.obucheck;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class ObuAndCardDataCheckSuccessFragment_ViewBinding implements Unbinder {
  private ObuAndCardDataCheckSuccessFragment target;

  /**
   * The clickable titles are kept here so unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View systemInfoTitleView;

  private View cardInfoTitleView;

  private View vehInfoTitleView;

  @UiThread
  public ObuAndCardDataCheckSuccessFragment_ViewBinding(final ObuAndCardDataCheckSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    target.vvObuSystemLine = Utils.findRequiredView(source, R.id.vv_obu_system_line, "field 'vvObuSystemLine'");
    // The description names both the field and the handler; ButterKnife puts it in the exception
    // it throws when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_obu_system_info_title, "field 'rlObuSystemInfoTitle' and method 'onClick'");
    target.rlObuSystemInfoTitle = Utils.castView(view, R.id.rl_obu_system_info_title, "field 'rlObuSystemInfoTitle'", RelativeLayout.class);
    systemInfoTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the single onClick switch on v.getId().
        target.onClick(v);
      }
    });
    target.vvCardLine = Utils.findRequiredView(source, R.id.vv_card_line, "field 'vvCardLine'");
    view = Utils.findRequiredView(source, R.id.rl_obu_card_info_title, "field 'rlObuCardInfoTitle' and method 'onClick'");
    target.rlObuCardInfoTitle = Utils.castView(view, R.id.rl_obu_card_info_title, "field 'rlObuCardInfoTitle'", RelativeLayout.class);
    cardInfoTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vvObuVehLine = Utils.findRequiredView(source, R.id.vv_obu_veh_line, "field 'vvObuVehLine'");
    view = Utils.findRequiredView(source, R.id.rl_obu_veh_info_title, "field 'rlObuVehInfoTitle' and method 'onClick'");
    target.rlObuVehInfoTitle = Utils.castView(view, R.id.rl_obu_veh_info_title, "field 'rlObuVehInfoTitle'", RelativeLayout.class);
    vehInfoTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvCardInfo = Utils.findRequiredViewAsType(source, R.id.rv_card_info, "field 'rvCardInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObuAndCardDataCheckSuccessFragment target = this.target;
    // Reached on a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vvObuSystemLine = null;
    target.rlObuSystemInfoTitle = null;
    target.vvCardLine = null;
    target.rlObuCardInfoTitle = null;
    target.vvObuVehLine = null;
    target.rlObuVehInfoTitle = null;
    target.rvCardInfo = null;

    systemInfoTitleView.setOnClickListener(null);
    systemInfoTitleView = null;
    cardInfoTitleView.setOnClickListener(null);
    cardInfoTitleView = null;
    vehInfoTitleView.setOnClickListener(null);
    vehInfoTitleView = null;
  }
}
