/*
 * Renders a plate-number input as a row of drawn cells instead of a normal text line: the
 * inherited text is painted transparent, then onDraw draws the cell frames, a dot after the second
 * cell, an eighth-slot box (with an optional icon and label) while fewer than seven characters are
 * typed, a highlighted frame on the next slot to fill, and each typed character centred in its
 * slot. onMeasure reserves at least the cell row's width and the configured height. The shared
 * bounds rectangle is scratch space for onDraw and is read again by onTouchEvent, where a tap
 * released inside the eighth-slot rectangle flips newEnergyEnabled for the next draw. When the
 * text length reaches maxLength, onTextChanged reports the text to the registered listener.
 */
package com.app.features.query.service.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import app.features.query.service.listeners.AttrIds;

import com.app.features.webview.R;
import com.privevia.log.LogUtil;

import app.util.CommonUtils;

import java.util.Objects;

public class VehiclePlateNoTextView extends AppCompatEditText {

    public Context context;
    /**
     * 方格高度
     */
    public int height;
    /**
     * 方格框宽度
     */
    public int cellWidth;
    /**
     * 新能源长方形的背影Drawable
     */
    public Drawable boxDrawable;

    /**
     * 字符框背影Drawable,用于画字符框
     */
    public Drawable strokeDrawable;
    /**
     * 字符长度
     */
    public int maxLength = 8;

    /**
     * 盒子间距
     */
    public int cellGap = 7;

    /**
     * Text colour captured at the start of each onDraw, so the inherited draw can run with a
     * transparent colour and the characters drawn by this class still use the real one.
     */
    public int savedTextColor;

    /**
     * Shared scratch rectangle: onDraw stores the frame cell, then the highlight cell, then each
     * glyph's text bounds in it, and onTouchEvent reads its top as last left by onDraw.
     */
    public final Rect bounds = new Rect();

    public VehiclePlateNoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Only attributes actually given in XML are visited by the index loop, so unset ones keep
        // the field initializers (cellGap 7, maxLength 8, height and cellWidth 0).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VehiclePlateNoTextView);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == 1) {
                // 方格高度
                height = (int) typedArray.getDimension(index, 60);
            } else if (index == 5) {
                // 方格宽度
                cellWidth = (int) typedArray.getDimension(index, 60);
            } else if (index == 3) {
                // 盒子间距
                cellGap = (int) typedArray.getDimension(index, 20);
            } else if (index == 0) {
                // 字符框背影
                strokeDrawable = typedArray.getDrawable(index);
            } else if (index == 2) {
                // 字符长度
                maxLength = typedArray.getInteger(index, 4);
            } else if (index == 4) {
                // 新能源长方形背影
                boxDrawable = typedArray.getDrawable(index);
            }
        }
        // Recycle only after every attribute has been read; the TypedArray must not be touched
        // afterwards.
        typedArray.recycle();

        //字符框背影必须设置
        Objects.requireNonNull(strokeDrawable, "stroke drawable not allowed to be null!");
        //设置最大字符数
        setMaxLength(maxLength);
        // Together with onTextContextMenuItem returning false, this keeps the selection and paste
        // menu from changing the text behind the drawn cells.
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        //不显示光标
        setCursorVisible(false);
    }


    /**
     * setFilters replaces every existing filter; a negative length leaves an empty filter array,
     * so input length is then unlimited.
     */
    private void setMaxLength(int maxLength) {
        if (maxLength >= 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            setFilters(new InputFilter[]{});
        }
    }

    /**
     * 主要实现自己定制显示宽高
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures first, and the result is only ever enlarged, never shrunk, to
        // fit the cell row.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (height < this.height) {
            //取我们的定制高度
            height = this.height;
        }
        //计算最小宽度
        int minWidth = cellWidth * maxLength + cellGap * (maxLength - 1);
        // Example: cellWidth 60, maxLength 8, cellGap 7 gives 60*8 + 7*7 = 529 px as the minimum
        // width.
        if (width < minWidth) {
            //取我们的最小宽度
            width = minWidth;
        }

        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, widthMode),
                MeasureSpec.makeMeasureSpec(height, heightMode));
    }

    /**
     * 完全掌控自己的View
     */
    @Override
    public void onDraw(Canvas canvas) {
        //先把父类的文字放到最底，自己设置不显示
        savedTextColor = getCurrentTextColor();
        // The inherited draw still runs (background, scrolling, selection) but its text is
        // invisible, and the colour is restored right after so the manual character pass can use
        // it.
        setTextColor(Color.TRANSPARENT);
        super.onDraw(canvas);
        setTextColor(savedTextColor);

        //再划盒子
        //单个方格
        bounds.left = 0;
        // The frame cell is always drawn at the origin; horizontal position comes only from the
        // cumulative canvas translations below.
        bounds.top = 0;
        bounds.right = cellWidth;
        bounds.bottom = height;

        //保存画布
        int saveCount = canvas.getSaveCount();
        canvas.save();
        // The loop runs maxLength - 1 times, so with the default 8 it frames slots 0 to 6; the
        // eighth slot is the separate box further down.
        for (int i = 0; i < maxLength-1; i++) {
            //设置背影边界
            strokeDrawable.setBounds(bounds);
            //画背影
            strokeDrawable.setState(new int[]{android.R.attr.state_enabled});
            // Frames are drawn in the enabled state; only the highlight cell later switches to
            // focused.
            strokeDrawable.draw(canvas);
            int dimensionPixelOffset;
            // After the second cell (i == 1) the step is built from dp_9, dp_6 and a dot, which is
            // why later position formulas for index 2 and above add the same dp_9 and dp_6 terms.
            if (i == 1) {
                dimensionPixelOffset = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_9,bounds.right);
                //画点
                canvas.save();
                // This translation stays in effect for the next cell too, because its save is only
                // undone by restoreToCount after the loop.
                canvas.translate(dimensionPixelOffset, 0);
                Paint paint = new Paint();
                //防止锯齿
                paint.setAntiAlias(true);
                //宽度
                paint.setStrokeWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_1));
                //圆头
                paint.setStrokeCap(Paint.Cap.ROUND);
                //颜色
                paint.setColor(ContextCompat.getColor(context, R.color.color_666666));
                //实心样式
                paint.setStyle(Paint.Style.FILL);
                // The dot is centred vertically at height / 2 with radius dp_3, drawn relative to
                // the already-translated canvas.
                canvas.drawCircle(context.getResources().getDimensionPixelOffset(R.dimen.dp_3), height / 2, context.getResources().getDimensionPixelOffset(R.dimen.dp_3), paint);
                dimensionPixelOffset = context.getResources().getDimensionPixelOffset(R.dimen.dp_6);
                dimensionPixelOffset = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_9,dimensionPixelOffset);
            } else {
                //1.px = 间距 + 原来的画盒子最右边的
                dimensionPixelOffset = bounds.right + cellGap;
            }
            //2.别忘了 画bounds 的 偏移量
            canvas.save();
            // Each iteration leaves one more save and translation on the stack, so offsets
            // accumulate from cell to cell until restoreToCount(saveCount) unwinds them all at
            // once.
            canvas.translate(dimensionPixelOffset, 0);
        }
        //当前画布
        canvas.restoreToCount(saveCount);
        // 画完圆圈 移动到与之前开始的x'y的位置
        canvas.translate(0, 0);

        //下面画盒子或圆
        int textCount = Math.max(0, getEditableText().length());
        // The eighth-slot box and its optional icon and label are drawn only while fewer than
        // seven characters are typed; from seven on, the highlight frame takes that slot.
        if (textCount < 7){
            //画新能源文字、图标和输入车牌
            if (newEnergyEnabled){
                //画新能源车牌图标
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_addnew);
                //Bitmap所绘制的区域
                Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                //Bitmap所要绘制的区域
                int bitmapLeft = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_6,
                        CommonUtils.dimensionTimesPlus(context,R.dimen.dp_9,2,
                                7 * cellWidth + 6 * cellGap));
                int bitmapLeftX = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_13,bitmapLeft);
                int bitmapTop = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_6,bounds.top);
                int bitmapRight = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_12,
                        CommonUtils.dimensionPlusOffset(context,R.dimen.dp_13,
                                CommonUtils.dimensionPlusOffset(context,R.dimen.dp_6,
                                        CommonUtils.dimensionTimesPlus(context,R.dimen.dp_9,2,
                                                7 * cellWidth + 6 * cellGap))));
                int bitmapBottom = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_12,
                        CommonUtils.dimensionPlusOffset(context,R.dimen.dp_6,bounds.top));
                // Icon and label sit inside the same eighth-slot rectangle used for the box below
                // and for the touch test in onTouchEvent.
                Rect desRect = new Rect(bitmapLeftX, bitmapTop, bitmapRight, bitmapBottom);
                canvas.drawBitmap(bitmap, srcRect, desRect, new Paint());
                //画文字
                final TextPaint textPaint = new TextPaint();
                textPaint.setAntiAlias(true);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(ContextCompat.getColor(context, R.color.color_666666)); //设置画笔颜色
                textPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_10)); //设置字体大小
                float textNewLeftX = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_4,
                        CommonUtils.dimensionPlusOffset(context,R.dimen.dp_6,
                                CommonUtils.dimensionTimesPlus(context,R.dimen.dp_9,2,
                                        7 * cellWidth + 6 * cellGap)));//左下角原点x坐标
                // drawText takes the baseline, so this y is the bottom of the label rather than
                // its top.
                int textNewLeftY = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_30,bounds.top);//左下角原点y坐标
                canvas.drawText("新能源", textNewLeftX, textNewLeftY, textPaint);
            }
            //绘制长方形，7所长方形所在盒子的索引
            int rectLeft = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_6,
                    CommonUtils.dimensionTimesPlus(context,R.dimen.dp_9,2,
                            7 * cellWidth + 6 * cellGap));
            int rectTop = bounds.top;
            int rectRight = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_38,
                    CommonUtils.dimensionPlusOffset(context,R.dimen.dp_6,
                            CommonUtils.dimensionTimesPlus(context,R.dimen.dp_9,2,
                                    7 * cellWidth + 6 * cellGap)));
            int rectBottom = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_37,bounds.top);
            // This rectangle must match the one built in onTouchEvent, or taps on the box would
            // not toggle newEnergyEnabled.
            Rect rect = new Rect(rectLeft, rectTop, rectRight, rectBottom);
            //设置圆角矩形背影边界
            boxDrawable.setBounds(rect);
            //画圆角矩形背影
            boxDrawable.draw(canvas);
        }

        // Highlights the slot where the next character goes, i.e. slot index textCount.
        if (textCount <= maxLength) {
            //有确定的输入。画盒子
            //初始化位置 + 位移 = 开始画盒子的位置
            if (textCount == 8){
                // At eight characters there is no next slot, so the highlight stays on the last
                // slot (index 7) instead of moving past it.
                bounds.left = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_6,
                        CommonUtils.dimensionTimesPlus(context,R.dimen.dp_9,2,
                                (textCount - 1) * cellWidth + (textCount - 2) * cellGap));
            } else if (textCount >= 2){
                bounds.left = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_6,
                        CommonUtils.dimensionTimesPlus(context,R.dimen.dp_9,2,
                                textCount * cellWidth + (textCount - 1) * cellGap));
            } else {
                // Slots 0 and 1 precede the dot, so their left edge is plain arithmetic: with
                // cellWidth 60 and cellGap 7, textCount 1 gives 67.
                bounds.left = textCount * cellWidth + textCount * cellGap;
            }
            // From seven characters on, the highlight covers the eighth slot, which is dp_38 wide
            // instead of cellWidth.
            if (textCount >= 7){
                bounds.right = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_38,bounds.left);
            } else {
                bounds.right = bounds.left + cellWidth;
            }
            // When disabled, the drawable keeps the enabled state set in the frame loop, so the
            // highlight looks like an ordinary frame.
            if (isEnabled()) {
                strokeDrawable.setState(new int[]{android.R.attr.state_focused});
            }
            strokeDrawable.setBounds(bounds);
            strokeDrawable.draw(canvas);
        }
        //保存画布
        int saveCount1 = canvas.getSaveCount();
        //临时坐标点
        canvas.translate(0, 0);
        // Characters are drawn one by one at slot centres rather than as a single line, so each
        // lines up with its drawn cell.
        for (int i = 0, length = getEditableText().length(); i < length; i++) {
            //单个文字
            String oneText = String.valueOf(getEditableText().charAt(i));
            //文本填充
            TextPaint paint = getPaint();
            // The shared paint is set to the saved colour so the characters are visible even
            // though the inherited draw used a transparent one.
            paint.setColor(savedTextColor);
            // This overwrites bounds with the glyph's box relative to its drawing origin, which is
            // then used to centre the glyph.
            paint.getTextBounds(oneText, 0, 1, bounds);
            //计算第i个字符的中点位置
            int textCountCenterX = 0;
            int textLineCenterX = 0;
            // Index 7 is the wider eighth slot, so its centre uses half of dp_38 instead of half
            // of cellWidth.
            if (i == 7){
                textCountCenterX = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_6,
                        CommonUtils.dimensionTimesPlus(context,R.dimen.dp_9,2,
                                i * cellWidth + context.getResources().getDimensionPixelOffset(R.dimen.dp_38) / 2+ (i - 1) * cellGap));
                textLineCenterX = bounds.centerX();
            } else if (i >= 2){
                textCountCenterX = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_6,
                        CommonUtils.dimensionTimesPlus(context,R.dimen.dp_9,2,
                                (cellWidth * i + cellWidth / 2 + (i - 1) * cellGap)));
                textLineCenterX = bounds.centerX();
            } else {
                // Example: i = 1, cellWidth 60, cellGap 7 gives 60 + 30 + 7 = 97 as the slot
                // centre.
                textCountCenterX = i * cellWidth + (cellWidth / 2) + (i * cellGap);
                textLineCenterX = bounds.centerX();
            }
            // Subtracting the glyph's own centre shifts the draw origin so the visible glyph, not
            // its origin, lands on the slot centre; e.g. slot centre 30 and glyph centre 12 give x
            // = 18.
            int centerOffset = textCountCenterX - textLineCenterX;
            // The baseline is half the glyph height below the canvas middle, raised by dp_3.
            canvas.drawText(oneText, centerOffset, canvas.getHeight() / 2 + bounds.height() / 2 - context.getResources().getDimensionPixelOffset(R.dimen.dp_3), paint);
        }
        //画布去除偏移量 恢复到画盒子之前的默认位置
        canvas.restoreToCount(saveCount1);
    }


    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        LogUtil.i("VehiclePlateNo", "getEditableText():"+getEditableText().toString());
        // Fires on each change that leaves the text exactly maxLength long, so deleting and
        // retyping the last character reports again.
        if (getEditableText().length() == maxLength && finishListener != null) {
            //回调输入完成
            finishListener.onTextFinish(getEditableText().toString(), maxLength);
        }
    }

    /**
     * Optional; when null, reaching maxLength is only logged.
     */
    public TextFinishListener finishListener;


    /**
     * Returning false for every menu id means cut, copy, paste and select-all actions never change
     * the text.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        return false;
    }

    /**
     * 输入完成监听器
     */
    public interface TextFinishListener {
        /**
         * @param content   输入的内容
         * @param maxLength 最大长度
         */
        void onTextFinish(CharSequence content, int maxLength);
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnTextFinishListener(TextFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * Read on every onDraw to decide whether the icon and label appear in the eighth slot, and
     * flipped by taps in onTouchEvent.
     */
    public boolean newEnergyEnabled = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The toggle reacts only on ACTION_UP, so one tap flips the flag once.
        if (event.getAction() == MotionEvent.ACTION_UP){
            int rectLeft = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_6,
                    CommonUtils.dimensionTimesPlus(context,R.dimen.dp_9,2,
                            7 * cellWidth + 6 * cellGap));
            // rectTop comes from the shared bounds field, so it reflects whatever onDraw last
            // stored there.
            int rectTop = bounds.top;
            int rectRight = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_38,
                    CommonUtils.dimensionPlusOffset(context,R.dimen.dp_6,
                            CommonUtils.dimensionTimesPlus(context,R.dimen.dp_9,2,
                                    7 * cellWidth + 6 * cellGap)));
            int rectBottom = CommonUtils.dimensionPlusOffset(context,R.dimen.dp_37,bounds.top);
            RectF rectTwo = new RectF(rectLeft, rectTop, rectRight, rectBottom);
            // No redraw is requested here; the new flag shows on the next onDraw pass.
            if (rectTwo.contains(event.getX(),event.getY())){
                newEnergyEnabled = !newEnergyEnabled;
            }
        }
        // The event is always passed on, so focus and keyboard handling still happen after a
        // toggle.
        return super.onTouchEvent(event);
    }
}
