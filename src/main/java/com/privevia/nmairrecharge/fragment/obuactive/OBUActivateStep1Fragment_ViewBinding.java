/*
 * Connects the step-one fragment to its inflated layout. The constructor looks up the
 * start-connect view, stores it in the fragment's button field and routes its clicks to
 * onViewClicked. unbind reverses both steps.
 */
package com.privevia.nmairrecharge.fragment.obuactive;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class OBUActivateStep1Fragment_ViewBinding implements Unbinder {
  private OBUActivateStep1Fragment target;

  private View viewBtnStartConnect;

  @UiThread
  public OBUActivateStep1Fragment_ViewBinding(final OBUActivateStep1Fragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks this id. The description string only names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_start_connect, "field 'mBtnStartConnect' and method 'onViewClicked'");
    target.mBtnStartConnect = Utils.castView(view, R.id.btn_start_connect, "field 'mBtnStartConnect'", Button.class);
    viewBtnStartConnect = view;
    // A debouncing listener ignores a burst of rapid clicks, so activation is not started twice by
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OBUActivateStep1Fragment target = this.target;
    // The target is read and cleared before anything else, so a second unbind fails fast instead
    // of touching views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnStartConnect = null;

    viewBtnStartConnect.setOnClickListener(null);
    viewBtnStartConnect = null;
  }
}
