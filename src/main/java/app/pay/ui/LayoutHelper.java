package app.pay.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Lets a tap outside the inputs take the focus and close the keyboard. */
public final class LayoutHelper implements View.OnClickListener {
    public void attach(PayPage page) {
        page.setFocusableInTouchMode(true);
        page.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.requestFocus();
        ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
