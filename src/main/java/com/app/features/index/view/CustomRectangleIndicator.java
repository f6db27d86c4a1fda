/*
 * Draws a banner indicator as a row of rounded rectangles, with the current page wider and in the
 * selected colour. onMeasure and onDraw share the base indicator's config: onMeasure sizes the
 * view to the row, and onDraw lays the shapes out left to right. With at most one page, both
 * return right after the superclass call.
 */
package com.app.features.index.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

/**
 * @Description: 自定义banner指示器
 */

public class CustomRectangleIndicator extends BaseIndicator {
    public CustomRectangleIndicator(Context context) {
        this(context, null);
    }

    public CustomRectangleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRectangleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        float left = 0;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(config.getCurrentPosition() == i ? config.getSelectedColor() : config.getNormalColor());
            // Each rectangle takes either the selected or the normal width, and left then moves
            // past it plus the gap. For example, three pages with normal 10, selected 20, space 5
            // and current page 1 give rectangles at 0–10, 15–35 and 40–50.
            RectF rectF = new RectF(left, 0, left + (config.getCurrentPosition() == i ? config.getSelectedWidth() : config.getNormalWidth()), config.getHeight());
            left += (config.getCurrentPosition() == i ? config.getSelectedWidth() : config.getNormalWidth()) + config.getIndicatorSpace();
            canvas.drawRoundRect(rectF, config.getRadius(), config.getRadius(), mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // The width is count−1 normal widths, plus one selected width, plus count−1 gaps. The
        // example above gives 20+20+10 = 50, which matches the right edge of the last rectangle.
        int spaceTotal = config.getIndicatorSpace() * (count - 1);//总的间隙
        int normalTotal = config.getNormalWidth() * (count - 1);//未选中的总宽度
        setMeasuredDimension(normalTotal + config.getSelectedWidth() + spaceTotal, config.getHeight());
    }
}
