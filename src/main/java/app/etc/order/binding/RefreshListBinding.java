/*
 * Holds references for a list screen rooted in a LinearLayout, with a SmartRefreshLayout, a
 * RecyclerView, a ConstraintLayout content area, an action MaterialButton and a primary text view.
 * The constructor assigns each field from the argument of the same name, and getRoot returns the
 * LinearLayout.
 */
package app.etc.order.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A RecyclerView displays nothing until it is given a layout manager and an adapter. This class
   * sets neither, so the holder must do it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView textPrimary;

  /**
   * titleLabel, textPrimary and textSecondary are all AppCompatTextView, so only their position in
   * the call decides which view becomes textPrimary.
   */
  public RefreshListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView iconView,
      @NonNull MaterialButton actionButton, @NonNull AppCompatTextView titleLabel,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textPrimary, @NonNull AppCompatTextView textSecondary) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.textPrimary = textPrimary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
