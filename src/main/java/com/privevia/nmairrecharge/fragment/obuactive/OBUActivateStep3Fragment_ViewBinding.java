/*
 * Binds seven fields of the step-three fragment and routes clicks from the photo view, the upload
 * button and the connect button to the fragment's single onViewClicked(View), which dispatches on
 * the view id. The two layouts and two text views get no listener. unbind nulls every field,
 * detaches the three listeners and refuses a second call.
 */
package com.privevia.nmairrecharge.fragment.obuactive;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class OBUActivateStep3Fragment_ViewBinding implements Unbinder {
  private OBUActivateStep3Fragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners.
   */
  private View viewIvObuVehiclePhoto;

  private View viewBtnUploadPhoto;

  private View viewBtnConnectActivate;

  @UiThread
  public OBUActivateStep3Fragment_ViewBinding(final OBUActivateStep3Fragment target,
      View source) {
    this.target = target;

    View view;
    // The photo view is both a field and a click target; tapping it opens the camera.
    view = Utils.findRequiredView(source, R.id.iv_obu_vehicle_photo, "field 'mIvObuVehiclePhoto' and method 'onViewClicked'");
    target.mIvObuVehiclePhoto = Utils.castView(view, R.id.iv_obu_vehicle_photo, "field 'mIvObuVehiclePhoto'", ImageView.class);
    viewIvObuVehiclePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so the fragment's switch can tell the three sources apart.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_photo, "field 'mBtnUploadPhoto' and method 'onViewClicked'");
    target.mBtnUploadPhoto = Utils.castView(view, R.id.btn_upload_photo, "field 'mBtnUploadPhoto'", Button.class);
    viewBtnUploadPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Layouts and labels are looked up without listeners. Each lookup still throws when the id is
    // missing or the view has the wrong type.
    target.mLayoutFirst = Utils.findRequiredViewAsType(source, R.id.layout_first, "field 'mLayoutFirst'", LinearLayout.class);
    target.mTvVehiclePlate1 = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_plate1, "field 'mTvVehiclePlate1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_connect_activate, "field 'mBtnConnectActivate' and method 'onViewClicked'");
    target.mBtnConnectActivate = Utils.castView(view, R.id.btn_connect_activate, "field 'mBtnConnectActivate'", Button.class);
    viewBtnConnectActivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutSecond = Utils.findRequiredViewAsType(source, R.id.layout_second, "field 'mLayoutSecond'", LinearLayout.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBUActivateStep3Fragment target = this.target;
    // A repeated unbind throws before any field is touched, because the target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvObuVehiclePhoto = null;
    target.mBtnUploadPhoto = null;
    target.mLayoutFirst = null;
    target.mTvVehiclePlate1 = null;
    target.mBtnConnectActivate = null;
    target.mLayoutSecond = null;
    target.mTvCardNum = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment held by
    // these views.
    viewIvObuVehiclePhoto.setOnClickListener(null);
    viewIvObuVehiclePhoto = null;
    viewBtnUploadPhoto.setOnClickListener(null);
    viewBtnUploadPhoto = null;
    viewBtnConnectActivate.setOnClickListener(null);
    viewBtnConnectActivate = null;
  }
}
