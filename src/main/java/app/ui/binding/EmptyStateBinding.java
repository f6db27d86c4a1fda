/*
 * Typed holder for an empty-state layout rooted at a ConstraintLayout, exposing its text view;
 * getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView text;

  /**
   * The content FrameLayout is accepted but not stored, so only rootView and text remain reachable
   * afterward.
   */
  public EmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout content,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
