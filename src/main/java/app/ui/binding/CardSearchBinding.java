/*
 * Holds final references to a search layout's input field, search icon and button, a refresh
 * layout and a RecyclerView, and returns the root LinearLayout through ViewBinding's getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CardSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final AppCompatTextView searchButton;

    /**
     * The titleText field is filled from the backText argument and contentLayout from
     * actionLayout, so a caller must put the views it wants under those field names in those
     * argument slots. The other fields take the arguments of the same name.
     */
    public CardSearchBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView backText,
            @NonNull ConstraintLayout actionLayout, @NonNull AppCompatImageView backImage,
            @NonNull View divider, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout searchLayout,
            @NonNull AppCompatImageView searchIcon, @NonNull AppCompatEditText searchInput,
            @NonNull AppCompatImageView clearImage, @NonNull AppCompatTextView clearText,
            @NonNull AppCompatTextView searchButton, @NonNull AppCompatTextView packageRightText) {
        this.rootView = rootView;
        this.titleText = backText;
        this.contentLayout = actionLayout;
        this.divider = divider;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.searchButton = searchButton;
    }

    /**
     * Returns the same rootView object the constructor received.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
