/*
 * Binds a card detail layout: a root LinearLayout, a button, one icon and three text views.
 * getRoot returns the root.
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

public final class CardDetailBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView caption;

    /**
     * The icon field takes imageView2, not the first image argument; title takes textView,
     * subtitle takes textViewSubtitle and caption takes textViewSubtitle2. The first image view,
     * both ConstraintLayouts, textViewSubtitle3 and the FrameLayout are not stored. Because many
     * arguments share a type, a caller that swaps two of them still compiles but binds the wrong
     * view.
     */
    public CardDetailBinding(@NonNull LinearLayout root, @NonNull AppCompatButton button,
                             @NonNull AppCompatImageView imageView, @NonNull ConstraintLayout constraintLayout,
                             @NonNull AppCompatImageView imageView2, @NonNull ConstraintLayout constraintLayout2,
                             @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textViewSubtitle,
                             @NonNull AppCompatTextView textViewSubtitle2, @NonNull AppCompatTextView textViewSubtitle3,
                             @NonNull FrameLayout frameLayout) {
        this.root = root;
        this.button = button;
        this.icon = imageView2;
        this.title = textView;
        this.subtitle = textViewSubtitle;
        this.caption = textViewSubtitle2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
