/*
 * Binds the step-two fragment's twelve TextView fields from the inflated layout and attaches a
 * click listener to the confirm button, which calls onViewClicked. unbind clears every field,
 * detaches the listener and disables itself. Each lookup fails immediately if the id is missing or
 * the view has the wrong type, so a layout change shows up as an exception when the fragment is
 * created rather than later.
 */
package com.privevia.nmairrecharge.fragment.obuactive;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class OBUActivateStep2Fragment_ViewBinding implements Unbinder {
  private OBUActivateStep2Fragment target;

  /**
   * The confirm button has no field in the fragment. It is kept here only so unbind can remove its
   * listener.
   */
  private View viewBtnConfirmVehicle;

  @UiThread
  public OBUActivateStep2Fragment_ViewBinding(final OBUActivateStep2Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent and also when the
    // view cannot be cast to TextView. The quoted text names the field in that message.
    target.mTvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'mTvPlateNumber'", TextView.class);
    target.mTvPlateColor = Utils.findRequiredViewAsType(source, R.id.tv_plate_color, "field 'mTvPlateColor'", TextView.class);
    target.mTvVehicleType = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_type, "field 'mTvVehicleType'", TextView.class);
    target.mTvUsingNature = Utils.findRequiredViewAsType(source, R.id.tv_using_nature, "field 'mTvUsingNature'", TextView.class);
    target.mTvBrandModel = Utils.findRequiredViewAsType(source, R.id.tv_brand_model, "field 'mTvBrandModel'", TextView.class);
    target.mTvEngineNumber = Utils.findRequiredViewAsType(source, R.id.tv_engine_number, "field 'mTvEngineNumber'", TextView.class);
    target.mTvSeatingCount = Utils.findRequiredViewAsType(source, R.id.tv_seating_count, "field 'mTvSeatingCount'", TextView.class);
    target.mTvCarLength = Utils.findRequiredViewAsType(source, R.id.tv_car_length, "field 'mTvCarLength'", TextView.class);
    target.mTvCarWidth = Utils.findRequiredViewAsType(source, R.id.tv_car_width, "field 'mTvCarWidth'", TextView.class);
    target.mTvCarHeight = Utils.findRequiredViewAsType(source, R.id.tv_car_height, "field 'mTvCarHeight'", TextView.class);
    target.mTvCarShaftNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_shaft_number, "field 'mTvCarShaftNumber'", TextView.class);
    target.mTvCarWheelNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_wheel_number, "field 'mTvCarWheelNumber'", TextView.class);
    // The description mentions only the method because the fragment stores no reference to this
    // button.
    view = Utils.findRequiredView(source, R.id.btn_confirm_vehicle, "method 'onViewClicked'");
    viewBtnConfirmVehicle = view;
    // Debouncing drops repeated taps, so initBtHelper is not triggered several times by one quick
    // double click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OBUActivateStep2Fragment target = this.target;
    // A second unbind throws. The target is cleared first so the error fires before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be collected while the fragment
    // instance lives on.
    target.mTvPlateNumber = null;
    target.mTvPlateColor = null;
    target.mTvVehicleType = null;
    target.mTvUsingNature = null;
    target.mTvBrandModel = null;
    target.mTvEngineNumber = null;
    target.mTvSeatingCount = null;
    target.mTvCarLength = null;
    target.mTvCarWidth = null;
    target.mTvCarHeight = null;
    target.mTvCarShaftNumber = null;
    target.mTvCarWheelNumber = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // button.
    viewBtnConfirmVehicle.setOnClickListener(null);
    viewBtnConfirmVehicle = null;
  }
}
