package app.pay.ui;

import android.view.MotionEvent;
import android.view.View;

/** A touch gives the web view focus, so the page's inputs get the keyboard. */
public final class WebTouchListener implements View.OnTouchListener {
    public final WebPayPage page;

    public WebTouchListener(WebPayPage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !v.hasFocus()) v.requestFocus();
        return false;
    }
}
