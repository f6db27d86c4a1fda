/*
 * Attaches debouncing click listeners on both choice layouts to
 * SelectCardBindModeActivity.onClick, and unbind removes them; no fields of the activity are
 * assigned. A second unbind throws.
 */
package com.privevia.nmairrecharge.activity.card;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class SelectCardBindModeActivity_ViewBinding implements Unbinder {
    private SelectCardBindModeActivity target;

    private View readCardLayoutView;
    private View inputVehicleLayoutView;

    @UiThread
    public SelectCardBindModeActivity_ViewBinding(SelectCardBindModeActivity target, View source) {
        this.target = target;

        View view;
        // Both layouts route to the same onClick, which branches on the view id.
        view = Utils.findRequiredView(source, R.id.cl_read_card_layout, "method 'onClick'");
        readCardLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_input_vehicle_info_layout, "method 'onClick'");
        inputVehicleLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCardBindModeActivity target = this.target;
        // A second call throws because target is nulled here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching the listeners drops their references to the activity.
        readCardLayoutView.setOnClickListener((View.OnClickListener) null);
        readCardLayoutView = null;
        inputVehicleLayoutView.setOnClickListener((View.OnClickListener) null);
        inputVehicleLayoutView = null;
    }
}
