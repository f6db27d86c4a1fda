/*
 * Forwards each status callback to the static CardPayPage.handleStatus, together with the page it
 * was built with.
 */
package app.pay.ui;

public final class PayResultCallback implements CardPayPage.StatusListener {
    public final CardPayPage payPage;

    public PayResultCallback(CardPayPage page) {
        this.payPage = page;
    }

    @Override
    public final void onStatus(int status) {
        CardPayPage.handleStatus(this.payPage, status);
    }
}
