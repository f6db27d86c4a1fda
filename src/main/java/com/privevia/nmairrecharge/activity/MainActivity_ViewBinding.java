/*
 * Connects MainActivity's ButterKnife fields and click handler to its layout. The constructor
 * finds the container and the four tab radio buttons in the source view, stores them in the
 * activity's fields and gives each button a debouncing listener that forwards to onViewClicked. It
 * keeps its own references to the buttons so that unbind can detach the listeners and clear the
 * fields. unbind may run only once.
 */
package com.privevia.nmairrecharge.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View indexView;
  private View foundView;
  private View shopView;
  private View mineView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or the view has the wrong type, so a
    // layout change shows up at bind time.
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_index, "field 'mRbIndex' and method 'onViewClicked'");
    target.mRbIndex = Utils.castView(view, R.id.rb_index, "field 'mRbIndex'", RadioButton.class);
    indexView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap leads to at most one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_found, "field 'mRbFound' and method 'onViewClicked'");
    target.mRbFound = Utils.castView(view, R.id.rb_found, "field 'mRbFound'", RadioButton.class);
    foundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_shop, "field 'mRbShop' and method 'onViewClicked'");
    target.mRbShop = Utils.castView(view, R.id.rb_shop, "field 'mRbShop'", RadioButton.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mine, "field 'mRbMine' and method 'onViewClicked'");
    target.mRbMine = Utils.castView(view, R.id.rb_mine, "field 'mRbMine'", RadioButton.class);
    mineView = view;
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
    MainActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContent = null;
    target.mRbIndex = null;
    target.mRbFound = null;
    target.mRbShop = null;
    target.mRbMine = null;

    // Detaching each listener drops the anonymous class's reference to the activity.
    indexView.setOnClickListener(null);
    indexView = null;
    foundView.setOnClickListener(null);
    foundView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
