/*
 * A GridView measured at full content height that draws divider lines in one color between its
 * cells after the children are drawn. The column count comes from the first child's width. Each
 * divider is a pair of adjacent 1px lines drawn with two paints set up the same way.
 */
package com.app.features.classify.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With no children there is nothing to divide and no cell width to derive columns from.
        if (getChildAt(0) == null)
            return;
        View localView1 = getChildAt(0);
        // For example, a grid 300 wide with 100-wide cells gives 3 columns; integer division drops
        // any remainder.
        int column = getWidth() / localView1.getWidth();
        int childCount = getChildCount();
        int columnMold = childCount % column;
        int row;
        // The row count is rounded up, so 7 children in 3 columns give 3 rows.
        if (columnMold == 0) {
            row = childCount / column;
        } else {
            row = childCount / column + 1;
        }
        int cifRow = row - 1;
        // This counts the cells before the last row, 6 in that example, so only children 0 to 5
        // get a bottom line.
        int cifRowCount = cifRow * column;
        Paint localPaint = new Paint();
        Paint paint;
        localPaint.setStyle(Paint.Style.STROKE);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        localPaint.setStrokeWidth(1.0F);
        paint.setStrokeWidth(1.0F);
        //初始化两个画笔
        int color = Color.parseColor("#f0f0ed");
        localPaint.setColor(color);
        paint.setColor(color);
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if ((i + 1) % column != 0) {//最后一列不需要画竖线
                canvas.drawLine(childView.getRight(), childView.getTop(), childView.getRight(), childView.getBottom(), localPaint);
                // The second line at getRight() + 1 makes each divider 2px wide.
                canvas.drawLine(childView.getRight() + 1, childView.getTop(), childView.getRight() + 1, childView.getBottom(), paint);
            }

            if ((i + 1) <= cifRowCount) {//最后一行就不需要画横线
                canvas.drawLine(childView.getLeft(), childView.getBottom(), childView.getRight(), childView.getBottom(), localPaint);
                canvas.drawLine(childView.getLeft(), childView.getBottom() + 1, childView.getRight(), childView.getBottom() + 1, paint);
            }
        }


        // With 7 children in 3 columns, columnMold is 1. This loop then draws vertical lines at
        // the last child's right edge and one cell further, outlining the empty slots of the last
        // row.
        if (columnMold != 0) {
            for (int j = 0; j < (column - columnMold); j++) {
                View lastView = getChildAt(childCount - 1);
                canvas.drawLine(lastView.getRight() + lastView.getWidth() * j, lastView.getTop(), lastView.getRight() + lastView.getWidth() * j, lastView.getBottom(), localPaint);
                canvas.drawLine(lastView.getRight() + lastView.getWidth() * j + 1, lastView.getTop(), lastView.getRight() + lastView.getWidth() * j + 1, lastView.getBottom(), paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以AT_MOST和极大高度测量，使网格按全部内容展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
