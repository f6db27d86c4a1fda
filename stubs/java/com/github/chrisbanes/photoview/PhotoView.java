// Stand-in for PhotoView (com.github.chrisbanes, not served on Maven Central): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that fits the picture; a double tap toggles a 2x zoom. */
public class PhotoView extends AppCompatImageView {
    private boolean zoomed;

    public PhotoView(Context context) { this(context, null); }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        android.view.GestureDetector detector = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDown(android.view.MotionEvent e) { return true; }
            @Override public boolean onDoubleTap(android.view.MotionEvent e) {
                zoomed = !zoomed;
                setScaleX(zoomed ? 2f : 1f);
                setScaleY(zoomed ? 2f : 1f);
                return true;
            }
        });
        setOnTouchListener((v, e) -> detector.onTouchEvent(e));
    }
}
