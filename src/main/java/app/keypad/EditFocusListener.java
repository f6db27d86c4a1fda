/*
 * Reacts to focus changes on an EditWidget: shows or hides its focus icon when that feature is
 * enabled, then passes the new focus state to the widget listener and to the plain listener, and
 * finally redraws the widget.
 */
package app.keypad;

import android.view.View;

import com.unionpay.mobile.android.widgets.UPWidget;

public final class EditFocusListener implements View.OnFocusChangeListener {

    public final EditWidget owner;

    public EditFocusListener(EditWidget owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {

        // The enabled flag is read once per event; if it is off or there is no focus icon, the
        // icon's visibility is left as it was.
        boolean enabled = EditWidget.isFocusIconEnabled(owner);
        if (hasFocus) {
            if (enabled && null != owner.focusIcon) {
                owner.focusIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (enabled && null != owner.focusIcon) {
                owner.focusIcon.setVisibility(View.GONE);
            }
        }

        if (null != owner.widgetListener) {
            ((UPWidget) owner.widgetListener).b(hasFocus);
        }

        if (null != owner.listener) {
            owner.listener.onFocusChanged(hasFocus);
        }

        owner.invalidate();
    }
}
