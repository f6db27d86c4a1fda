/*
 * Binds a layout made of a root LinearLayout and four row LinearLayouts; getRoot returns the root.
 */
package app.ui.binding.layouts;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FourRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final LinearLayout thirdRow;

    /**
     * first, second and third become firstRow, secondRow and thirdRow; fourth is accepted but
     * stored in no field.
     */
    public FourRowBinding(@NonNull LinearLayout root, @NonNull LinearLayout first,
                          @NonNull LinearLayout second, @NonNull LinearLayout third,
                          @NonNull LinearLayout fourth) {
        this.root = root;
        this.firstRow = first;
        this.secondRow = second;
        this.thirdRow = third;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
    
}
