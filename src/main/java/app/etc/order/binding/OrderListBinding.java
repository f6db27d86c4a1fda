/*
 * Binds a layout with a ConstraintLayout root that holds an empty-state panel, a type button with
 * a title, a SmartRefreshLayout and a RecyclerView. bind finds eight child views by id, in a fixed
 * order, and builds the binding only when every lookup succeeds. Otherwise it throws
 * NullPointerException naming the first id that was not found.
 */
package app.etc.order.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.privevia.nmairrecharge.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class OrderListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout noMessageLayout;

    @NonNull
    public final MaterialButton orderTypeButton;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView noMessageText;

    /**
     * Only stores references and checks nothing, so every argument must already be a non-null view
     * of the stated type.
     */
    public OrderListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout noMessageLayout, @NonNull AppCompatImageView noMessageIcon, @NonNull MaterialButton orderTypeButton, @NonNull AppCompatTextView orderTypeTitle, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView noMessageText, @NonNull AppCompatTextView noMessageText2) {
        this.rootView = rootView;
        this.noMessageLayout = noMessageLayout;
        this.orderTypeButton = orderTypeButton;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.noMessageText = noMessageText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderListBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failure it names the view that was
        // missing. For example, if cl_no_message and iv_no_message exist but order_type does not,
        // the message names order_type.
        int id = R.id.cl_no_message;
        ConstraintLayout noMessageLayout = rootView.findViewById(R.id.cl_no_message);
        if (noMessageLayout != null) {
            id = R.id.iv_no_message;
            AppCompatImageView noMessageIcon = rootView.findViewById(R.id.iv_no_message);
            if (noMessageIcon != null) {
                id = R.id.order_type;
                // In this layout, order_type must be a MaterialButton; a different view class
                // under that id would fail the assignment with ClassCastException.
                MaterialButton orderTypeButton = rootView.findViewById(R.id.order_type);
                if (orderTypeButton != null) {
                    id = R.id.order_type_title;
                    AppCompatTextView orderTypeTitle = rootView.findViewById(R.id.order_type_title);
                    if (orderTypeTitle != null) {
                        id = R.id.refreshLayout;
                        SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
                        if (refreshLayout != null) {
                            id = R.id.rl_view;
                            RecyclerView recyclerView = rootView.findViewById(R.id.rl_view);
                            if (recyclerView != null) {
                                id = R.id.tv_no_message;
                                AppCompatTextView noMessageText = rootView.findViewById(R.id.tv_no_message);
                                if (noMessageText != null) {
                                    id = R.id.tv_no_message_2;
                                    AppCompatTextView noMessageText2 = rootView.findViewById(R.id.tv_no_message_2);
                                    if (noMessageText2 != null) {
                                        // Reached only after all eight lookups succeed. The root
                                        // itself must be a ConstraintLayout for the cast to pass.
                                        return new OrderListBinding((ConstraintLayout) rootView, noMessageLayout, noMessageIcon, orderTypeButton, orderTypeTitle, refreshLayout, recyclerView, noMessageText, noMessageText2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for every failed lookup, with the message built from the resource name of
        // the last id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
