/*
 * View that draws a vertical dashed line down its left edge, in a colour read from XML.
 */
package com.app.features.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.attrs.StyleableIds;

import com.app.features.webview.R;

public class DashLine  extends View {

    private Paint mPaint ;
    private Path mPath ;
    private PathEffect mPathEffect;
    private int distance = 8;

    private int paintColor;

    private Context mContext;
    public DashLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mPaint = new Paint();
        mPath = new Path();
        // Dashes and gaps are both 8 px long, with the pattern shifted by 1 px.
        mPathEffect = new DashPathEffect(new float[]{distance,distance,distance,distance},1);

        TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableIds.singleIds);
        // Index 0 of the attributes from StyleableIds.singleIds sets the colour; without it the
        // color_ffa255 resource is used.
        paintColor = array.getColor(0, ContextCompat.getColor(getContext(),R.color.color_ffa255));
        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.reset();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(paintColor);
        mPaint.setStrokeWidth(3);
        mPath.reset();
        // The path runs from (0,0) to (0,1024), so the 3 px stroke is centred on the left edge and
        // ends at a fixed 1024 px whatever the view height.
        mPath.lineTo(0,1024);
        mPaint.setPathEffect(mPathEffect);
        canvas.drawPath(mPath,mPaint);

    }
}
