/*
 * Forwards a click on an ETC product row to the adapter's OnEtcProductClickListener, passing the
 * product bound to that row. EtcProductAdapter attaches it only when its listener is non-null at
 * bind time.
 */
package app.index.adapter;

import android.view.View;

import com.app.library.remote.data.model.bean.BtBoxInfoSubject;

/**
 * ETC Adapter：点击监听
 */
public final class BtBoxClickListener implements View.OnClickListener {
    public final EtcProductAdapter adapter;
    public final BtBoxInfoSubject subject;

    public BtBoxClickListener(EtcProductAdapter etcAdapter, BtBoxInfoSubject infoSubject) {
        adapter = etcAdapter;
        subject = infoSubject;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read from the adapter at click time, not copied at construction.
        adapter.listener.onProductClick(subject);
    }
}
