package app.pay.ui;

import android.view.ViewTreeObserver;

/** Once the header is measured, the top tip shows when the page is scrolled past it. */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final PayPage page;

    public PreDrawListener(PayPage page) {
        this.page = page;
    }

    @Override
    public boolean onPreDraw() {
        page.scrollOffset = page.headerLayout.getHeight();
        return true;
    }
}
