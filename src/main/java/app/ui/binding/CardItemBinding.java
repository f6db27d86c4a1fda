/*
 * Holds final references to a button and three layout and text pairs of one item layout, and
 * exposes the root ConstraintLayout through ViewBinding's getRoot; it does no lookups of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final ConstraintLayout firstLayout;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final ConstraintLayout secondLayout;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final ConstraintLayout thirdLayout;

    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * firstText, secondText and thirdText come from the arguments with those exact names, not from
     * the title text arguments next to them. With so many AppCompatTextView arguments in a row, a
     * swapped order still compiles but binds the wrong view.
     */
    public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView card1Text,
            @NonNull AppCompatButton button, @NonNull AppCompatImageView firstIconImage,
            @NonNull ConstraintLayout firstLayout, @NonNull AppCompatTextView firstTitleText,
            @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView card2Text,
            @NonNull AppCompatImageView secondIconImage,
            @NonNull ConstraintLayout secondLayout, @NonNull AppCompatTextView secondTitleText,
            @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView card3Text,
            @NonNull LinearLayout fourLayout, @NonNull AppCompatImageView thirdIconImage,
            @NonNull ConstraintLayout thirdLayout, @NonNull AppCompatTextView thirdTitleText,
            @NonNull AppCompatTextView thirdText, @NonNull AppCompatTextView addCardText) {
        this.rootView = rootView;
        this.button = button;
        this.firstLayout = firstLayout;
        this.firstText = firstText;
        this.secondLayout = secondLayout;
        this.secondText = secondText;
        this.thirdLayout = thirdLayout;
        this.thirdText = thirdText;
    }

    /**
     * Returns the rootView passed to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
