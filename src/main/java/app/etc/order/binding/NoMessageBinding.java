/*
 * Binds a screen whose ConstraintLayout root holds a SmartRefreshLayout and a RecyclerView, an
 * order-type button with its icon and title, and an empty-state block with a message. The static
 * bind method is the entry point: it takes an already inflated root view and finds each child by
 * resource id. It then either hands all of them to the constructor or fails at the first one it
 * cannot find. The resulting object only exposes references, and getRoot gives back the root
 * passed to bind.
 */
package app.etc.order.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.privevia.nmairrecharge.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class NoMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoMessage;

  @NonNull
  public final MaterialButton orderType;

  @NonNull
  public final AppCompatImageView orderTypeIcon;

  @NonNull
  public final AppCompatTextView orderTypeTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlView;

  @NonNull
  public final AppCompatTextView tvNoMessage;

  public NoMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoMessage, @NonNull AppCompatImageView ivNoMessage,
      @NonNull MaterialButton orderType, @NonNull AppCompatImageView orderTypeIcon,
      @NonNull AppCompatTextView orderTypeTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlView, @NonNull AppCompatTextView tvNoMessage,
      @NonNull AppCompatTextView tvNoMessage2) {
    this.rootView = rootView;
    this.clNoMessage = clNoMessage;
    this.orderType = orderType;
    this.orderTypeIcon = orderTypeIcon;
    this.orderTypeTitle = orderTypeTitle;
    this.refreshLayout = refreshLayout;
    this.rlView = rlView;
    this.tvNoMessage = tvNoMessage;
  }

  /**
   * rootView must itself be this layout's top ConstraintLayout, because it is cast directly when
   * the result is built. Any other view type throws ClassCastException, and only after every
   * lookup has succeeded.
   */
  @NonNull
  public static NoMessageBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the return with break. This leaves id
    // holding the lookup that just failed, so the code after the block can report which view is
    // missing.
    missingId: {
      // Lookups run in a fixed order, and that order decides which view is reported when several
      // are absent. For example, if both iv_no_message and rl_view are missing, the error names
      // iv_no_message because it is checked first.
      id = R.id.cl_no_message;
      ConstraintLayout clNoMessage = rootView.findViewById(id);
      if (clNoMessage == null) {
        break missingId;
      }

      id = R.id.iv_no_message;
      AppCompatImageView ivNoMessage = rootView.findViewById(id);
      if (ivNoMessage == null) {
        break missingId;
      }

      id = R.id.order_type;
      MaterialButton orderType = rootView.findViewById(id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.order_type_icon;
      AppCompatImageView orderTypeIcon = rootView.findViewById(id);
      if (orderTypeIcon == null) {
        break missingId;
      }

      id = R.id.order_type_title;
      AppCompatTextView orderTypeTitle = rootView.findViewById(id);
      if (orderTypeTitle == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, not only its direct children, so
      // nested views such as the list are found wherever they sit.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_view;
      RecyclerView rlView = rootView.findViewById(id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.tv_no_message;
      AppCompatTextView tvNoMessage = rootView.findViewById(id);
      if (tvNoMessage == null) {
        break missingId;
      }

      id = R.id.tv_no_message_2;
      AppCompatTextView tvNoMessage2 = rootView.findViewById(id);
      if (tvNoMessage2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new NoMessageBinding((ConstraintLayout) rootView, clNoMessage, ivNoMessage, orderType,
          orderTypeIcon, orderTypeTitle, refreshLayout, rlView, tvNoMessage, tvNoMessage2);
    }
    // getResourceName turns the integer id into its full package:type/entry name. For example, a
    // missing list gives a message ending in id/rl_view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view ends the bind with this exception, so no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
