// Stand-in for BadgeView (q.rorbin:badgeview, not served on Maven Central): only the members this app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

/** Draws a number (hidden at 0; "99+" unless exact) over a target view's corner, through the target's overlay. */
public class QBadgeView extends View implements Badge {
    private View target;
    private int number, gravity = Gravity.END | Gravity.TOP;
    private boolean exact;
    private Drawable background;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable badge = new Drawable() {
        @Override public void draw(Canvas canvas) {
            if (number == 0 || target == null) return;
            String text = !exact && number > 99 ? "99+" : String.valueOf(number);
            int size = (int) (paint.getTextSize() * 1.6f), w = Math.max(size, (int) paint.measureText(text) + size / 2);
            Rect out = new Rect();
            Gravity.apply(gravity, w, size, new Rect(0, 0, target.getWidth(), target.getHeight()), out);
            if (background != null) { background.setBounds(out); background.draw(canvas); }
            canvas.drawText(text, out.exactCenterX(), out.exactCenterY() + paint.getTextSize() / 3, paint);
        }
        @Override public void setAlpha(int alpha) {}
        @Override public void setColorFilter(ColorFilter cf) {}
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    };

    public QBadgeView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    private Badge refresh() {
        if (target != null) { badge.setBounds(0, 0, target.getWidth(), target.getHeight()); target.invalidate(); }
        invalidate();
        return this;
    }

    @Override public Badge bindTarget(View view) {
        if (target != null) target.getOverlay().remove(badge);
        target = view;
        view.getOverlay().add(badge);
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> refresh());
        return refresh();
    }

    @Override public Badge setBadgeNumber(int n) { number = n; return refresh(); }
    @Override public int getBadgeNumber() { return number; }
    @Override public Badge setBadgeGravity(int g) { gravity = g; return refresh(); }
    @Override public Badge setBadgeTextSize(float size, boolean isSpValue) {
        paint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        return refresh();
    }
    @Override public Badge setBadgeBackground(Drawable d) { background = d; return refresh(); }
    @Override public Badge setExactMode(boolean isExact) { exact = isExact; return refresh(); }
}
