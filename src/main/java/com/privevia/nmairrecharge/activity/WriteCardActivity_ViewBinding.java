/*
 * Connects WriteCardActivity's ButterKnife fields and click handlers to its layout. The
 * constructor looks up each required view in the source view and stores it in the matching
 * activity field. For each clickable view it also keeps a private reference and attaches a
 * debouncing listener. Five of these call dedicated methods: startFixLoad, startForLoad,
 * readForLoad, successFinish and rechargeAll. The two "lack" text views have no field and both
 * forward to onViewClicked, which receives the tapped view. unbind nulls every field, then uses
 * the kept references to remove all seven listeners, and may run only once.
 */
package com.privevia.nmairrecharge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class WriteCardActivity_ViewBinding implements Unbinder {
  private WriteCardActivity target;

  /**
   * These references exist only so unbind can remove the listeners; the views they point to are
   * otherwise reached through the activity's fields.
   */
  private View fixLoadView;
  private View startLoadView;
  private View readLoadView;
  private View finishView;
  private View rechargeAllView;
  private View lackMoneyView;
  private View lackDeviceView;

  @UiThread
  public WriteCardActivity_ViewBinding(final WriteCardActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws when its id is absent from the inflated layout or
    // has another type, so every one of these views must exist in the layout.
    target.mLlWriteCard = Utils.findRequiredViewAsType(source, R.id.ll_write_card, "field 'mLlWriteCard'", LinearLayout.class);
    target.mRlReadCard = Utils.findRequiredViewAsType(source, R.id.rl_read_card, "field 'mRlReadCard'", RelativeLayout.class);
    target.mLlSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'mLlSuccess'", LinearLayout.class);
    target.mTvLoadMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_load_money_tip, "field 'mTvLoadMoneyTip'", TextView.class);
    target.mTvLoadMoneySuccess = Utils.findRequiredViewAsType(source, R.id.tv_success_money, "field 'mTvLoadMoneySuccess'", TextView.class);
    target.mTvCardBalanceTip = Utils.findRequiredViewAsType(source, R.id.tv_card_balance_tip, "field 'mTvCardBalanceTip'", TextView.class);
    target.mTvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'mTvCardBalance'", TextView.class);
    target.mTvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'mTvCardNo'", TextView.class);
    target.mTvCardVel = Utils.findRequiredViewAsType(source, R.id.tv_card_vel, "field 'mTvCardVel'", TextView.class);
    target.mTvUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'mTvUserBalance'", TextView.class);
    target.mTvCardNoFix = Utils.findRequiredViewAsType(source, R.id.tv_card_no_fix, "field 'mTvCardNoFix'", TextView.class);
    target.mTvFixMoney = Utils.findRequiredViewAsType(source, R.id.tv_fix_money, "field 'mTvFixMoney'", TextView.class);
    target.mLlFixCard = Utils.findRequiredViewAsType(source, R.id.ll_fix_card, "field 'mLlFixCard'", LinearLayout.class);
    target.mTvFixMoneyBottom = Utils.findRequiredViewAsType(source, R.id.tv_fix_money_bottom, "field 'mTvFixMoneyBottom'", TextView.class);
    // A clickable view is looked up once, then cast for its field, then stored locally so that its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.btn_fix_load, "field 'mBtnFixLoad' and method 'startFixLoad'");
    target.mBtnFixLoad = Utils.castView(view, R.id.btn_fix_load, "field 'mBtnFixLoad'", Button.class);
    fixLoadView = view;
    // Debouncing keeps a fast double tap from starting the fixed-amount load twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startFixLoad();
      }
    });
    target.mEtLoadMoney = Utils.findRequiredViewAsType(source, R.id.et_load_money, "field 'mEtLoadMoney'", EditText.class);
    target.mRlPre = Utils.findRequiredViewAsType(source, R.id.rl_pre, "field 'mRlPre'", RelativeLayout.class);
    target.mTvPreMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_pre_money_tip, "field 'mTvPreMoneyTip'", TextView.class);
    target.mTvPreMoney = Utils.findRequiredViewAsType(source, R.id.tv_pre_money, "field 'mTvPreMoney'", TextView.class);
    target.mIvSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'mIvSuccess'", ImageView.class);
    target.mTvLoadMoney = Utils.findRequiredViewAsType(source, R.id.tv_load_money, "field 'mTvLoadMoney'", TextView.class);
    // The start button calls startForLoad with no arguments, so that method reads anything it
    // needs, such as the amount in mEtLoadMoney, from the bound fields.
    view = Utils.findRequiredView(source, R.id.btn_start_load, "field 'mBtnStartLoad' and method 'startForLoad'");
    target.mBtnStartLoad = Utils.castView(view, R.id.btn_start_load, "field 'mBtnStartLoad'", Button.class);
    startLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startForLoad();
      }
    });
    target.mTvInputMoneyError = Utils.findRequiredViewAsType(source, R.id.tv_input_money_error, "field 'mTvInputMoneyError'", TextView.class);
    target.mIconRead = Utils.findRequiredViewAsType(source, R.id.icon_read, "field 'mIconRead'", ImageView.class);
    // The read button calls readForLoad in the same way as the other action buttons: it is
    // debounced and passes no arguments.
    view = Utils.findRequiredView(source, R.id.btn_read_load, "field 'mBtnReadLoad' and method 'readForLoad'");
    target.mBtnReadLoad = Utils.castView(view, R.id.btn_read_load, "field 'mBtnReadLoad'", Button.class);
    readLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readForLoad();
      }
    });
    // successFinish runs from the finish button, which sits alongside the views held in
    // mLlSuccess.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'successFinish'");
    target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", Button.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.successFinish();
      }
    });
    target.mTvCardTypeFix = Utils.findRequiredViewAsType(source, R.id.tv_card_type_fix, "field 'mTvCardTypeFix'", TextView.class);
    target.mTvFixMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_fix_money_tip, "field 'mTvFixMoneyTip'", TextView.class);
    target.mWriteCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_write_card_balance, "field 'mWriteCardBalance'", TextView.class);
    // The recharge-all control is a TextView, not a Button, yet it is bound and debounced in the
    // same way.
    view = Utils.findRequiredView(source, R.id.tv_recharge_all, "field 'mTvRechargeAll' and method 'rechargeAll'");
    target.mTvRechargeAll = Utils.castView(view, R.id.tv_recharge_all, "field 'mTvRechargeAll'", TextView.class);
    rechargeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeAll();
      }
    });
    // No field is assigned here; the view is kept only in lackMoneyView for unbinding, and
    // onViewClicked gets the tapped view so it can tell this one apart from tv_lack_device.
    view = Utils.findRequiredView(source, R.id.tv_lack_money, "method 'onViewClicked'");
    lackMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This shares onViewClicked with tv_lack_money, so that method must handle both ids.
    view = Utils.findRequiredView(source, R.id.tv_lack_device, "method 'onViewClicked'");
    lackDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteCardActivity target = this.target;
    // Clearing target first means a repeated unbind fails here, before any listener is touched a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released; any use of these fields after
    // unbind gets null.
    target.mLlWriteCard = null;
    target.mRlReadCard = null;
    target.mLlSuccess = null;
    target.mTvLoadMoneyTip = null;
    target.mTvLoadMoneySuccess = null;
    target.mTvCardBalanceTip = null;
    target.mTvCardBalance = null;
    target.mTvCardNo = null;
    target.mTvCardVel = null;
    target.mTvUserBalance = null;
    target.mTvCardNoFix = null;
    target.mTvFixMoney = null;
    target.mLlFixCard = null;
    target.mTvFixMoneyBottom = null;
    target.mBtnFixLoad = null;
    target.mEtLoadMoney = null;
    target.mRlPre = null;
    target.mTvPreMoneyTip = null;
    target.mTvPreMoney = null;
    target.mIvSuccess = null;
    target.mTvLoadMoney = null;
    target.mBtnStartLoad = null;
    target.mTvInputMoneyError = null;
    target.mIconRead = null;
    target.mBtnReadLoad = null;
    target.mBtnFinish = null;
    target.mTvCardTypeFix = null;
    target.mTvFixMoneyTip = null;
    target.mWriteCardBalance = null;
    target.mTvRechargeAll = null;

    // Every kept view loses its listener, so none of the anonymous listeners still holds the
    // activity.
    fixLoadView.setOnClickListener(null);
    fixLoadView = null;
    startLoadView.setOnClickListener(null);
    startLoadView = null;
    readLoadView.setOnClickListener(null);
    readLoadView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    rechargeAllView.setOnClickListener(null);
    rechargeAllView = null;
    // The two "lack" views have no activity field, so their listeners can only be removed through
    // these kept references.
    lackMoneyView.setOnClickListener(null);
    lackMoneyView = null;
    lackDeviceView.setOnClickListener(null);
    lackDeviceView = null;
  }
}
