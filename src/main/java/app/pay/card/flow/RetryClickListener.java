/*
 * Runs when the message dialog's button is tapped. It cancels any pending query, then either
 * finishes the flow or, when reload is false, returns the page to its NFC waiting screen. The
 * rebuild clears the views, restores the title bar, and calls onLayoutReady and updateNfcState
 * again.
 */
package app.pay.card.flow;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener
{
    /**
     * Comes from showMessage's flag; true means finish rather than rebuild.
     */
    private final boolean reload;

    private final OrderController owner;

    @Override
    public final void onClick(View view)
    {
        this.owner.cancelPendingQuery();
        if (this.reload) {
            this.owner.finishWithResult();
            return;
        }

        // Set before updateNfcState so the ready hint can show again.
        this.owner.loading = true;
        // Old views are removed before onLayoutReady creates fresh ones.
        this.owner.contentFrame.removeAllViews();
        this.owner.contentLayout2.removeAllViews();
        this.owner.titleBar.setBackgroundColor(-16686660);
        this.owner.titleBar.switchRightIcon(View.VISIBLE);
        this.owner.onLayoutReady();
        this.owner.updateNfcState(this.owner.nfcAdapter);
    }

    public RetryClickListener(OrderController owner, boolean bool)
    {
        this.owner = owner;
        this.reload = bool;
    }
}
