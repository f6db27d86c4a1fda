/*
 * Forwards a tap to the adapter's clickCallback, reading the field at tap time, so a callback set
 * after binding still fires.
 */
package app.blacklist.adapter;

import android.view.View;

public final class AgainTwoClickListener implements View.OnClickListener {
    public final ObuCardAdapter adapter;

    public AgainTwoClickListener(ObuCardAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public final void onClick(View view) {
        adapter.clickCallback.onClick();

    }
}
