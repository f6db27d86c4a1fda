/*
 * Collects the views of a list screen with an input field: a header ConstraintLayout, an edit
 * text, an action Button, a RecyclerView, a SwipeRefreshLayout, and an empty state made of an
 * image, a text and a Group. Everything is set once in the constructor into final fields, and
 * getRoot gives back the root LinearLayout.
 */
package app.invoice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class InputListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatEditText inputText;

  /**
   * A ConstraintLayout Group applies a visibility change to every view it references. Toggling it
   * shows or hides those referenced views together rather than one by one.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Callers must follow this positional order, which differs from the field declarations: the
   * header layout comes third and the edit text comes last. contentLayout and headerLayout are
   * both ConstraintLayout, so swapping them compiles without any error.
   */
  public InputListBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull ConstraintLayout headerLayout, @NonNull AppCompatTextView titleText, @NonNull
      RecyclerView listView, @NonNull ConstraintLayout contentLayout, @NonNull SwipeRefreshLayout
      refreshLayout, @NonNull Group emptyGroup, @NonNull AppCompatImageView emptyImage, @NonNull
      AppCompatTextView emptyText, @NonNull AppCompatEditText inputText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.listView = listView;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.emptyGroup = emptyGroup;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
