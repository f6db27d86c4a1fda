/*
 * Wires the four guide cards of UserRequestKnowActivity. The constructor finds each required view
 * in source, casts it into the activity's matching field, keeps its own reference to the view, and
 * attaches a debouncing listener that forwards clicks to target.onClick. unbind reverses this by
 * nulling the activity fields, removing each listener and dropping the stored views. Because
 * target is cleared first, unbind can succeed only once.
 */
package com.privevia.nmairrecharge.activity.index;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.privevia.nmairrecharge.R;

public class UserRequestKnowActivity_ViewBinding implements Unbinder {
  private UserRequestKnowActivity target;

  private View cardAppGuideView;
  private View cardAppSmaillGuideView;
  private View cardEtcGuideView;
  private View cardSmaillEtcGuideView;

  @UiThread
  public UserRequestKnowActivity_ViewBinding(UserRequestKnowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks this ID. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.card_app_guide, "field 'cardAppGuide' and method 'onClick'");
    target.cardAppGuide = Utils.castView(view, R.id.card_app_guide, "field 'cardAppGuide'", CircularRevealCardView.class);
    // Held separately so unbind can remove the listener after the activity's field has been
    // nulled.
    cardAppGuideView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap opens a page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_app_smaill_guide, "field 'cardAppSmaillGuide' and method 'onClick'");
    target.cardAppSmaillGuide = Utils.castView(view, R.id.card_app_smaill_guide, "field 'cardAppSmaillGuide'", CircularRevealCardView.class);
    cardAppSmaillGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_etc_guide, "field 'cardEtcGuide' and method 'onClick'");
    target.cardEtcGuide = Utils.castView(view, R.id.card_etc_guide, "field 'cardEtcGuide'", CircularRevealCardView.class);
    cardEtcGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_smaill_etc_guide, "field 'cardSmaillEtcGuide' and method 'onClick'");
    target.cardSmaillEtcGuide = Utils.castView(view, R.id.card_smaill_etc_guide, "field 'cardSmaillEtcGuide'", CircularRevealCardView.class);
    cardSmaillEtcGuideView = view;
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
    UserRequestKnowActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardAppGuide = null;
    target.cardAppSmaillGuide = null;
    target.cardEtcGuide = null;
    target.cardSmaillEtcGuide = null;

    // Removing the listeners drops each view's path back to the activity through target.onClick.
    cardAppGuideView.setOnClickListener(null);
    cardAppGuideView = null;
    cardAppSmaillGuideView.setOnClickListener(null);
    cardAppSmaillGuideView = null;
    cardEtcGuideView.setOnClickListener(null);
    cardEtcGuideView = null;
    cardSmaillEtcGuideView.setOnClickListener(null);
    cardSmaillEtcGuideView = null;
  }
}
