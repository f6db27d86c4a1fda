// Stand-in for zyyoona7 WheelView 1.x (not served on Maven Central): only the members this app calls.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Holds a list and a selected position; draws the selected item between its neighbours, a tap above/below moves it. */
public class WheelView<T> extends View {
    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    private final List<T> data = new ArrayList<>();
    private int selected;
    private OnItemSelectedListener<T> listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) { this(context, null); }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        setMinimumHeight((int) (paint.getTextSize() * 5));
    }

    public List<T> getData() { return data; }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        selected = Math.max(0, Math.min(selected, data.size() - 1));
        invalidate();
    }

    public int getSelectedItemPosition() { return selected; }

    public void setSelectedItemPosition(int position) {
        if (data.isEmpty()) return;
        selected = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
        if (listener != null) listener.onItemSelected(this, data.get(selected), selected);
    }

    public T getSelectedItemData() { return data.isEmpty() ? null : data.get(selected); }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> l) { listener = l; }

    public void setTextSize(float size, boolean isSp) {
        paint.setTextSize(isSp ? size * getResources().getDisplayMetrics().scaledDensity : size);
        invalidate();
    }

    protected String textOf(T item) {
        return item instanceof IWheelEntity ? ((IWheelEntity) item).getWheelText() : String.valueOf(item);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float line = paint.getTextSize() * 1.6f, cy = getHeight() / 2f;
        for (int i = Math.max(0, selected - 2); i <= Math.min(data.size() - 1, selected + 2); i++) {
            paint.setColor(i == selected ? Color.BLACK : Color.GRAY);
            canvas.drawText(textOf(data.get(i)), getWidth() / 2f, cy + (i - selected) * line + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !data.isEmpty()) {
            setSelectedItemPosition(selected + (event.getY() < getHeight() / 2f ? -1 : 1));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() { return super.performClick(); }
}
