/*
 * Connects ReadCardBindActivity's annotated fields and click handlers to the views under a given
 * root. The constructor looks up each required view, casts it to the field's type and attaches a
 * debouncing listener to the three clickable ones, keeping their references so unbind can detach
 * them. unbind clears every field and listener and may run only once.
 */
package com.privevia.nmairrecharge.activity.card;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class ReadCardBindActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, where a null value means the binding was already released.
     */
    private ReadCardBindActivity target;

    /**
     * These view references are kept only so unbind can remove their click listeners.
     */
    private View btnConfirmView;
    private View tvReadView;
    private View btnReadCardView;

    @UiThread
    public ReadCardBindActivity_ViewBinding(ReadCardBindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
        target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        target.mTvVel = Utils.findRequiredViewAsType(source, R.id.tv_vel, "field 'mTvVel'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        btnConfirmView = view;
        // The debouncing listener ignores a further click until the current one has been handled,
        // so a double tap cannot start two flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlConfirmBind = Utils.findRequiredViewAsType(source, R.id.ll_confirm_bind, "field 'mLlConfirmBind'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_read, "field 'mTvRead' and method 'onViewClicked'");
        target.mTvRead = Utils.castView(view, R.id.tv_read, "field 'mTvRead'", TextView.class);
        tvReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The agreement link maps to the no-argument overload, while the two buttons map
                // to onViewClicked(View).
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_read_card, "field 'mBtnReadCard' and method 'onViewClicked'");
        target.mBtnReadCard = Utils.castView(view, R.id.btn_read_card, "field 'mBtnReadCard'", Button.class);
        btnReadCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
        target.mLlReadCard = Utils.findRequiredViewAsType(source, R.id.ll_read_card, "field 'mLlReadCard'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadCardBindActivity target = this.target;
        // A second call throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCardNum = null;
        target.mTvCardType = null;
        target.mTvBalance = null;
        target.mTvVel = null;
        target.mTvTime = null;
        target.mBtnConfirm = null;
        target.mLlConfirmBind = null;
        target.mTvRead = null;
        target.mBtnReadCard = null;
        target.mCbAgree = null;
        target.mLlReadCard = null;

        // Listeners are removed so the views no longer reach the activity.
        btnConfirmView.setOnClickListener((View.OnClickListener) null);
        btnConfirmView = null;
        tvReadView.setOnClickListener((View.OnClickListener) null);
        tvReadView = null;
        btnReadCardView.setOnClickListener((View.OnClickListener) null);
        btnReadCardView = null;
    }
}
