/*
 * A click listener that does nothing; the ChoicePage argument is not stored.
 */
package app.pay.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(ChoicePage page) {
    }

    @Override
    public final void onClick(View v) {
    }
}
