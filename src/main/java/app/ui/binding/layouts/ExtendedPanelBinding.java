/*
 * Binds an extended panel layout for ViewBinding access: a root LinearLayout, two image views, a
 * button and an extra LinearLayout row. getRoot returns the root.
 */
package app.ui.binding.layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ExtendedPanelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatImageView iconStart;
    @NonNull
    public final AppCompatImageView iconEnd;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final LinearLayout extraRow;

    /**
     * Five of the eleven arguments are stored: root, imageView as iconStart, imageView7 as
     * iconEnd, button as actionButton and linearLayout as extraRow. The argument list matches
     * ActionPanelBinding's except that it has no textView6, so a call written for one does not fit
     * the other.
     */
    public ExtendedPanelBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView imageView,
                                @NonNull AppCompatTextView textView7x, @NonNull AppCompatImageView imageView7,
                                @NonNull AppCompatTextView textView5, @NonNull ConstraintLayout layout,
                                @NonNull AppCompatTextView textView4, @NonNull AppCompatButton button,
                                @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout,
                                @NonNull AppCompatTextView textView3) {
        this.root = root;
        this.iconStart = imageView;
        this.iconEnd = imageView7;
        this.actionButton = button;
        this.extraRow = linearLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
