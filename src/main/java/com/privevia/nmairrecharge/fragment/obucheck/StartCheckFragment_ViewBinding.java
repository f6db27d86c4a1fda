/*
 * Binds the start-check fragment's check button to btnCheck and sends its clicks, debounced, to
 * the fragment's no-argument onClick; unbind clears the field and the listener and throws if it is
 * called twice.
 */
package com.privevia.nmairrecharge.fragment.obucheck;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class StartCheckFragment_ViewBinding implements Unbinder {
  private StartCheckFragment target;

  private View btnCheckView;

  @UiThread
  public StartCheckFragment_ViewBinding(final StartCheckFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onClick'");
    target.btnCheck = Utils.castView(view, R.id.btn_check, "field 'btnCheck'", Button.class);
    btnCheckView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has finished
    // handling the current one, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartCheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCheck = null;

    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
  }
}
