/*
 * Connects InputCardNoBindActivity's fields to the views of its layout and sends clicks from five
 * views to the activity's single onClick(View) handler. The constructor resolves every field from
 * the source root with required lookups, so a missing id or a view of the wrong type fails while
 * binding, not later on first use. Each clickable view is both cast into its target field and kept
 * in a private field here, and unbind uses those private fields to remove the listeners. unbind
 * takes the target, sets the stored reference to null, sets every view field on the target to
 * null, then detaches the listeners; a second call throws.
 */
package com.privevia.nmairrecharge.activity.card;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class InputCardNoBindActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared, which is
   * what the check in unbind tests.
   */
  private InputCardNoBindActivity target;

  /**
   * viewSelectPlateColor and the four view fields below it hold the clickable views only so that
   * unbind can clear their listeners after the target's fields are set to null.
   */
  private View viewSelectPlateColor;

  private View viewSelectOrgCode;

  private View viewGetPhoneCode;

  private View viewCheckInfo;

  private View viewRead;

  @UiThread
  public InputCardNoBindActivity_ViewBinding(final InputCardNoBindActivity target, View source) {
    this.target = target;

    View view;
    // The vvLine fields use findRequiredView without a type argument, so they remain plain View
    // objects; the other fields are checked against their declared widget class.
    target.vvLineOne = Utils.findRequiredView(source, R.id.vv_line_one, "field 'vvLineOne'");
    target.vvLineTwo = Utils.findRequiredView(source, R.id.vv_line_two, "field 'vvLineTwo'");
    target.ivReadHintOne = Utils.findRequiredViewAsType(source, R.id.iv_read_hint_one, "field 'ivReadHintOne'", AppCompatTextView.class);
    target.tvPlateHint = Utils.findRequiredViewAsType(source, R.id.tv_plate_hint, "field 'tvPlateHint'", AppCompatTextView.class);
    target.edInputProvince = Utils.findRequiredViewAsType(source, R.id.ed_input_province, "field 'edInputProvince'", AppCompatEditText.class);
    target.edInputPlate = Utils.findRequiredViewAsType(source, R.id.ed_input_plate, "field 'edInputPlate'", AppCompatEditText.class);
    target.rlVehiclePlate = Utils.findRequiredViewAsType(source, R.id.rl_vehicle_plate, "field 'rlVehiclePlate'", RelativeLayout.class);
    target.vvLineThree = Utils.findRequiredView(source, R.id.vv_line_three, "field 'vvLineThree'");
    target.ivReadHintTwo = Utils.findRequiredViewAsType(source, R.id.iv_read_hint_two, "field 'ivReadHintTwo'", AppCompatTextView.class);
    target.tvPlateColorHint = Utils.findRequiredViewAsType(source, R.id.tv_plate_color_hint, "field 'tvPlateColorHint'", AppCompatTextView.class);
    target.tvInputPlateColor = Utils.findRequiredViewAsType(source, R.id.tv_input_plate_color, "field 'tvInputPlateColor'", AppCompatTextView.class);
    // findRequiredView followed by castView puts the same View instance into the target field and
    // into viewSelectPlateColor. The listener passes the clicked view through, so onClick can tell
    // the sources apart by id.
    view = Utils.findRequiredView(source, R.id.iv_select_plate_color, "field 'ivSelectPlateColor' and method 'onClick'");
    target.ivSelectPlateColor = Utils.castView(view, R.id.iv_select_plate_color, "field 'ivSelectPlateColor'", AppCompatImageView.class);
    viewSelectPlateColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlVehiclePlateColor = Utils.findRequiredViewAsType(source, R.id.rl_vehicle_plate_color, "field 'rlVehiclePlateColor'", RelativeLayout.class);
    target.vvLineFour = Utils.findRequiredView(source, R.id.vv_line_four, "field 'vvLineFour'");
    target.ivReadHintThree = Utils.findRequiredViewAsType(source, R.id.iv_read_hint_three, "field 'ivReadHintThree'", AppCompatTextView.class);
    target.tvVehicleTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_type_hint, "field 'tvVehicleTypeHint'", AppCompatTextView.class);
    target.tvInputOrgCode = Utils.findRequiredViewAsType(source, R.id.tv_input_org_code, "field 'tvInputOrgCode'", AppCompatTextView.class);
    // Same pattern for iv_select_org_code: the view is cast into the field, kept for unbind, and
    // its clicks go to the shared onClick.
    view = Utils.findRequiredView(source, R.id.iv_select_org_code, "field 'ivSelectOrgCode' and method 'onClick'");
    target.ivSelectOrgCode = Utils.castView(view, R.id.iv_select_org_code, "field 'ivSelectOrgCode'", AppCompatImageView.class);
    viewSelectOrgCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlVehicleType = Utils.findRequiredViewAsType(source, R.id.rl_vehicle_type, "field 'rlVehicleType'", RelativeLayout.class);
    target.llVehicleInfo = Utils.findRequiredViewAsType(source, R.id.ll_vehicle_info, "field 'llVehicleInfo'", LinearLayout.class);
    target.vvLineFive = Utils.findRequiredView(source, R.id.vv_line_five, "field 'vvLineFive'");
    target.vvLineSix = Utils.findRequiredView(source, R.id.vv_line_six, "field 'vvLineSix'");
    target.ivPhoneNumHint = Utils.findRequiredViewAsType(source, R.id.iv_phone_num_hint, "field 'ivPhoneNumHint'", AppCompatTextView.class);
    target.tvInputPhoneNumHint = Utils.findRequiredViewAsType(source, R.id.tv_input_phone_num_hint, "field 'tvInputPhoneNumHint'", AppCompatTextView.class);
    target.tvInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_input_phone_number, "field 'tvInputPhoneNumber'", AppCompatTextView.class);
    target.rlPhoneInfo = Utils.findRequiredViewAsType(source, R.id.rl_phone_info, "field 'rlPhoneInfo'", RelativeLayout.class);
    target.ivPhoneCheckCodeHint = Utils.findRequiredViewAsType(source, R.id.iv_phone_check_code_hint, "field 'ivPhoneCheckCodeHint'", AppCompatTextView.class);
    target.tvInputPhoneCheckCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_input_phone_check_code_hint, "field 'tvInputPhoneCheckCodeHint'", AppCompatTextView.class);
    target.edInputPhoneCheckCode = Utils.findRequiredViewAsType(source, R.id.ed_input_phone_check_code, "field 'edInputPhoneCheckCode'", AppCompatEditText.class);
    // All five listeners call the same target.onClick, so that handler must branch on the id of p0
    // to know which of the five views was clicked.
    view = Utils.findRequiredView(source, R.id.btn_get_phone_code, "field 'btnGetPhoneCode' and method 'onClick'");
    target.btnGetPhoneCode = Utils.castView(view, R.id.btn_get_phone_code, "field 'btnGetPhoneCode'", AppCompatButton.class);
    viewGetPhoneCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlPhoneCheckCodeInfo = Utils.findRequiredViewAsType(source, R.id.rl_phone_check_code_info, "field 'rlPhoneCheckCodeInfo'", RelativeLayout.class);
    target.llCheckInfo = Utils.findRequiredViewAsType(source, R.id.ll_check_info, "field 'llCheckInfo'", LinearLayout.class);
    // btn_check_info follows the same pattern; being a DebouncingOnClickListener, it drops
    // repeated taps that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.btn_check_info, "field 'btnCheckInfo' and method 'onClick'");
    target.btnCheckInfo = Utils.castView(view, R.id.btn_check_info, "field 'btnCheckInfo'", AppCompatButton.class);
    viewCheckInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cbAgree is bound without a click listener; of the pair, only tv_read sends clicks to
    // onClick.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onClick'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    viewRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last two containers are bound only as fields, with no listeners, so unbind needs no kept
    // view for them.
    target.llCheckLayout = Utils.findRequiredViewAsType(source, R.id.ll_check_layout, "field 'llCheckLayout'", LinearLayout.class);
    target.flCheckBox = Utils.findRequiredViewAsType(source, R.id.fl_check_box, "field 'flCheckBox'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is set to null, so the statements below can
    // still clear the activity's fields.
    InputCardNoBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the activity is null, and any code that reads them
    // after unbind will get null.
    target.vvLineOne = null;
    target.vvLineTwo = null;
    target.ivReadHintOne = null;
    target.tvPlateHint = null;
    target.edInputProvince = null;
    target.edInputPlate = null;
    target.rlVehiclePlate = null;
    target.vvLineThree = null;
    target.ivReadHintTwo = null;
    target.tvPlateColorHint = null;
    target.tvInputPlateColor = null;
    target.ivSelectPlateColor = null;
    target.rlVehiclePlateColor = null;
    target.vvLineFour = null;
    target.ivReadHintThree = null;
    target.tvVehicleTypeHint = null;
    target.tvInputOrgCode = null;
    target.ivSelectOrgCode = null;
    target.rlVehicleType = null;
    target.llVehicleInfo = null;
    target.vvLineFive = null;
    target.vvLineSix = null;
    target.ivPhoneNumHint = null;
    target.tvInputPhoneNumHint = null;
    target.tvInputPhoneNumber = null;
    target.rlPhoneInfo = null;
    target.ivPhoneCheckCodeHint = null;
    target.tvInputPhoneCheckCodeHint = null;
    target.edInputPhoneCheckCode = null;
    target.btnGetPhoneCode = null;
    target.rlPhoneCheckCodeInfo = null;
    target.llCheckInfo = null;
    target.btnCheckInfo = null;
    target.cbAgree = null;
    target.tvRead = null;
    target.llCheckLayout = null;
    target.flCheckBox = null;

    // The listeners are detached through the views kept in this class, because the target's fields
    // no longer reference them; the kept references are then dropped too.
    viewSelectPlateColor.setOnClickListener(null);
    viewSelectPlateColor = null;
    viewSelectOrgCode.setOnClickListener(null);
    viewSelectOrgCode = null;
    viewGetPhoneCode.setOnClickListener(null);
    viewGetPhoneCode = null;
    viewCheckInfo.setOnClickListener(null);
    viewCheckInfo = null;
    viewRead.setOnClickListener(null);
    viewRead = null;
  }
}
