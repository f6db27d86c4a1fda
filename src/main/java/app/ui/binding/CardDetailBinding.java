/*
 * Holds final references to the views of a layout with a RecyclerView, a refresh layout and its
 * header, and several texts and containers, and exposes the top ConstraintLayout through
 * ViewBinding's getRoot. The constructor only assigns fields; it does no view lookup, so each
 * field is exactly the view the caller passed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CardDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialHeader header;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * A ConstraintLayout Group changes the visibility of every view it references together, so
     * toggling it affects several views at once.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView footerText;

    public CardDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView backImage,
            @NonNull AppCompatTextView rightText, @NonNull View divider,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView backText,
            @NonNull RecyclerView recyclerView, @NonNull MaterialHeader header,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout bottomLayout,
            @NonNull AppCompatImageView bottomIconImage, @NonNull AppCompatTextView bottomNameText,
            @NonNull Group group, @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView hintText,
            @NonNull ConstraintLayout loadingLayout,
            @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.header = header;
        this.refreshLayout = refreshLayout;
        this.bottomLayout = bottomLayout;
        this.group = group;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Returns the same rootView object the constructor received, not a copy or a new lookup.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
