package com.app.features.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/** Edit text whose compound-drawable icons are clickable: flag 1 for the left icon, 2 for the right one. */
public class ClickIconEditText extends AppCompatEditText {

    public interface OnIconClickListener {
        void onIconClickListener(ClickIconEditText text, int flag);
    }

    private OnIconClickListener onIconClickListener;

    public ClickIconEditText(Context context) {
        super(context);
    }

    public ClickIconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickIconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        onIconClickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onIconClickListener != null) {
            Drawable[] drawables = getCompoundDrawables();
            Drawable left = drawables[0];
            Drawable right = drawables[2];
            if (right != null && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
                onIconClickListener.onIconClickListener(this, 2);
                return true;
            }
            if (left != null && event.getX() <= getPaddingLeft() + left.getBounds().width()) {
                onIconClickListener.onIconClickListener(this, 1);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
