/*
 * Binds a list screen: a root LinearLayout with a divider, a RecyclerView and a
 * SwipeRefreshLayout. getRoot returns the root.
 */
package app.ui.binding.layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SwipeRefreshLayout refresher;

    /**
     * The message text view and the frame are passed in but not stored, so only root, divider,
     * list and refresher can be reached through this binding.
     */
    public RefreshListBinding(@NonNull LinearLayout root, @NonNull View divider,
                              @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refresher,
                              @NonNull AppCompatTextView message, @NonNull FrameLayout frame) {
        this.root = root;
        this.divider = divider;
        this.list = list;
        this.refresher = refresher;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
    
}
