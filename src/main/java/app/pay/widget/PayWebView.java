package app.pay.widget;

import android.content.Context;
import android.widget.ScrollView;

/** The scrolling body of a payment page; it tells its listener how far it is scrolled. */
public final class PayWebView extends ScrollView {
    public interface Listener {
        void onScroll(int y);
    }

    public Listener listener;

    public PayWebView(Context context) {
        super(context);
        setFillViewport(true);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) listener.onScroll(t);
    }
}
