/*
 * Forwards a view click to the panel it was built with, which cancels its pending query; it keeps
 * no other state.
 */
package app.pay.card.flow;

import android.view.View;

/**
 * Click to cancel the pending query
 */
public final class CancelPendingClickListener implements View.OnClickListener {
    public final NfcPayPanel panel;

    public CancelPendingClickListener(NfcPayPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        this.panel.cancelPendingQuery();
    }
}
