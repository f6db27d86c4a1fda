/*
 * Holds typed references to the views of an account-selection layout rooted at a LinearLayout.
 * bind looks up fifteen required children by resource id in a fixed order. It builds the binding
 * through the constructor only when every one is found. The first absent id ends the search and is
 * reported by its resource name in a NullPointerException. getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privevia.nmairrecharge.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AccountSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final AppCompatTextView nextBtn;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView searchBtn;

  @NonNull
  public final AppCompatEditText searchText;

  @NonNull
  public final AppCompatTextView selectedOrderInfo;

  @NonNull
  public final Group stateGroup;

  @NonNull
  public final AppCompatImageView stateImg;

  @NonNull
  public final AppCompatTextView stateText;

  @NonNull
  public final View whiteBg;

  /**
   * Receives the root plus every child bind found, in bind's lookup order, but keeps only the root
   * and eleven children as fields. bottomLayout, searchLayout, selectAccountTitle and stateText2
   * are not stored, so no field reaches them afterward.
   */
  public AccountSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull RecyclerView listView,
      @NonNull MaterialHeader materialHeader, @NonNull AppCompatTextView nextBtn,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatImageView searchBtn,
      @NonNull ConstraintLayout searchLayout, @NonNull AppCompatEditText searchText,
      @NonNull AppCompatTextView selectAccountTitle,
      @NonNull AppCompatTextView selectedOrderInfo, @NonNull Group stateGroup,
      @NonNull AppCompatImageView stateImg, @NonNull AppCompatTextView stateText,
      @NonNull AppCompatTextView stateText2, @NonNull View whiteBg) {
    this.rootView = rootView;
    this.listView = listView;
    this.materialHeader = materialHeader;
    this.nextBtn = nextBtn;
    this.refreshLayout = refreshLayout;
    this.searchBtn = searchBtn;
    this.searchText = searchText;
    this.selectedOrderInfo = selectedOrderInfo;
    this.stateGroup = stateGroup;
    this.stateImg = stateImg;
    this.stateText = stateText;
    this.whiteBg = whiteBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout because it is cast when the result is built. A root of another
   * type throws ClassCastException, and only after all lookups succeed.
   */
  @NonNull
  public static AccountSelectBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    // Each step sets id before searching and breaks out on null. For example, if list_view is
    // absent, id remains R.id.list_view and every later lookup is skipped.
    missingId: {
      id = R.id.bottom_layout;
      // findViewById searches rootView and its descendants. A view with the right id but a
      // different class fails this cast with ClassCastException rather than the missing-view
      // message.
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = (RecyclerView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.material_header;
      MaterialHeader materialHeader = (MaterialHeader) rootView.findViewById(id);
      if (materialHeader == null) {
        break missingId;
      }

      id = R.id.next_btn;
      AppCompatTextView nextBtn = (AppCompatTextView) rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_btn;
      AppCompatImageView searchBtn = (AppCompatImageView) rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = (ConstraintLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_text;
      AppCompatEditText searchText = (AppCompatEditText) rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.select_account_title;
      AppCompatTextView selectAccountTitle = (AppCompatTextView) rootView.findViewById(id);
      if (selectAccountTitle == null) {
        break missingId;
      }

      id = R.id.selected_order_info;
      AppCompatTextView selectedOrderInfo = (AppCompatTextView) rootView.findViewById(id);
      if (selectedOrderInfo == null) {
        break missingId;
      }

      id = R.id.state_group;
      Group stateGroup = (Group) rootView.findViewById(id);
      if (stateGroup == null) {
        break missingId;
      }

      id = R.id.state_img;
      AppCompatImageView stateImg = (AppCompatImageView) rootView.findViewById(id);
      if (stateImg == null) {
        break missingId;
      }

      id = R.id.state_text;
      AppCompatTextView stateText = (AppCompatTextView) rootView.findViewById(id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.state_text_2;
      AppCompatTextView stateText2 = (AppCompatTextView) rootView.findViewById(id);
      if (stateText2 == null) {
        break missingId;
      }

      id = R.id.white_bg;
      // No cast is needed here because whiteBg is exposed as a plain View.
      View whiteBg = rootView.findViewById(id);
      if (whiteBg == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The arguments follow the constructor's
      // parameter order exactly.
      return new AccountSelectBinding((LinearLayout) rootView, bottomLayout, listView,
          materialHeader, nextBtn, refreshLayout, searchBtn, searchLayout, searchText,
          selectAccountTitle, selectedOrderInfo, stateGroup, stateImg, stateText, stateText2,
          whiteBg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, and it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
