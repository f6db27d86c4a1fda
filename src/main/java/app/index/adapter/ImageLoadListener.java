/*
 * Glide request listener for images in the traffic information adapter. Both callbacks return
 * false, which tells Glide the event was not handled. Glide therefore still puts the loaded image,
 * or its error drawable, into the target.
 */
package app.index.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 高速信息 adapter: 图片加载 listener
 */
public class ImageLoadListener implements RequestListener {

    public ImageLoadListener(TrafficInfoAdapter adapter){

    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable)resource;
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false leaves failure handling, including any error placeholder, to the request
        // itself.
        return false;
    }
}
