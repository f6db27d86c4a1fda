/*
 * Holds final references to a RecyclerView, a refresh layout with its header, and an empty-state
 * text, and returns the root LinearLayout through ViewBinding's getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CardListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialHeader header;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatTextView emptyText;

    public CardListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull MaterialHeader header,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull Group group,
            @NonNull AppCompatImageView toolbarBackImage,
            @NonNull AppCompatTextView toolbarTitleText,
            @NonNull AppCompatTextView toolbarRightTextView,
            @NonNull AppCompatTextView emptyText,
            @NonNull AppCompatTextView loadingText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.header = header;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    /**
     * Returns the constructor's rootView object itself.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
