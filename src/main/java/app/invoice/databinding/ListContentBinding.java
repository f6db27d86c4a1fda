/*
 * Keeps a content layout's root LinearLayout, its ConstraintLayout and a RecyclerView in final
 * fields, set once by the constructor. getRoot exposes the root as a View.
 */
package app.invoice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView listView;

  /**
   * Arguments are root, list, an image, the content layout and then a text view. Callers must
   * match these positions, because only position decides which field receives which view.
   */
  public ListContentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView,
      @NonNull ImageView emptyPic, @NonNull ConstraintLayout contentLayout, @NonNull TextView
      empty) {
    this.rootView = rootView;
    this.listView = listView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
