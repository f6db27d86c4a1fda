/*
 * Connects MonthBillQueryActivity's view fields to the views in its layout, sends clicks on four
 * of those views to the activity's onClick, and undoes both in unbind. The constructor looks up
 * each view by id inside the given source view and casts it to the field's type. The four
 * clickable views are also kept in fields of this object so unbind can still reach them to remove
 * their listeners after the activity's fields are cleared. unbind may run only once: it clears
 * target first, so a second call throws, and afterwards every bound field on the activity is null.
 */
package com.privevia.nmairrecharge.activity.billquery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class MonthBillQueryActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; set by the constructor and nulled by unbind, which treats
   * null as the already-unbound marker.
   */
  private MonthBillQueryActivity target;

  /**
   * Held apart from the activity's own field so unbind can still detach the click listener after
   * that field has been set to null.
   */
  private View viewIvSelectCard;

  private View viewTvBindCard;

  private View viewTvSelectYear;

  private View viewTvConsumptionInfo;

  @UiThread
  public MonthBillQueryActivity_ViewBinding(final MonthBillQueryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", AppCompatTextView.class);
    // Clickable views are looked up once as a plain View so the same reference serves the cast
    // field, the listener and the copy kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_select_card, "field 'ivSelectCard' and method 'onClick'");
    target.ivSelectCard = Utils.castView(view, R.id.iv_select_card, "field 'ivSelectCard'", AppCompatImageView.class);
    viewIvSelectCard = view;
    // The debouncing listener suppresses rapid repeat clicks, and the clicked view is passed on so
    // the activity's single onClick can tell the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same pattern as the card-select icon: bound field, kept reference and a listener into the
    // shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_bind_card, "field 'tvBindCard' and method 'onClick'");
    target.tvBindCard = Utils.castView(view, R.id.tv_bind_card, "field 'tvBindCard'", AppCompatTextView.class);
    viewTvBindCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_year, "field 'tvSelectYear' and method 'onClick'");
    target.tvSelectYear = Utils.castView(view, R.id.tv_select_year, "field 'tvSelectYear'", AppCompatTextView.class);
    viewTvSelectYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Display-only views get no listener, so nothing is kept for them beyond the activity's field.
    target.llSelectCardHead = Utils.findRequiredViewAsType(source, R.id.ll_select_card_head, "field 'llSelectCardHead'", LinearLayout.class);
    target.tvVehiclePlateColor = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_plate_color, "field 'tvVehiclePlateColor'", AppCompatTextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", AppCompatTextView.class);
    target.tvAllNumber = Utils.findRequiredViewAsType(source, R.id.tv_all_number, "field 'tvAllNumber'", AppCompatTextView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.tvLineOne = Utils.findRequiredViewAsType(source, R.id.tv_line_one, "field 'tvLineOne'", TextView.class);
    target.tvConsumptionCategory = Utils.findRequiredViewAsType(source, R.id.tv_consumption_category, "field 'tvConsumptionCategory'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_consumption_info, "field 'tvConsumptionInfo' and method 'onClick'");
    target.tvConsumptionInfo = Utils.castView(view, R.id.tv_consumption_info, "field 'tvConsumptionInfo'", AppCompatTextView.class);
    viewTvConsumptionInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.extendMoney = Utils.findRequiredViewAsType(source, R.id.extend_money, "field 'extendMoney'", AppCompatTextView.class);
    target.extendMoneyNumber = Utils.findRequiredViewAsType(source, R.id.extend_money_number, "field 'extendMoneyNumber'", AppCompatTextView.class);
    target.llInfoOne = Utils.findRequiredViewAsType(source, R.id.ll_info_one, "field 'llInfoOne'", LinearLayout.class);
    target.passMoney = Utils.findRequiredViewAsType(source, R.id.pass_money, "field 'passMoney'", AppCompatTextView.class);
    target.passMoneyNumber = Utils.findRequiredViewAsType(source, R.id.pass_money_number, "field 'passMoneyNumber'", AppCompatTextView.class);
    target.llInfoTwo = Utils.findRequiredViewAsType(source, R.id.ll_info_two, "field 'llInfoTwo'", LinearLayout.class);
    target.tvNoDataHint = Utils.findRequiredViewAsType(source, R.id.tv_no_data_hint, "field 'tvNoDataHint'", AppCompatTextView.class);
    target.tvObuid = Utils.findRequiredViewAsType(source, R.id.tv_obu_id, "field 'tvObuid'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthBillQueryActivity target = this.target;
    // Guards against a second unbind; target is nulled before anything else so the check works on
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the activity with no references to views after unbind.
    target.tvCardNo = null;
    target.ivSelectCard = null;
    target.tvBindCard = null;
    target.tvSelectYear = null;
    target.llSelectCardHead = null;
    target.tvVehiclePlateColor = null;
    target.tvAllMoney = null;
    target.tvAllNumber = null;
    target.rlInfo = null;
    target.tvLineOne = null;
    target.tvConsumptionCategory = null;
    target.tvConsumptionInfo = null;
    target.extendMoney = null;
    target.extendMoneyNumber = null;
    target.llInfoOne = null;
    target.passMoney = null;
    target.passMoneyNumber = null;
    target.llInfoTwo = null;
    target.tvNoDataHint = null;
    target.tvObuid = null;

    // Each anonymous listener holds the activity, so removing it from the view keeps the view tree
    // from reaching the activity after unbind.
    viewIvSelectCard.setOnClickListener(null);
    viewIvSelectCard = null;
    viewTvBindCard.setOnClickListener(null);
    viewTvBindCard = null;
    viewTvSelectYear.setOnClickListener(null);
    viewTvSelectYear = null;
    viewTvConsumptionInfo.setOnClickListener(null);
    viewTvConsumptionInfo = null;
  }
}
