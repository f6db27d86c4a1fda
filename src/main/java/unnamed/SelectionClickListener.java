package unnamed;

import android.view.View;

import app.features.webview.compose.RadioGroupView;

/**
 * Reports a click on one RadioGroupView option by passing getFirst() of the option at position
 * index to the group's selection listener. Indexes 0 to 2 pick options 0 to 2, and any other index
 * throws a NullPointerException.
 */
public final class SelectionClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    public SelectionClickListener(int n, Object object) {
        this.index = n;
        this.owner = object;
    }

    @Override
    public final void onClick(View view) {
        RadioGroupView group;
        int n = this.index;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    throw null;
                }
                group = (RadioGroupView)this.owner;
                // getOptions() must hold more than index entries, or the get call fails for this
                // position.
                group.getSelectionListener().invoke(group.getOptions().get(2).getFirst());
                return;
            }
            group = (RadioGroupView)this.owner;
            group.getSelectionListener().invoke(group.getOptions().get(1).getFirst());
            return;
        }
        group = (RadioGroupView)this.owner;
        group.getSelectionListener().invoke(group.getOptions().get(0).getFirst());
    }
}
