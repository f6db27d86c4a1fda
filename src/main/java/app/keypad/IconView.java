package app.keypad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/** A chevron drawn in one colour: direction 0 points left, 1 right, 2 down. */
public final class IconView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int direction;

    public IconView(Context context, int color, int direction) {
        super(context);
        this.direction = direction;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        Path path = new Path();
        if (direction == 0) { path.moveTo(w * 0.7f, 0); path.lineTo(w * 0.3f, h / 2); path.lineTo(w * 0.7f, h); }
        else if (direction == 1) { path.moveTo(w * 0.3f, 0); path.lineTo(w * 0.7f, h / 2); path.lineTo(w * 0.3f, h); }
        else { path.moveTo(0, h * 0.3f); path.lineTo(w / 2, h * 0.7f); path.lineTo(w, h * 0.3f); }
        canvas.drawPath(path, paint);
    }
}
