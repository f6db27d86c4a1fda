// Stand-in for q.rorbin:badgeview (BadgeView): not served on Maven Central; only the members this app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A small counter drawn over the top corner of a target view; hidden while the number is 0. */
public class QBadgeView extends View implements Badge {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeNumber;
    private int gravity = Gravity.END | Gravity.TOP;
    private boolean exact;
    private Drawable background;
    private View target;

    public QBadgeView(Context context) {
        super(context);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public Badge bindTarget(View targetView) {
        target = targetView;
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent != null && getParent() == null) {
            // The badge sits in a frame over the target, at the target's place in its parent.
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams lp = targetView.getLayoutParams();
            parent.removeView(targetView);
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(targetView, new FrameLayout.LayoutParams(lp.width, lp.height));
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, lp);
        }
        return this;
    }

    public Badge setBadgeGravity(int gravity) { this.gravity = gravity; invalidate(); return this; }

    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? size * getResources().getDisplayMetrics().scaledDensity : size);
        invalidate();
        return this;
    }

    public Badge setBadgeBackground(Drawable drawable) { background = drawable; invalidate(); return this; }

    public Badge setExactMode(boolean isExact) { exact = isExact; invalidate(); return this; }

    @Override
    public Badge setBadgeNumber(int badgeNum) { badgeNumber = badgeNum; invalidate(); return this; }

    @Override
    public int getBadgeNumber() { return badgeNumber; }

    public String getBadgeText() {
        if (badgeNumber <= 0) return "";
        return (!exact && badgeNumber > 99) ? "99+" : String.valueOf(badgeNumber);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getBadgeText();
        if (text.isEmpty()) return;
        float size = textPaint.getTextSize() * 1.6f;
        float left = (gravity & Gravity.START) == Gravity.START && (gravity & Gravity.END) != Gravity.END ? 0 : getWidth() - size;
        float top = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM ? getHeight() - size : 0;
        if (background != null) {
            background.setBounds((int) left, (int) top, (int) (left + size), (int) (top + size));
            background.draw(canvas);
        }
        canvas.drawText(text, left + size / 2, top + size / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
