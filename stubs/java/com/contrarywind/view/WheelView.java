// Stand-in for Android-PickerView 4.1 (com.contrarywind, not served on Maven Central): only the members this app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

/** Shows the adapter's current item between its neighbours; a tap above/below moves it. */
public class WheelView extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private WheelAdapter adapter;
    private int currentItem;
    private OnItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) { this(context, null); }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        setMinimumHeight((int) (paint.getTextSize() * 5));
    }

    public WheelAdapter getAdapter() { return adapter; }
    public void setAdapter(WheelAdapter a) { adapter = a; currentItem = 0; invalidate(); }
    public int getCurrentItem() { return currentItem; }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) return;
        currentItem = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        invalidate();
        if (listener != null) listener.onItemSelected(currentItem);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) { listener = l; }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) return;
        float line = paint.getTextSize() * 1.6f;
        for (int i = Math.max(0, currentItem - 2); i <= Math.min(adapter.getItemsCount() - 1, currentItem + 2); i++) {
            paint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(adapter.getItem(i)), getWidth() / 2f, getHeight() / 2f + (i - currentItem) * line, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setCurrentItem(currentItem + (event.getY() < getHeight() / 2f ? -1 : 1));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() { return super.performClick(); }
}
