/*
 * Binds a list item whose root is a CardView holding a title, a nested RecyclerView, an icon, a
 * subtitle and two divider views. getRoot returns the CardView.
 */
package app.ui.binding.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CardListItemBinding implements ViewBinding {

    @NonNull
    public final CardView root;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;

    /**
     * Every argument except type is stored. type sits between dividerTop and dividerBottom in the
     * argument list, so the two View dividers must be passed on either side of it in that order.
     */
    public CardListItemBinding(@NonNull CardView root, @NonNull AppCompatTextView title,
                               @NonNull RecyclerView list, @NonNull AppCompatImageView icon,
                               @NonNull AppCompatTextView subtitle, @NonNull View dividerTop,
                               @NonNull AppCompatTextView type, @NonNull View dividerBottom) {
        this.root = root;
        this.title = title;
        this.list = list;
        this.icon = icon;
        this.subtitle = subtitle;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
    
}
