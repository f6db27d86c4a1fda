package app.index.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Added to each detail row's image request. Both callbacks only return false, and the adapter
 * argument is not kept.
 */
public class ImageLoadListener2 implements b.j.a.p.d {
  public ImageLoadListener2(TrafficDetailAdapter trafficDetailAdapter) {
  }

  @Override
  public boolean b(Object resource, Object model, b.j.a.p.h.h target, b.j.a.l.a dataSource, boolean isFirstResource) {
    Drawable drawable = (Drawable) resource;
    return false;
  }

  @Override
  public boolean a(@Nullable b.j.a.l.u.r exception, Object model, b.j.a.p.h.h target, boolean isFirstResource) {
    return false;
  }
}
