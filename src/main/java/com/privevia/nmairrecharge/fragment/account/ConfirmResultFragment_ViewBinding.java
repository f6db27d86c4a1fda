/*
 * Binds ConfirmResultFragment's views and submit click. The constructor looks up the image, hint
 * and button in the inflated layout and writes them into the fragment's fields, and unbind
 * reverses every step.
 */
package com.privevia.nmairrecharge.fragment.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class ConfirmResultFragment_ViewBinding implements Unbinder {
    private ConfirmResultFragment target;

    private View submitView;

    @UiThread
    public ConfirmResultFragment_ViewBinding(final ConfirmResultFragment target, View source) {
        this.target = target;

        View view;
        target.iv_confirm_image = Utils.findRequiredViewAsType(source, R.id.iv_confirm_image, "field 'iv_confirm_image'", ImageView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        // The button is kept as submitView so unbind can detach its listener; each required lookup
        // throws if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onButtonPressed'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        submitView = view;
        // The debouncing listener forwards clicks to onButtonPressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmResultFragment target = this.target;
        // Clearing target first makes a second unbind call throw instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_confirm_image = null;
        target.tv_hint = null;
        target.btn_submit = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
