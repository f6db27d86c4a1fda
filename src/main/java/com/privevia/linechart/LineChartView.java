/*
 * Draws a point line chart on an Android View: an x axis with labels and horizontal grid lines, a
 * line with a filled area below it, hollow point markers, and a hint box, vertical line and dot
 * for one selected point. Callers set data through setBrokenLineData and the setters, then call
 * startDraw; until that flag is set onDraw draws nothing. Each onDraw first runs bunild, which
 * turns the key-to-value map into screen points and the selected point, and the draw steps then
 * read those shared fields in a fixed order, so later layers paint over earlier ones. Touches move
 * the selection to the point whose column holds the finger and report it through
 * OnSelectRateClickListener, while a press inside the hint box reports a click on the current key.
 */
package com.privevia.linechart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 绘制点状折线图
 */
public class LineChartView extends View {
    private static final String TAG = "LineChatView";
    //<editor-fold desc="常量字段 X轴">
    ////////////////////////////////////////////////////////////
    @ColorInt
    private int xAxisColor = -3092272; //X轴 顶部横线颜色
    private int xAxisWidthPx = 2;//X轴 顶部横线宽度 单位:px

    @ColorInt
    private int xAxisDataTextColor = -10066330;//X轴 文字颜色
    private int xAxisDataTextSizePx = 23;//X轴 文字 大小 单位:px
    private String xAxisUnit = "月";//X轴 单位 默认是月

    /**
     * Twelve labels; drawX centres label index i on column i + 1 of 13, so label index i lines up
     * with data key i + 1.
     */
    private List<String> mXAxisData = Arrays.asList("1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月");//X轴 文字数据
    /**
     * One flag per label: drawX reads mXAxisShowData.get(i) for every label index, so this list
     * must be at least as long as mXAxisData. By default only the 1st, 3rd, 6th, 9th and 12th
     * labels are drawn.
     */
    private List<Boolean> mXAxisShowData = Arrays.asList(true, false, true, false, false,
            true, false, false, true, false, false, true);//X轴文字显示数据
    /**
     * Gap between the axis line and the label area; it is subtracted with the text size and bottom
     * padding both when placing the axis line and when placing the data baseline yAxisZero.
     */
    private int xAxisDataMarginTopSizePx = 25;//X轴文字 上边距 单位:px

    @ColorInt
    private int moveXLineColor = -16525958;//X轴移动线 颜色
    private int moveXLineThicknessPx = 3;//X轴移动线 粗细
    //////////////////////////////////////////////////////////////////////////////////////////////

    //</editor-fold>

    //<editor-fold desc="常量字段 Y轴">
    ////////////////////////////////////////////////////////////////////////////
    @ColorInt
    private int yAxisColor = -10066330; //y轴 左竖线颜色
    private int yAxisWidthPx = 2;//y轴 左竖线粗细

    @ColorInt
    private int mYAxisDataTextColor = -10066330;//y轴 文字颜色
    private int yAxisDataTextSizePx = 0;//y轴 文字 大小 单位:px
    private int yAxisDataMarginEndSizePx = 0;//y轴 文字 边距
    private String yAxisUnit = "￥";//Y轴 单位 默认是￥
    private List<String> mYAxisData = new ArrayList<>();//y轴 文字数据
    private boolean yAxisDataIsDraw = false;//y轴 是否绘制 文字数据
    //////////////////////////////////////////////////////////////////////////////////////////////

    //</editor-fold>

    //<editor-fold desc="常量字段 Y轴横线">
    ////////////////////////////////////////////////////////////////////////////
    private int yLineNumber=3;//y轴 从底部到顶部 横线数量
    /**
     * Grid line i is drawn i times this value above the axis line. With yLineNumber and
     * yLineThicknessPx it also gives the grid height that bunild scales values into and that
     * drawVerticalLine spans.
     */
    private int yLineIntervalSizePx=65;//y轴 从底部到顶部 横线之间的间隔 单位px
    @ColorInt
    private int yLineColor = -1973791;//y轴 从底部到顶部 横线的颜色
    private int yLineThicknessPx = 2;//y轴 从底部到顶部 横线的粗细
    //////////////////////////////////////////////////////////////////////////////////////////////

    //</editor-fold>

    //<editor-fold desc="常量字段 折线图">
    ////////////////////////////////////////////////////////////////////////////
    private String extraData = "2020年";//折线图数据 额外的数据 显示在选中提示View的标题前
    /**
     * An index into the sorted key list, not a key; bunild clamps it to the last index, so the
     * default 11 picks the twelfth key, or the largest key when there are fewer.
     */
    private int defaultSelectBrolkenLineDataPosition = 11;//折线图 默认的选中点
    /**
     * Key k is drawn k columns right of paddingStart, a column being one thirteenth of the inner
     * width, so keys 1 to 12 line up with the twelve labels. The TreeMap keeps keys ascending,
     * which is the order in which the line joins the points.
     */
    private Map<Integer, Double> brokenLineData = new TreeMap<>();//折线图数据 key为X轴位置
    @ColorInt
    private int brokenlineColor = -16525958;//折线图 颜色
    private int borkenLineThicknessPx = 4;//折线图 粗细 单位:px
    private int borkenLinePointThicknessPx = 2;//折线 每个点 的粗细 单位:px
    private int borkenLinePointCircleRadiusPx = 8;//折线 每个点 的圆点半径 单位:px
    @ColorInt
    private int brokenLineDownFillColor = -1247749;//折线图 下方区域填充颜色
    //////////////////////////////////////////////////////////////////////////////////////////////

    //</editor-fold>

    //<editor-fold desc="常量字段 选中的数据提示View">
    ////////////////////////////////////////////////////////////////////////////
    private int lineChatMoveHintViewWidth = 203;//选中的区域 宽度 单位:px
    private int lineChatMoveHintViewHieght = 104;//选中的区域 高度 单位:px
    /**
     * Room left and right of the hint text; drawSelectRateResult widens the box to left padding
     * plus text width plus right padding when the text would not fit.
     */
    private int lineChatMoveHintViewPaddingLeft = 28;//选中的区域 左侧边距 单位:px
    private int lineChatMoveHintViewPaddingRight = 56;//选中的区域 右侧边距 单位:px
    @ColorInt
    private int moveHintViewBackgroundColor = -16525958;//选中的区域 背景颜色
    @ColorInt
    private int mMoveHintViewTextColor = Color.WHITE;//选中的区域 文字颜色
    private int moveHintViewTextSizePx = 27;//选中的区域 文字大小 单位:px

    //////////////////////////////////////////////////////////////////////////////////////////////
    //</editor-fold>

    //<editor-fold desc="外部调用常量">
    //////////////////////////////////////////////////////////////////////////////////////////////
    private OnSelectRateClickListener onSelectRateClickListener;//点击选中的回调
    private int borkenLineSelectPointThicknessPx = 2;//折线 选中的点 的圆点粗细 单位:px
    private int borkenLineSelectPointCircleRadiusPx = 10;//折线 选中的点 的圆点半径 单位:px
    private Context mContext;//上下文
    //</editor-fold>
    //<editor-fold desc="内部支持 对象引用">
    //////////////////////////////////////////////////////////////////////////////////////////////
    private RectF selectRate;//选中View 的靶向RectF
    /**
     * Set only by startDraw; while false, onDraw draws nothing, not even the axis.
     */
    private boolean startDraw = false;//是否开始绘制
    //绘制用对象
    private Paint mPaint = new Paint();
    private TextPaint mTextPaint = new TextPaint();
    private Path brokenPath = new Path();
    /**
     * Reused on every draw for the filled area, next to brokenPath which holds the stroked line.
     */
    private final Path fillPath = new Path();

    private Path trianglePath = new Path();
    private float xAxisZero = 0;//实际开始绘制的起点
    /**
     * Screen y of value zero, set in bunild; the fill closes down to it and drawVerticalLine
     * starts from it.
     */
    private float yAxisZero = 0;//实际开始绘制的起点
    /**
     * Rebuilt by each bunild in key order; index i here matches index i of keyValue, which touch
     * handling relies on to turn a hit point back into its key.
     */
    private List<Point> brokenLineDataPoints = new ArrayList<>();//折线图数据 点集合(与上面的map一一对应)
    private Map<Integer, Point> brokenLineDataPointMap = new TreeMap<>();//折线图数据 带Key的Point集合(与上面的map一一对应)
    private List<Integer> keyValue = new ArrayList<>();//折线图数据 带Key的Point的key值集合(与上面的forEachMap Key集合顺序一致)
    /**
     * Where the selection dot, vertical line and hint box are placed; bunild copies the
     * coordinates of the point for brokenKey into it, and touch handling replaces it with the hit
     * point.
     */
    Point brokenSelectPoint = new Point();//选中的点
    /**
     * 0 also means "not selected yet": while it is 0, the next draw selects the default point.
     */
    private int brokenKey = 0;//选中的点 的key
    /**
     * Set in drawX to one thirteenth of the inner width, the same column width bunild uses; touch
     * handling gives each point half of it on either side as its hit zone.
     */
    float xAxisDataSpacing = 0;// X轴数据 之间的间隔 单位:px
    //////////////////////////////////////////////////////////////////////////////////////////////
    //</editor-fold>

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startDraw){
            float width = getWidth();
            float height = getHeight();
            // A padding of 0 is replaced by ConvertUtil.dp2px(mContext, 5); the same four values
            // go to every draw step.
            float paddingStart = getPaddingLeft() == 0 ? ConvertUtil.dp2px(mContext, 5) : getPaddingLeft();
            float paddingEnd = getPaddingRight() == 0 ? ConvertUtil.dp2px(mContext, 5) : getPaddingRight();
            float paddingTop = getPaddingTop() == 0 ? ConvertUtil.dp2px(mContext, 5) : getPaddingTop();
            float paddingBottom = getPaddingBottom() == 0 ? ConvertUtil.dp2px(mContext, 5) : getPaddingBottom();
            // bunild has to run before any draw step, because they all read the points, yAxisZero
            // and brokenSelectPoint it sets.
            bunild(width, height, paddingStart, paddingEnd, paddingTop, paddingBottom);
            // drawX also sets xAxisDataSpacing, which touch handling needs for its hit zones.
            drawX(canvas, width, height, paddingStart, paddingEnd, paddingTop, paddingBottom);
            // The data layers need at least one point; without data only the axis, labels and grid
            // show. Fill and line come first, then point markers, then the hint box, vertical line
            // and selection dot over them.
            if (brokenLineData.size() > 0) {
                drawBorkenLine(canvas, width, height, paddingStart, paddingEnd, paddingTop, paddingBottom);
                drawBorkenPoint(canvas, width, height, paddingStart, paddingEnd, paddingTop, paddingBottom);
                drawSelectRateResult(canvas, width, height, paddingStart, paddingEnd, paddingTop, paddingBottom);
                drawVerticalLine(canvas, width, height, paddingStart, paddingEnd, paddingTop, paddingBottom);
                drawSelectPoint(canvas, width, height, paddingStart, paddingEnd, paddingTop, paddingBottom);
            }
        }

    }

    /**
     * Builds the screen points from brokenLineData on every draw, so they follow the current size.
     * The default selection is only applied while brokenKey is 0, which setBrokenLineData sets,
     * and the selection is kept across redraws and touches.
     */
    private void bunild(float width, float height, float paddingStart, float paddingEnd, float paddingTop, float paddingBottom) {
        if (brokenLineData.size() > 0) {
            keyValue.clear();
            brokenLineDataPoints.clear();
            xAxisZero = yAxisDataMarginEndSizePx + yAxisDataTextSizePx + yAxisWidthPx + paddingStart;
            // Baseline for value zero sits above the bottom padding, the label text, its top
            // margin and the axis line width, which puts it xAxisWidthPx above the drawn axis
            // line.
            yAxisZero = height - xAxisWidthPx - xAxisDataMarginTopSizePx - xAxisDataTextSizePx - paddingBottom;
            Set<Integer> keys = brokenLineData.keySet();
            List<Double> values = new ArrayList<>();
            for (Integer key : keys) {
                values.add(brokenLineData.get(key));
            }
            // Sorted only so the largest value is the last element.
            Collections.sort(values);
            // Half the largest value, rounded down, with 1 used when that is 0 so the division
            // below never gets a zero divisor. Example: largest 100 gives 50; largest 1.5 gives
            // floor(0.75) = 0, so 1.
            double brokenheight = Math.floor(values.get(values.size() - 1) / 2) == 0 ? 1 : Math.floor(values.get(values.size() - 1) / 2);
            // 每单位数值对应的像素高度
            double yHeightRate = (yLineNumber * yLineIntervalSizePx + yLineNumber * yLineThicknessPx) / (brokenheight * 3);
            // Same column width as xAxisDataSpacing in drawX. Example: width 1080 with 15 px
            // padding on each side gives 1050 / 13 ≈ 80.77, so key 12 maps to x = (int)(969.2 +
            // 15) = 984.
            float xWidth = (width - paddingStart - paddingEnd) / 13f;
            List<Integer> temp = new ArrayList<>();
            for (Integer key : keys) {
                int x = (int) (key * xWidth + paddingStart);
                // Screen y grows downward, so larger values are drawn higher; the int casts drop
                // the fraction.
                int y = (int) (yAxisZero - brokenLineData.get(key) * yHeightRate);
                Point point = new Point(x, y);
                brokenLineDataPoints.add(point);
                brokenLineDataPointMap.put(key, point);
                keyValue.add(key);
                temp.add(key);
            }
            Collections.sort(temp);
            boolean newSelect = brokenKey == 0;
            if (newSelect) {
                // Example: with default position 11 and five keys, Math.min picks index 4, the
                // largest key.
                brokenKey = temp.get(Math.min(defaultSelectBrolkenLineDataPosition, temp.size() - 1));
            }
            // The coordinates come from the point built in this pass, so the selection follows
            // size changes; they are copied into brokenSelectPoint rather than replacing it.
            if (brokenLineDataPointMap.get(brokenKey) != null) {
                brokenSelectPoint.x = brokenLineDataPointMap.get(brokenKey).x;
                brokenSelectPoint.y = brokenLineDataPointMap.get(brokenKey).y;
            }
            if (newSelect && onSelectRateClickListener != null) {
                // Reports the default selection each time it is applied, not only on touch.
                onSelectRateClickListener.onMovePosition(brokenKey);
            }

        }
    }

    /**
     * 绘制x
     */
    private void drawX(Canvas canvas, float width, float height, float paddingStart, float paddingEnd, float paddingTop, float paddingBottom) {
        // All draw steps share these two paints, so each step resets them before setting its own
        // style.
        mPaint.reset();
        mTextPaint.reset();

        mPaint.setColor(xAxisColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(xAxisWidthPx);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Top edge of the label area; the grid lines below are counted up from this same y.
        canvas.drawLine(paddingStart, height - xAxisDataTextSizePx - xAxisDataMarginTopSizePx - paddingBottom, width - paddingEnd, height - xAxisDataTextSizePx - xAxisDataMarginTopSizePx - paddingBottom, mPaint);

        int size = mXAxisData.size();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(xAxisDataTextColor);
        mTextPaint.setTextSize(xAxisDataTextSizePx);

        // Thirteen columns for twelve labels: labels sit on columns 1 to 12, leaving one empty
        // column at each end. Example: spacing 80.77 with 15 px padding centres the first label at
        // x ≈ 95.77.
        xAxisDataSpacing = (width - paddingStart - paddingEnd) / 13.0f;
        // All labels share one baseline on the bottom padding edge; with CENTER alignment drawX is
        // the centre of the text.
        float drawY = height - paddingBottom;
        for (int i = 0; i < size; i++) {
            float drawX = (i + 1) * xAxisDataSpacing + paddingStart;
            // Each label index needs a flag here; a shorter flag list makes get(i) throw.
            if (mXAxisShowData.get(i)) {
                canvas.drawText(mXAxisData.get(i), drawX, drawY, mTextPaint);
            }
        }
        mPaint.reset();
        mPaint.setColor(yLineColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(yLineThicknessPx);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 1; i <= yLineNumber; i++) {
            canvas.drawLine(paddingStart, height - xAxisDataTextSizePx - xAxisDataMarginTopSizePx - paddingBottom - i*yLineIntervalSizePx, width - paddingEnd, height - xAxisDataTextSizePx - xAxisDataMarginTopSizePx - paddingBottom- i*yLineIntervalSizePx, mPaint);
        }

    }

    //<editor-fold desc="未使用的y轴">
    private void drawY(Canvas canvas, float width, float height, float paddingStart, float paddingEnd, float paddingTop, float paddingBottom) {
    }
    //</editor-fold>

    //<editor-fold desc="绘制折线图">

    private void drawBorkenLine(Canvas canvas, float width, float height, float paddingStart, float paddingEnd, float paddingTop, float paddingBottom) {
        brokenPath.reset();
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(borkenLineThicknessPx);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(brokenlineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        if (brokenLineDataPoints.size() != 0) {
            // Points are joined in key order; the first lineTo goes to the starting point itself
            // and adds no visible segment.
            brokenPath.moveTo(brokenLineDataPoints.get(0).x, brokenLineDataPoints.get(0).y);
            for (int i = 0; i < brokenLineDataPoints.size(); i++) {
                brokenPath.lineTo(brokenLineDataPoints.get(i).x, brokenLineDataPoints.get(i).y);
            }
        }
        // A copy of the path is closed down to the baseline and filled first, which gives the
        // area under the line. The line is then stroked on top of it.
        fillPath.set(brokenPath);
        // Both extra corners drop to yAxisZero, under the last and the first point; filling closes
        // the shape back to the first point.
        fillPath.lineTo(brokenLineDataPoints.get(brokenLineDataPoints.size() - 1).x, yAxisZero);
        fillPath.lineTo(brokenLineDataPoints.get(0).x, yAxisZero);
        mPaint.setColor(brokenLineDownFillColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(fillPath, mPaint);
        // The line is stroked after the fill so the fill does not cover it.
        mPaint.setColor(brokenlineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(brokenPath, mPaint);
    }

    protected void drawBorkenPoint(Canvas canvas, float width, float height, float paddingStart, float paddingEnd, float paddingTop, float paddingBottom) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(borkenLinePointThicknessPx);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        if (brokenLineDataPoints.size() != 0) {
            for (int i = 0; i < brokenLineDataPoints.size(); i++) {
                mPaint.setColor(brokenlineColor);
                mPaint.setStyle(Paint.Style.STROKE);
                // Each point gets a ring in the line colour with radius dp2px(4), then a white
                // disc with radius dp2px(3) over its centre, which leaves a hollow marker;
                // borkenLinePointThicknessPx sets the ring's stroke width.
                canvas.drawCircle(brokenLineDataPoints.get(i).x, brokenLineDataPoints.get(i).y, ConvertUtil.dp2px(mContext, 4), mPaint);
                mPaint.setColor(Color.WHITE);
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(brokenLineDataPoints.get(i).x, brokenLineDataPoints.get(i).y, ConvertUtil.dp2px(mContext, 3), mPaint);
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="绘制选中的View">
    @SuppressLint("DefaultLocale")
    private void drawSelectRateResult(Canvas canvas, float width, float height, float paddingStart, float paddingEnd, float paddingTop, float paddingBottom) {

        mPaint.reset();
        mTextPaint.reset();

        // Working width: starts at the configured width and only grows, to fit the two text lines.
        int lineChatMoveHintViewWidthTemp = lineChatMoveHintViewWidth;
        mPaint.setColor(moveHintViewBackgroundColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mMoveHintViewTextColor);
        mTextPaint.setTextSize(moveHintViewTextSizePx + ConvertUtil.dp2pxF(mContext, 3));
        // Value text as shown, e.g. ￥ with 1234.5 gives ￥1234.50; it is measured at the base size
        // plus 3 dp. String.format uses the default locale, so the decimal separator follows the
        // device.
        float danjiaLeft = mTextPaint.measureText(yAxisUnit + String.format("%.2f", brokenLineData.get(brokenKey)));
        if (lineChatMoveHintViewPaddingLeft + danjiaLeft + lineChatMoveHintViewPaddingRight > lineChatMoveHintViewWidth) {
            lineChatMoveHintViewWidthTemp = (int) (lineChatMoveHintViewPaddingLeft + danjiaLeft + lineChatMoveHintViewPaddingRight);
        }
        mTextPaint.setTextSize(moveHintViewTextSizePx);
        // Title is extraData, the key and xAxisUnit joined, e.g. 2020年 + 12 + 月 gives 2020年12月; it
        // is measured at the base text size.
        float title = mTextPaint.measureText(extraData + brokenKey + xAxisUnit);
        if (lineChatMoveHintViewPaddingLeft + title + lineChatMoveHintViewPaddingRight > lineChatMoveHintViewWidthTemp) {
            lineChatMoveHintViewWidthTemp = (int) (lineChatMoveHintViewPaddingLeft + title + lineChatMoveHintViewPaddingRight);
        }
        float radius = ConvertUtil.dp2pxF(mContext, 5);
        // The box is centred on the selected point, moved left if its right edge plus paddingEnd
        // would pass the view width, then pinned to paddingStart if the point is closer than half
        // the box width to it. The pin is applied last, so it wins when both apply. Half width
        // uses integer division.
        float left = brokenSelectPoint.x - lineChatMoveHintViewWidthTemp / 2;
        left = (brokenSelectPoint.x + (lineChatMoveHintViewWidthTemp / 2) + paddingEnd > width) ? (width - lineChatMoveHintViewWidthTemp - paddingEnd) : left;
        left = ((brokenSelectPoint.x - paddingStart) < (lineChatMoveHintViewWidthTemp / 2)) ? paddingStart : left;
        float right = brokenSelectPoint.x + (lineChatMoveHintViewWidthTemp / 2);
        // Example: width 1080, padding 15, box 203, point x 984: 984 + 101 + 15 = 1100 > 1080, so
        // left = 1080 - 203 - 15 = 862 and right = 1065.
        right = (brokenSelectPoint.x + (lineChatMoveHintViewWidthTemp / 2) + paddingEnd > width) ? (width - paddingEnd) : right;
        right = ((brokenSelectPoint.x - paddingStart) < (lineChatMoveHintViewWidthTemp / 2)) ? (paddingStart + lineChatMoveHintViewWidthTemp) : right;
        // The box height and position are fixed at the top padding, whatever the height of the
        // selected point.
        float top = paddingTop;
        float bottom = paddingTop + lineChatMoveHintViewHieght;

        // Kept for touch handling, which treats presses inside it as taps on the box.
        selectRate = new RectF(left, top, right, bottom);

        canvas.drawRoundRect(selectRate, radius, radius, mPaint);

        mTextPaint.setTextSize(moveHintViewTextSizePx);
        // Title starts 16 dp in from the box's left edge, with its baseline 9 dp plus the text
        // size below the top.
        canvas.drawText(extraData + brokenKey + xAxisUnit, left + ConvertUtil.dp2pxF(mContext, 16), top + ConvertUtil.dp2pxF(mContext, 9) + moveHintViewTextSizePx, mTextPaint);


        // Value line is drawn 2 dp larger than the title, with its baseline 30 dp plus the base
        // text size below the top.
        mTextPaint.setTextSize(moveHintViewTextSizePx + ConvertUtil.dp2pxF(mContext, 2));
        canvas.drawText(yAxisUnit + String.format("%.2f", brokenLineData.get(brokenKey)), left + ConvertUtil.dp2pxF(mContext, 14), top + ConvertUtil.dp2pxF(mContext, 30) + moveHintViewTextSizePx, mTextPaint);

        trianglePath.reset();
        mPaint.setColor(mMoveHintViewTextColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        // A small right-pointing triangle in the text colour, 7 dp wide and 12 dp tall, with its
        // tip 13 dp from the box's right edge and 13 dp above its bottom.
        trianglePath.moveTo(right - ConvertUtil.dp2pxF(mContext, 20), bottom - ConvertUtil.dp2pxF(mContext, 19));
        trianglePath.lineTo(right - ConvertUtil.dp2pxF(mContext, 20), bottom - ConvertUtil.dp2pxF(mContext, 7));
        trianglePath.lineTo(right - ConvertUtil.dp2pxF(mContext, 13), bottom - ConvertUtil.dp2pxF(mContext, 13));
        trianglePath.lineTo(right - ConvertUtil.dp2pxF(mContext, 20), bottom - ConvertUtil.dp2pxF(mContext, 19));
        canvas.drawPath(trianglePath, mPaint);

    }
    //</editor-fold>

    //<editor-fold desc="绘制点击选中的Y轴">
    private void drawVerticalLine(Canvas canvas, float width, float height, float paddingStart, float paddingEnd, float paddingTop, float paddingBottom) {
        mPaint.reset();
        mPaint.setStrokeWidth(moveXLineThicknessPx);
        mPaint.setColor(moveXLineColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        float startX = brokenSelectPoint.x;
        float startY = yAxisZero;
        float stopX = brokenSelectPoint.x;
        // Spans the same grid height that bunild scales values into, e.g. 201 px with the
        // defaults, at the selected point's x.
        float stopY = yAxisZero - (yLineNumber * yLineIntervalSizePx + yLineNumber * yLineThicknessPx);
        canvas.drawLine(startX, startY, stopX, stopY, mPaint);
    }

    //</editor-fold>

    //<editor-fold desc="绘制移动点">
    private void drawSelectPoint(Canvas canvas, float width, float height, float paddingStart, float paddingEnd, float paddingTop, float paddingBottom) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(moveXLineColor);
        mPaint.setStyle(Paint.Style.FILL);
        // Drawn last, so the filled dot covers the vertical line and the point's hollow marker; it
        // takes moveXLineColor, not the line colour.
        canvas.drawCircle(brokenSelectPoint.x, brokenSelectPoint.y, borkenLineSelectPointCircleRadiusPx, mPaint);
    }
    //</editor-fold>

    //<editor-fold desc="内部方法">
    ///////////////////////////////////////////////////////////////////////////////////////
    private void dealActionUpAndMove(MotionEvent event) {
        // Points exist only after a draw with data, so touches before that do nothing.
        if (brokenLineDataPoints.size() == 0) {
            return;
        }
        for (int i = 0; i < brokenLineDataPoints.size(); i++) {
            // A point is hit when the touch x lies strictly within half a column of it; the y test
            // only rules out touches above the view top. Example: column 80.77 and point x 984
            // give a zone from about 943.6 to 1024.4.
            if (event.getX() > (brokenLineDataPoints.get(i).x - xAxisDataSpacing / 2) && event.getX() < (brokenLineDataPoints.get(i).x + xAxisDataSpacing / 2) && event.getY() > 0 && event.getX() < getWidth()) {
                // A touch inside the hint box leaves the selection alone, so a finger moving
                // across the box does not change it; while selectRate is null nothing is selected.
                if (selectRate != null && !selectRate.contains(event.getX(), event.getY())) {
                    // The loop does not stop on a hit; if zones overlap, the later point wins.
                    brokenSelectPoint = brokenLineDataPoints.get(i);
                    brokenKey = keyValue.get(i);
                    // invalidate lets the next onDraw rebuild the box and marker around the new
                    // key. The listener is told on every event that hits, including repeated moves
                    // over the same point.
                    invalidate();
                    if (onSelectRateClickListener != null) {
                        onSelectRateClickListener.onMovePosition(brokenKey);
                    }
                }
            }
        }
    }

    private void dealActionDown(MotionEvent event) {
        // A press only reports a tap on the box and never changes the selection, which moves on
        // MOVE and UP events.
        if (selectRate != null && selectRate.contains(event.getX(), event.getY())) {
            if (onSelectRateClickListener != null) {
                onSelectRateClickListener.onSelectRateClick(brokenKey);
            }
        }
    }

    /**
     * Requests a redraw and a new layout pass; the data and label setters call it, the style
     * setters do not.
     */
    public void rsync() {
        invalidate();
        requestLayout();
    }
    //</editor-fold>

    //<editor-fold desc="构造方法">
    ///////////////////////////////////////////////////////////////////////////////

    public LineChartView(Context context) {
        // Kept for the ConvertUtil calls made while drawing and in the dp and sp setters.
        super(context);
        this.mContext = context;
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
    }
    ///////////////////////////////////////////////////////////////////////////////
    //</editor-fold>


    /////////////////////////////////////////////////////
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Other actions, such as CANCEL, are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dealActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                dealActionUpAndMove(event);
                break;
        }
        // Returning true for every event, DOWN included, keeps the following MOVE and UP events
        // coming to this view.
        return true;
    }


    /////////////////////////////////////////////////////
    private void setxAxisUnit(String xAxisUnit) {
        //<editor-fold desc="字段初始化">
        this.xAxisUnit = xAxisUnit;
        // The unit is appended to the key in the hint box title and counts toward the box width.
        rsync();
        //</editor-fold>
    }

    private void setyAxisUnit(String yAxisUnit) {
        //<editor-fold desc="字段初始化">
        this.yAxisUnit = yAxisUnit;
        // The unit prefixes the value line in the hint box and counts toward the box width.
        rsync();
        //</editor-fold>
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // 提供外面修改数据的方法

    /**
     * 启动绘制
     */
    public void startDraw() {
        // Only sets the flag and requests no redraw, so the chart appears on the next onDraw, e.g.
        // after a data setter calls rsync.
        this.startDraw = true;
    }

    /**
     * The list is stored as given, not copied, so later changes to it show on the next draw; its
     * length sets how many labels drawX loops over.
     */
    public void setLineChatXAxisData(List<String> mXAxisData) {
        //<editor-fold desc="字段初始化">
        this.mXAxisData = mXAxisData;
        rsync();
        //</editor-fold>
    }


    /**
     * Stored as given; it needs an entry for each label index.
     */
    public void setLineChatXAxisShowData(List<Boolean> mXAxisShowData) {
        //<editor-fold desc="字段初始化">
        this.mXAxisShowData = mXAxisShowData;
        rsync();
        //</editor-fold>
    }


    public void setLineChatYAxisData(List<String> mYAxisData) {
        //<editor-fold desc="字段初始化">
        this.mYAxisData = mYAxisData;
        rsync();
        //</editor-fold>
    }

    /**
     * Entries are copied into the TreeMap, so later changes to the caller's map have no effect.
     * Resetting brokenKey to 0 makes the next draw reselect the default point.
     */
    public void setBrokenLineData(Map<Integer, Double> map) {
        this.brokenKey = 0;
        this.brokenLineData.clear();
        // If putAll throws, the data and brokenKey are already reset and no redraw is requested.
        this.brokenLineData.putAll(map);
        rsync();
    }

    public void setExtraData(String extraData) {
        // Shown at the start of the hint box title, before the key.
        this.extraData = extraData;
        rsync();
    }

    public void setDefaultSelectBrolkenLineDataPosition(int defaultSelectBrolkenLineDataPosition) {
        // Only used the next time the default point is selected, which means after
        // setBrokenLineData.
        this.defaultSelectBrolkenLineDataPosition = defaultSelectBrolkenLineDataPosition;
    }

    ///////////////////////////////////////////////////////////////////////
    public void setLineChatxAxisColor(@ColorInt int xAxisColor) {
        // Style setters like this one store the value only; call rsync to see the change.
        this.xAxisColor = xAxisColor;
    }

    public void setLineChatXAxisWidthPx(int xAxisWidthPx) {
        this.xAxisWidthPx = xAxisWidthPx;
    }

    public void setLineChatXAxisWidthDp(int width) {
        // The dp and sp setters go through mContext, which every constructor sets.
        this.xAxisWidthPx = ConvertUtil.dp2px(mContext, width);
    }

    public void setLineChatXAxisDataTextColor(@ColorInt int xAxisDataTextColor) {
        this.xAxisDataTextColor = xAxisDataTextColor;
    }

    public void setLineChatXAxisDataTextSizeSp(int xAxisDataTextSizeSp) {
        this.xAxisDataTextSizePx = ConvertUtil.sp2px(mContext, xAxisDataTextSizeSp);
    }

    public void setLineChatXAxisDataTextSizePx(int xAxisDataTextSizePx) {
        this.xAxisDataTextSizePx = xAxisDataTextSizePx;
    }

    public void setLineChatXAxisDataMarginTopSizePx(int xAxisDataMarginTopSizePx) {
        this.xAxisDataMarginTopSizePx = xAxisDataMarginTopSizePx;
    }

    public void setLineChatXAxisDataMarginTopSizeDp(int xAxisDataMarginTopSizeDp) {
        this.xAxisDataMarginTopSizePx = ConvertUtil.dp2px(mContext, xAxisDataMarginTopSizeDp);
    }

    public void setLineChatMoveXLineColor(@ColorInt int moveXLineColor) {
        this.moveXLineColor = moveXLineColor;
    }

    public void setLineChatMoveXLineThicknessPx(int moveXLineThicknessPx) {
        this.moveXLineThicknessPx = moveXLineThicknessPx;
    }

    public void setLineChatMoveXLineThicknessDp(int moveXLineThicknessDp) {
        this.moveXLineThicknessPx = ConvertUtil.dp2px(mContext, moveXLineThicknessDp);
    }

    /////////////////////////////////////////////////////////////////
    public void setLineChatyAxisColorColor(@ColorInt int yAxisColor) {
        this.yAxisColor = yAxisColor;
    }

    public void setLineChatYAxisWidthPx(int yAxisWidthPx) {
        this.yAxisWidthPx = yAxisWidthPx;
    }

    public void setLineChatYAxisWidthDp(int yAxisWidthDp) {
        this.yAxisWidthPx = ConvertUtil.dp2px(mContext, yAxisWidthDp);
    }

    public void setLineChatYAxisDataTextColor(@ColorInt int mYAxisDataTextColor) {
        this.mYAxisDataTextColor = mYAxisDataTextColor;
    }

    public void setLineChatYAxisDataTextSizeSp(int yAxisDataTextSize) {
        this.yAxisDataTextSizePx = ConvertUtil.sp2px(mContext, yAxisDataTextSize);
    }

    public void setLineChatYAxisDataTextSizePx(int yAxisDataTextSizePx) {
        this.yAxisDataTextSizePx = yAxisDataTextSizePx;
    }


    public void setLineChatYAxisDataMarginEndSizePx(int yAxisDataMarginEndSizePx) {
        this.yAxisDataMarginEndSizePx = yAxisDataMarginEndSizePx;
    }

    public void setLineChatYAxisDataMarginEndSizeDp(int yAxisDataMarginEndSizeDp) {
        this.yAxisDataMarginEndSizePx = ConvertUtil.dp2px(mContext, yAxisDataMarginEndSizeDp);
    }

    public void setLineChatYAxisDataIsDraw(boolean yAxisDataIsDraw) {
        this.yAxisDataIsDraw = yAxisDataIsDraw;
    }

    /**
     * 设置Y轴 从底部到顶部 设置横线的数量
     */
    public void setLineChatYLineNumber(int yLineNumber){
        // Also changes the value scale and the vertical marker height, which both derive from the
        // grid height, as well as how many grid lines are drawn.
        this.yLineNumber=yLineNumber;
    }
    /**
     * 设置Y轴 从底部到顶部 设置横线的数量 之间的间隔
     */
    public void setLineChatYLineIntervalPx(int yLineIntervalSizePx){
        // Changes grid line spacing, the value scale and the vertical marker height together.
        this.yLineIntervalSizePx=yLineIntervalSizePx;
    }
    /**
     * 设置Y轴 从底部到顶部 设置横线的数量 之间的间隔
     */
    public void setLineChatYLineIntervalDp(int yLineIntervalDp){
        this.yLineIntervalSizePx=ConvertUtil.dp2px(mContext, yLineIntervalDp);
    }
    /**
     * 设置Y轴 从底部到顶部 横线的颜色
     */
    public void setLineChatYLineColor(@ColorInt int yLineColor){
        this.yLineColor=yLineColor;
    }
    /**
     * 设置Y轴 从底部到顶部 横线的粗细
     */
    public void setLineChatYLineThicknessPx(int yLineThicknessPx){
        // Counts in the value scale and the vertical marker height, but not in the spacing of the
        // grid lines.
        this.yLineThicknessPx=yLineThicknessPx;
    }
    /**
     * 设置Y轴 从底部到顶部 横线的粗细
     */
    public void setLineChatYLineThicknessDp(int yLineThicknessDp){
        this.yLineThicknessPx= ConvertUtil.dp2px(mContext, yLineThicknessDp);
    }
    ////////////////////////////////////////////////////////////////////
    public void setLineChatBrokenLineColor(@ColorInt int brokenlineColor) {
        this.brokenlineColor = brokenlineColor;
    }

    public void setLineChatBrokenLineDownFillColor(@ColorInt int brokenLineDownFillColor) {
        this.brokenLineDownFillColor = brokenLineDownFillColor;
    }

    public void setLineChatBorkenLineThicknesPx(int borkenLineThicknesPx) {
        this.borkenLineThicknessPx = borkenLineThicknesPx;
    }

    public void setLineChatBorkenLineThicknessDp(int borkenLineThicknesDp) {
        this.borkenLineThicknessPx = ConvertUtil.dp2px(mContext, borkenLineThicknesDp);
    }

    public void setLineChatBorkenLinePointThicknesPx(int borkenLinePointThicknessPx) {
        this.borkenLinePointThicknessPx = borkenLinePointThicknessPx;
    }

    public void setLineChatBorkenLinePointThicknessDp(int borkenLinePointThicknessDp) {
        this.borkenLinePointThicknessPx = ConvertUtil.dp2px(mContext, borkenLinePointThicknessDp);
    }

    public void setLineChatBorkenLinePointCircleRadiusPx(int borkenLinePointCircleRadiusPx) {
        this.borkenLinePointCircleRadiusPx = borkenLinePointCircleRadiusPx;
    }

    public void setLineChatBorkenLinePointCircleRadiusDp(int borkenLinePointCircleRadiusDp) {
        this.borkenLinePointCircleRadiusPx = ConvertUtil.dp2px(mContext, borkenLinePointCircleRadiusDp);
    }

    public void setLineChatBorkenLineSelectPointThicknesPx(int borkenLineSelectPointThicknessPx) {
        this.borkenLineSelectPointThicknessPx = borkenLineSelectPointThicknessPx;
    }

    public void setLineChatBorkenLineSelectPointThicknessDp(int borkenLineSelectPointThicknessDp) {
        this.borkenLineSelectPointThicknessPx = ConvertUtil.dp2px(mContext, borkenLineSelectPointThicknessDp);
    }

    /**
     * Radius of the filled selection dot drawn by drawSelectPoint.
     */
    public void setLineChatBorkenLineSelectPointCircleRadiusPx(int borkenLineSelectPointCircleRadiusPx) {
        this.borkenLineSelectPointCircleRadiusPx = borkenLineSelectPointCircleRadiusPx;
    }

    public void setLineChatBorkenLineSelectPointCircleRadiusDp(int borkenLineSelectPointCircleRadiusDp) {
        this.borkenLineSelectPointCircleRadiusPx = ConvertUtil.dp2px(mContext, borkenLineSelectPointCircleRadiusDp);
    }

    /**
     * The width is a minimum, since drawSelectRateResult widens the box to fit its text; the
     * height is used as given.
     */
    public void setLineChatMoveHintViewWidthAndHeightPx(int lineChatMoveHintViewWidth, int lineChatMoveHintViewHieght) {
        this.lineChatMoveHintViewWidth = lineChatMoveHintViewWidth;
        this.lineChatMoveHintViewHieght = lineChatMoveHintViewHieght;
    }

    public void setLineChatMoveHintViewWidthAndHeightDp(int lineChatMoveHintViewWidth, int lineChatMoveHintViewHieght) {
        this.lineChatMoveHintViewWidth = ConvertUtil.dp2px(mContext, lineChatMoveHintViewWidth);
        this.lineChatMoveHintViewHieght = ConvertUtil.dp2px(mContext, lineChatMoveHintViewHieght);
    }

    public void setLineChatMoveHintViewPaddingLeftAndRightPx(int lineChatMoveHintViewPaddingLeft, int lineChatMoveHintViewPaddingRight) {
        this.lineChatMoveHintViewPaddingLeft = lineChatMoveHintViewPaddingLeft;
        this.lineChatMoveHintViewPaddingRight = lineChatMoveHintViewPaddingRight;
    }

    public void setLineChatMoveHintViewPaddingLeftAndRightDp(int lineChatMoveHintViewPaddingLeft, int lineChatMoveHintViewPaddingRight) {
        this.lineChatMoveHintViewPaddingLeft = ConvertUtil.dp2px(mContext, lineChatMoveHintViewPaddingLeft);
        this.lineChatMoveHintViewPaddingRight = ConvertUtil.dp2px(mContext, lineChatMoveHintViewPaddingRight);
    }

    public void setLineChatMoveHintViewBackgroundColor(@ColorInt int selectRateBackgroundColor) {
        this.moveHintViewBackgroundColor = selectRateBackgroundColor;
    }


    public void setLineChatMoveHintViewTextColor(@ColorInt int mSelectRateTextColor) {
        this.mMoveHintViewTextColor = mSelectRateTextColor;
    }

    /**
     * Base size for the hint title; the value line is drawn at this size plus 2 dp.
     */
    public void setLineChatMoveHintViewTextSizePx(int moveHintViewTextSizePx) {
        this.moveHintViewTextSizePx = moveHintViewTextSizePx;
    }

    public void setLineChatMoveHintViewTextSizeSp(int moveHintViewTextSizeSp) {
        this.moveHintViewTextSizePx = ConvertUtil.sp2px(mContext, moveHintViewTextSizeSp);
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnSelectRateClickListener(@NonNull OnSelectRateClickListener onSelectRateClickListener) {
        this.onSelectRateClickListener = onSelectRateClickListener;
    }

    /**
     * onMovePosition gets the key whenever the selection is set, both by the default selection in
     * bunild and by touch; onSelectRateClick gets the current key when a press lands in the hint
     * box. Keys are brokenLineData keys, not list indices.
     */
    public interface OnSelectRateClickListener {
        void onSelectRateClick(int key);

        void onMovePosition(int key);
    }

    /////////////////////////////////////////////////////////////////////
}
