/*
 * Holds a layout's root LinearLayout plus a title and a subtitle TextView, in final fields set by
 * the constructor. getRoot returns that root.
 */
package app.invoice.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * titleText and subtitleText are both TextView, so their order in this signature decides which
   * field gets which view.
   */
  public PhotoTextBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull
      TextView subtitleText, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
