// Stand-in for Matisse (com.zhihu.android:matisse, not served on Maven Central): only the members this app calls.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
