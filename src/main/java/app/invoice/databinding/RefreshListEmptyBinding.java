/*
 * Holds the same views as RefreshListBinding, field for field and in the same constructor order: a
 * root LinearLayout, a submit button, top and content ConstraintLayouts, a RecyclerView, a
 * SwipeRefreshLayout, an action text, and an empty state of image, text and Group. Because it is a
 * separate type, it cannot be passed where a RefreshListBinding is expected.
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

public final class RefreshListEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Setting this Group's visibility applies the same visibility to every view it references, so
   * the empty state changes as one unit.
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
   * Arguments are strictly positional. The two ConstraintLayout parameters and the
   * AppCompatTextView ones can be swapped without a compile error, which leaves fields pointing at
   * the wrong views.
   */
  public RefreshListEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton submitButton, @NonNull ConstraintLayout topLayout, @NonNull
      AppCompatTextView titleText, @NonNull RecyclerView recyclerView, @NonNull
      ConstraintLayout contentLayout, @NonNull SwipeRefreshLayout refreshLayout, @NonNull
      Group emptyGroup, @NonNull AppCompatImageView emptyImage, @NonNull AppCompatTextView
      emptyText, @NonNull AppCompatTextView actionText) {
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
