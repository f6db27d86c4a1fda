/*
 * Holds final references to the views of a layout with header texts, an info row, an action area,
 * a RecyclerView and left and right texts, and exposes the top LinearLayout through ViewBinding's
 * getRoot. Each field is set once in the constructor and always points at the view passed in,
 * while the views themselves stay mutable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CardInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView leftText;

    @NonNull
    public final AppCompatTextView rightText;

    /**
     * The leftText and rightText fields take the arguments of those names, not the leftTitleText
     * and rightTitleText arguments next to them. Because many arguments share a type, a swapped
     * order compiles without error, and nothing here checks for null.
     */
    public CardInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView backText, @NonNull AppCompatImageView rightImage,
            @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView nameText,
            @NonNull AppCompatImageView iconRightImage, @NonNull AppCompatTextView valueText,
            @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout bottomLayout,
            @NonNull ConstraintLayout infoLayout, @NonNull LinearLayout actionLayout,
            @NonNull AppCompatTextView actionText, @NonNull AppCompatTextView skipToText,
            @NonNull AppCompatTextView footerText, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView leftText,
            @NonNull AppCompatTextView leftTitleText, @NonNull AppCompatTextView rightText,
            @NonNull AppCompatTextView rightTitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.valueText = valueText;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.footerText = footerText;
        this.recyclerView = recyclerView;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /**
     * Gives back the constructor's rootView unchanged, as ViewBinding callers use it.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
