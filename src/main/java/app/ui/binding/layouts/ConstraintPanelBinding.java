/*
 * Binds a panel whose root is a ConstraintLayout and exposes only its button besides the root.
 * getRoot returns the ConstraintLayout.
 */
package app.ui.binding.layouts;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatButton button;

    /**
     * The constructor takes twenty-one views but stores only root and button, so none of the other
     * views can be reached through a field of this binding. button is the fifteenth argument and
     * the only AppCompatButton parameter, so its type alone prevents it from being confused with
     * another argument.
     */
    public ConstraintPanelBinding(@NonNull ConstraintLayout root,
                                  @NonNull ConstraintLayout constraintLayout3,
                                  @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textView2,
                                  @NonNull ConstraintLayout constraintLayout4, @NonNull AppCompatTextView textView3,
                                  @NonNull AppCompatImageView imageView5, @NonNull AppCompatImageView imageView6,
                                  @NonNull AppCompatImageView imageView9, @NonNull AppCompatImageView imageView14,
                                  @NonNull AppCompatTextView textView11, @NonNull AppCompatTextView textView7,
                                  @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView12,
                                  @NonNull AppCompatButton button, @NonNull AppCompatTextView textView31,
                                  @NonNull AppCompatTextView textView29, @NonNull AppCompatTextView textView7x,
                                  @NonNull AppCompatTextView textView27, @NonNull LinearLayout linearLayout3,
                                  @NonNull LinearLayout linearLayout4) {
        this.root = root;
        this.button = button;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }


}
