package com.app.features.classify.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.GridView;

/**
 * Grid of the user's favourite services: a long press picks an item up, releasing it over another
 * cell reports the move through {@link DragCallback}.
 */
public class DragGridView extends GridView {

    public interface DragCallback {
        void onItemMove(int fromPosition, int toPosition);
    }

    private DragCallback dragCallback;
    private int dragPosition = INVALID_POSITION;
    private boolean dragging;
    private float downX, downY;
    private final Runnable startDrag = () -> dragging = dragPosition != INVALID_POSITION;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inside the menu's scroll view the grid shows all its rows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public void setDragCallback(DragCallback callback) {
        dragCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragPosition = pointToPosition((int) downX, (int) downY);
                dragging = false;
                postDelayed(startDrag, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && (Math.abs(ev.getX() - downX) > slop || Math.abs(ev.getY() - downY) > slop)) {
                    removeCallbacks(startDrag);
                }
                if (dragging) return true;
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(startDrag);
                if (dragging) {
                    dragging = false;
                    int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                    if (target != INVALID_POSITION && target != dragPosition && dragCallback != null) {
                        dragCallback.onItemMove(dragPosition, target);
                    }
                    dragPosition = INVALID_POSITION;
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(startDrag);
                dragging = false;
                dragPosition = INVALID_POSITION;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
