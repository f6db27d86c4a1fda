/*
 * Forwards a tap on the view it is attached to straight to the adapter's clickCallback, reading
 * that field at tap time.
 */
package app.blacklist.adapter;

import android.view.View;

public final class AgainClickListener implements View.OnClickListener {
    public final ObuCardAdapter adapter;

    public AgainClickListener(ObuCardAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public final void onClick(View view) {
        adapter.clickCallback.onClick();
    }
}
