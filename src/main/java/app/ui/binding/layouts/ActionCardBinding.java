/*
 * Holds typed references to the views of a card layout for ViewBinding access. The constructor
 * takes the root and eight more views but stores only the root, the two image views and the button
 * in fields. getRoot returns the LinearLayout root.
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

public final class ActionCardBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatImageView iconStart;
    @NonNull
    public final AppCompatImageView iconEnd;
    @NonNull
    public final AppCompatButton actionButton;

    /**
     * iconStart is the first image argument and iconEnd the second. Both have the same type, so
     * swapping them still compiles but binds the wrong view.
     */
    public ActionCardBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout constraintLayout,
                             @NonNull AppCompatImageView iconStart, @NonNull AppCompatTextView title,
                             @NonNull AppCompatImageView iconEnd, @NonNull AppCompatTextView value,
                             @NonNull AppCompatButton actionButton, @NonNull AppCompatTextView info,
                             @NonNull FrameLayout contentLayout) {
        this.root = root;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.actionButton = actionButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
    
}
