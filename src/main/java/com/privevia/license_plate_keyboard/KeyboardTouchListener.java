package com.privevia.license_plate_keyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/** Opens the plate keyboard of the given type for the touched edit text. */
public class KeyboardTouchListener implements View.OnTouchListener
{
private final KeyboardUtil keyboardUtil;
private final int keyboardType;
private final int scrollTo;

public KeyboardTouchListener(KeyboardUtil util, int keyboardType, int scrollTo)
{
    this.keyboardUtil = util;
    this.keyboardType = keyboardType;
    this.scrollTo = scrollTo;
}

@Override
public boolean onTouch(View v, MotionEvent event)
{
    if (event != null && event.getAction() == MotionEvent.ACTION_UP && v instanceof EditText && keyboardUtil != null) {
        keyboardUtil.showKeyBoardLayout((EditText) v, keyboardType, scrollTo);
    }
    return false;
}
}
