/*
 * A Glide listener attached to each traffic detail image request. Both callbacks return false,
 * which lets Glide carry on as normal. The loaded drawable is set into the ImageView, and on
 * failure the request's error drawable is shown.
 */
package app.index.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener2 implements RequestListener {
  public ImageLoadListener2(TrafficDetailAdapter trafficDetailAdapter) {
  }

  @Override
  public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
    Drawable drawable = (Drawable) resource;
    return false;
  }

  @Override
  public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target target, boolean isFirstResource) {
    return false;
  }
}
