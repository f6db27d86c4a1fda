/*
 * Binds the step-four activation fragment to its layout. The constructor finds three text views
 * and the finish button in the given root view, stores them in the fragment's fields and sends
 * button clicks to onViewClicked; unbind clears those fields and the listener so the fragment
 * stops holding views.
 */
package com.privevia.nmairrecharge.fragment.obuactive;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class OBUActivateStep4Fragment_ViewBinding implements Unbinder {
  private OBUActivateStep4Fragment target;

  /**
   * Kept apart from the fragment field so unbind can still detach the listener after the target's
   * references are cleared.
   */
  private View btnFinishView;

  @UiThread
  public OBUActivateStep4Fragment_ViewBinding(final OBUActivateStep4Fragment target, View source) {
    this.target = target;

    View view;
    target.mTvEquipmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_equipment_number, "field 'mTvEquipmentNumber'", TextView.class);
    target.mTvLongtongCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_longtong_card_number, "field 'mTvLongtongCardNumber'", TextView.class);
    target.mTvBindingPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_binding_plate_number, "field 'mTvBindingPlateNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onViewClicked'");
    target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OBUActivateStep4Fragment target = this.target;
    // A second unbind call ends here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEquipmentNumber = null;
    target.mTvLongtongCardNumber = null;
    target.mTvBindingPlateNumber = null;
    target.mBtnFinish = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
