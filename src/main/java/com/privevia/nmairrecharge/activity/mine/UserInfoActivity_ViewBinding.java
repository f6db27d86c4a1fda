/*
 * Binds UserInfoActivity's annotated fields and click handlers to views found under the given
 * source view. The constructor looks up each required view, casts it to the field's type and, for
 * four of them, attaches a DebouncingOnClickListener that forwards to setUserOperation or
 * shareLog. unbind undoes all of this and may run only once.
 */
package com.privevia.nmairrecharge.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.view.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View viewUserInfo;

  private View viewChangeUserPwd;

  private View viewSignOutAccount;

  private View viewShareLog;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.fl_user_info, "field 'rlUserInfo' and method 'setUserOperation'");
    target.rlUserInfo = Utils.castView(view, R.id.fl_user_info, "field 'rlUserInfo'", FrameLayout.class);
    viewUserInfo = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot open the popup or start
    // an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUserOperation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_user_pwd, "field 'rlChangeUserPwd' and method 'setUserOperation'");
    target.rlChangeUserPwd = Utils.castView(view, R.id.rl_change_user_pwd, "field 'rlChangeUserPwd'", RelativeLayout.class);
    viewChangeUserPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUserOperation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_out_account, "field 'rlSignOutAccount' and method 'setUserOperation'");
    target.rlSignOutAccount = Utils.castView(view, R.id.rl_sign_out_account, "field 'rlSignOutAccount'", RelativeLayout.class);
    viewSignOutAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUserOperation(p0);
      }
    });
    // These two views have no click handler, so they are assigned directly and not kept for
    // unbinding.
    target.tvUserAccountTel = Utils.findRequiredViewAsType(source, R.id.tv_user_account_tel, "field 'tvUserAccountTel'", TextView.class);
    target.ivCircleImage = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivCircleImage'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_share_log, "field 'btnShareLog' and method 'shareLog'");
    target.btnShareLog = Utils.castView(view, R.id.btn_share_log, "field 'btnShareLog'", Button.class);
    viewShareLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUserInfo = null;
    target.rlChangeUserPwd = null;
    target.rlSignOutAccount = null;
    target.tvUserAccountTel = null;
    target.ivCircleImage = null;
    target.btnShareLog = null;

    // Detaching the listeners drops their references to the activity.
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewChangeUserPwd.setOnClickListener(null);
    viewChangeUserPwd = null;
    viewSignOutAccount.setOnClickListener(null);
    viewSignOutAccount = null;
    viewShareLog.setOnClickListener(null);
    viewShareLog = null;
  }
}
