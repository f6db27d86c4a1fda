/*
 * Groups the views of a refreshable list screen: a top ConstraintLayout, a RecyclerView, a
 * SwipeRefreshLayout, a submit MaterialButton, an action text, and an empty state of image, text
 * and Group. The constructor stores them once in final fields, and getRoot returns the root
 * LinearLayout.
 */
package app.invoice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * As a ConstraintLayout Group, it changes the visibility of every view it references in one
   * call.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * Unlike the field order, the submit button comes second and topLayout third. topLayout and
   * contentLayout are both ConstraintLayout and several text parameters are AppCompatTextView, so
   * a positional mix-up still compiles.
   */
  public RefreshListBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton submitButton,
      @NonNull ConstraintLayout topLayout, @NonNull AppCompatTextView titleText, @NonNull
      RecyclerView recyclerView, @NonNull ConstraintLayout contentLayout, @NonNull
      SwipeRefreshLayout refreshLayout, @NonNull Group emptyGroup, @NonNull AppCompatImageView
      emptyImage, @NonNull AppCompatTextView emptyText, @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.topLayout = topLayout;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.emptyGroup = emptyGroup;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
