/*
 * Binds a compact action layout: the root LinearLayout, two image views and a button. getRoot
 * returns the root.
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

public final class CompactActionBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatImageView iconStart;
    @NonNull
    public final AppCompatImageView iconEnd;
    @NonNull
    public final AppCompatButton actionButton;

    /**
     * iconStart is imageView and iconEnd is imageView2; imageView3, the text views, the
     * ConstraintLayout and the FrameLayout are passed in but not kept. All three image views share
     * a type, so argument order decides which view becomes which icon: passing imageView3 third,
     * for example, would make it iconStart.
     */
    public CompactActionBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout constraintLayout,
                                @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView title,
                                @NonNull AppCompatImageView imageView2, @NonNull AppCompatTextView textView,
                                @NonNull AppCompatButton button, @NonNull AppCompatImageView imageView3,
                                @NonNull AppCompatTextView textViewSubtitle, @NonNull FrameLayout frameLayout) {
        this.root = root;
        this.iconStart = imageView;
        this.iconEnd = imageView2;
        this.actionButton = button;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
    
}
