/*
 * View binding that keeps a LinearLayout root and a LinearLayout bar and returns the root from
 * getRoot. It has no bind method, so callers build it through the constructor with both views.
 */
package app.etc.order.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FooterBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout bar;

    public FooterBarBinding(@NonNull LinearLayout root, @NonNull LinearLayout bar) {
        this.root = root;
        this.bar = bar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
