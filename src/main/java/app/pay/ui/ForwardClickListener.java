/*
 * Delegates every click to the choice page's forward method, whatever view was clicked.
 */
package app.pay.ui;

import android.view.View;

public final class ForwardClickListener implements View.OnClickListener {
    public final ChoicePage page;

    public ForwardClickListener(ChoicePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        this.page.forward();
    }
}
