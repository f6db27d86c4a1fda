package app.pay.ui;

import android.view.View;

/** Leaving the web pay page was declined: the page stays and keeps its web view focused. */
public final class ExitCancelListener implements View.OnClickListener {
    public final WebPayPage page;

    public ExitCancelListener(WebPayPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.webView2 != null) page.webView2.requestFocus();
    }
}
