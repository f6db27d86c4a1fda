/*
 * Holds a list screen built on SmartRefreshLayout, all set once in the constructor. Its views are
 * a RecyclerView, the layout's MaterialHeader, an empty state of image, text and Group, and title,
 * subtitle and footer text views. getRoot returns the root LinearLayout.
 */
package app.invoice.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SmartRefreshBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Kept as its own field, so callers can reach the refresh header directly instead of looking it
   * up through refreshLayout.
   */
  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The order is list, header, refresh layout, empty group, image, empty text, then title,
   * subtitle and footer. The last three are all TextView, so position alone decides which field
   * gets which view.
   */
  public SmartRefreshBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView,
      @NonNull MaterialHeader header, @NonNull SmartRefreshLayout refreshLayout, @NonNull
      Group emptyGroup, @NonNull AppCompatImageView emptyImage, @NonNull AppCompatTextView
      emptyText, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView
      footerText) {
    this.rootView = rootView;
    this.listView = listView;
    this.header = header;
    this.refreshLayout = refreshLayout;
    this.emptyGroup = emptyGroup;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
