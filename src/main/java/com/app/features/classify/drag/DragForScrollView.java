/*
 * A ScrollView whose touch interception can be switched off, so a child such as a dragged item
 * keeps receiving the whole gesture. blockIntercept and unblockIntercept set a public flag, and
 * onInterceptTouchEvent reads it on every event.
 */
package com.app.features.classify.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DragForScrollView extends ScrollView {
    public boolean interceptBlocked;

    public DragForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 不阻止父控件拦截子控件的事件
     */
    public void unblockIntercept() {
        this.interceptBlocked = false;
    }

    /**
     * 阻止父控件拦截子控件的事件
     */
    public void blockIntercept() {
        this.interceptBlocked = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e("isDrag",ev.getAction()+"");
        // While the flag is set, returning false for DOWN, MOVE and UP leaves those events with
        // the child. Other actions, such as CANCEL, still go through ScrollView's own interception
        // logic.
        if ((ev.getAction() == MotionEvent.ACTION_DOWN
                || ev.getAction() == MotionEvent.ACTION_MOVE || ev
                .getAction() == MotionEvent.ACTION_UP)
                && interceptBlocked) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

}
