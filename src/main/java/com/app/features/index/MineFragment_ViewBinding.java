/*
 * Connects MineFragment's bound fields and click handlers to its inflated layout and undoes this
 * on unbind. The constructor looks each view up by id, assigns it to the fragment field and, for
 * clickable rows, installs a debouncing listener. That listener forwards to onImageViewClicked for
 * the settings row and to onLinearLayoutViewClicked for the other seven. The clickable views are
 * kept in fields of this class so that unbind, after nulling the fragment's fields, can remove
 * their listeners. ButterKnife.bind in MineFragment.onCreateView constructs it, and onDestroyView
 * calls unbind once.
 */
package com.app.features.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.view.CircleImageView;
import com.app.features.base.view.SwitchButton;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null and treats a null value as
     * already cleared.
     */
    private MineFragment target;

    /**
     * These eight views are kept only to detach their listeners in unbind; the phone-change and
     * question rows have no fragment field, so these are their only references here.
     */
    private View viewSetting;
    private View viewMTCard;
    private View viewMessNotifi;
    private View viewChangeAccountInfo;
    private View viewFeedback;
    private View viewSoftInfo;
    private View viewChangePhoneNum;
    private View viewQuestion;

    /**
     * Must run on the UI thread after inflation, since it reads and modifies views of the layout.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused for each clickable view in turn before it is stored in its own field.
        View view;
        // Throws if rl_top is missing from the layout or is not a RelativeLayout; the description
        // string names the field in that error.
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
        target.mllTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mllTop'", LinearLayout.class);
        // The description names both the field and the click method because this one view serves
        // both bindings.
        view = Utils.findRequiredView(source, R.id.rl_setting, "field 'mSetting' and method 'onImageViewClicked'");
        target.mSetting = Utils.castView(view, R.id.rl_setting, "field 'mSetting'", RelativeLayout.class);
        viewSetting = view;
        // ButterKnife's debouncing listener drops rapid repeated clicks, so one tap opens one
        // screen. The anonymous class holds the final target, which is why unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onImageViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mongolia_traffic_card, "field 'mMTCard' and method 'onLinearLayoutViewClicked'");
        target.mMTCard = Utils.castView(view, R.id.ll_mongolia_traffic_card, "field 'mMTCard'", LinearLayout.class);
        viewMTCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLinearLayoutViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mess_notification, "field 'mMessNotifi' and method 'onLinearLayoutViewClicked'");
        target.mMessNotifi = Utils.castView(view, R.id.ll_mess_notification, "field 'mMessNotifi'", LinearLayout.class);
        viewMessNotifi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLinearLayoutViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_account_info, "field 'mChangeAccountInfo' and method 'onLinearLayoutViewClicked'");
        target.mChangeAccountInfo = Utils.castView(view, R.id.ll_change_account_info, "field 'mChangeAccountInfo'", LinearLayout.class);
        viewChangeAccountInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLinearLayoutViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'mFeedback' and method 'onLinearLayoutViewClicked'");
        target.mFeedback = Utils.castView(view, R.id.ll_feedback, "field 'mFeedback'", LinearLayout.class);
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLinearLayoutViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_software_info, "field 'mSoftInfo' and method 'onLinearLayoutViewClicked'");
        target.mSoftInfo = Utils.castView(view, R.id.ll_software_info, "field 'mSoftInfo'", LinearLayout.class);
        viewSoftInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLinearLayoutViewClicked(clicked);
            }
        });
        // Non-clickable fields are looked up and cast in one call.
        target.tvAccountTel = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccountTel'", TextView.class);
        target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'ivUserLogo'", CircleImageView.class);
        target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
        // Only the click handler is bound for this row; MineFragment has no field for it.
        view = Utils.findRequiredView(source, R.id.ll_change_phone_num, "method 'onLinearLayoutViewClicked'");
        viewChangePhoneNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLinearLayoutViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source,R.id.ll_question,"method 'onLinearLayoutViewClicked'");
        viewQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLinearLayoutViewClicked(clicked);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind throws here, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the check above catches any later call.
        this.target = null;

        // From here on, the fragment's bound fields are null.
        target.mRlTop = null;
        target.mllTop = null;
        target.mSetting = null;
        target.mMTCard = null;
        target.mMessNotifi = null;
        target.mChangeAccountInfo = null;
        target.mFeedback = null;
        target.mSoftInfo = null;
        target.tvAccountTel = null;
        target.ivUserLogo = null;
        target.mSwitchButton = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // listeners' reference to target.
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewMTCard.setOnClickListener(null);
        viewMTCard = null;
        viewMessNotifi.setOnClickListener(null);
        viewMessNotifi = null;
        viewChangeAccountInfo.setOnClickListener(null);
        viewChangeAccountInfo = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewSoftInfo.setOnClickListener(null);
        viewSoftInfo = null;
        viewChangePhoneNum.setOnClickListener(null);
        viewChangePhoneNum = null;
        viewQuestion.setOnClickListener(null);
        viewQuestion = null;
    }
}
