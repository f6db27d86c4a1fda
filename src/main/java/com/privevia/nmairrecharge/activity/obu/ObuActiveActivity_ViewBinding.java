/*
 * Binds the activity's step labels, progress bars and step container to views found by ID, and
 * clears them again on unbind. Each lookup requires the view to exist with the stated type, so a
 * layout without one of these IDs fails at bind time.
 */
package com.privevia.nmairrecharge.activity.obu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class ObuActiveActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; null once unbind has run.
     */
    private ObuActiveActivity activity;

    @UiThread
    public ObuActiveActivity_ViewBinding(ObuActiveActivity activity, View view) {
        this.activity = activity;
        // The quoted field name is only used in the error raised if the view is missing or of
        // another type.
        activity.mViewProgressLeft = Utils.findRequiredViewAsType(view, R.id.view_progress_left, "field 'mViewProgressLeft'", TextView.class);
        activity.mViewProgressRight = Utils.findRequiredViewAsType(view, R.id.view_progress_right, "field 'mViewProgressRight'", TextView.class);
        activity.mTvObuActivateStep1 = Utils.findRequiredViewAsType(view, R.id.tv_obu_activate_step1, "field 'mTvObuActivateStep1'", TextView.class);
        activity.mTvObuActivateStep2 = Utils.findRequiredViewAsType(view, R.id.tv_obu_activate_step2, "field 'mTvObuActivateStep2'", TextView.class);
        activity.mTvObuActivateStep3 = Utils.findRequiredViewAsType(view, R.id.tv_obu_activate_step3, "field 'mTvObuActivateStep3'", TextView.class);
        activity.mTvObuActivateStep4 = Utils.findRequiredViewAsType(view, R.id.tv_obu_activate_step4, "field 'mTvObuActivateStep4'", TextView.class);
        activity.mFlObuActivateStep = Utils.findRequiredViewAsType(view, R.id.fl_obu_activate_step, "field 'mFlObuActivateStep'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ObuActiveActivity activity = this.activity;
        // A second unbind throws instead of silently doing nothing.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        // The reference is cleared before the fields so the binding is marked as released before
        // the view references are dropped.
        this.activity = null;
        activity.mViewProgressLeft = null;
        activity.mViewProgressRight = null;
        activity.mTvObuActivateStep1 = null;
        activity.mTvObuActivateStep2 = null;
        activity.mTvObuActivateStep3 = null;
        activity.mTvObuActivateStep4 = null;
        activity.mFlObuActivateStep = null;
    }
}
