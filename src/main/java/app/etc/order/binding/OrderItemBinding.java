/*
 * Binds a layout with a ConstraintLayout root. bind looks up thirteen child views by id in a fixed
 * order and wraps them, with the root, in an OrderItemBinding whose public fields give typed
 * access. The constructor only stores its arguments, so all checking happens in bind. If any view
 * is missing, bind throws NullPointerException naming the first absent id, so a layout that drops
 * or renames one of these ids fails at bind time rather than later.
 */
package app.etc.order.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.privevia.nmairrecharge.R;

public final class OrderItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView applyTime;

    @NonNull
    public final AppCompatTextView applyTimeTitle;

    /**
     * Bound from id line_1 and typed as a plain View, so any view class in the layout fits.
     */
    @NonNull
    public final View line;

    @NonNull
    public final AppCompatTextView numberText;

    @NonNull
    public final AppCompatImageView orderIcon;

    @NonNull
    public final AppCompatTextView orderNo;

    @NonNull
    public final AppCompatTextView orderState;

    @NonNull
    public final AppCompatTextView orderType;

    @NonNull
    public final AppCompatTextView priceText;

    /**
     * A ConstraintLayout Group, which applies visibility to all the views it references together.
     */
    @NonNull
    public final Group productGroup;

    @NonNull
    public final AppCompatTextView productName;

    @NonNull
    public final MaterialButton rightButton1;

    @NonNull
    public final MaterialButton rightButton2;

    public OrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView applyTime, @NonNull AppCompatTextView applyTimeTitle, @NonNull View line, @NonNull AppCompatTextView numberText, @NonNull AppCompatImageView orderIcon, @NonNull AppCompatTextView orderNo, @NonNull AppCompatTextView orderState, @NonNull AppCompatTextView orderType, @NonNull AppCompatTextView priceText, @NonNull Group productGroup, @NonNull AppCompatTextView productName, @NonNull MaterialButton rightButton1, @NonNull MaterialButton rightButton2) {
        this.root = rootView;
        this.applyTime = applyTime;
        this.applyTimeTitle = applyTimeTitle;
        this.line = line;
        this.numberText = numberText;
        this.orderIcon = orderIcon;
        this.orderNo = orderNo;
        this.orderState = orderState;
        this.orderType = orderType;
        this.priceText = priceText;
        this.productGroup = productGroup;
        this.productName = productName;
        this.rightButton1 = rightButton1;
        this.rightButton2 = rightButton2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Each lookup is nested inside the success of the previous one, so lookups stop at the first
     * missing view.
     */
    @NonNull
    public static OrderItemBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so on failure it holds the id that came back null. For
        // example, if apply_time and apply_time_title are found but line_1 is absent, id ends as
        // R.id.line_1 and the message names it.
        int id = R.id.apply_time;
        // findViewById checks rootView itself, then its descendants, and returns null when nothing
        // matches.
        AppCompatTextView applyTime = rootView.findViewById(R.id.apply_time);
        if (applyTime != null) {
            id = R.id.apply_time_title;
            AppCompatTextView applyTimeTitle = rootView.findViewById(R.id.apply_time_title);
            if (applyTimeTitle != null) {
                id = R.id.line_1;
                View line = rootView.findViewById(R.id.line_1);
                if (line != null) {
                    id = R.id.number_text;
                    AppCompatTextView numberText = rootView.findViewById(R.id.number_text);
                    if (numberText != null) {
                        id = R.id.order_icon;
                        AppCompatImageView orderIcon = rootView.findViewById(R.id.order_icon);
                        if (orderIcon != null) {
                            id = R.id.order_no;
                            AppCompatTextView orderNo = rootView.findViewById(R.id.order_no);
                            if (orderNo != null) {
                                id = R.id.order_state;
                                AppCompatTextView orderState = rootView.findViewById(R.id.order_state);
                                if (orderState != null) {
                                    id = R.id.order_type;
                                    AppCompatTextView orderType = rootView.findViewById(R.id.order_type);
                                    if (orderType != null) {
                                        id = R.id.price_text;
                                        AppCompatTextView priceText = rootView.findViewById(R.id.price_text);
                                        if (priceText != null) {
                                            id = R.id.product_group;
                                            Group productGroup = rootView.findViewById(R.id.product_group);
                                            if (productGroup != null) {
                                                id = R.id.product_name;
                                                AppCompatTextView productName = rootView.findViewById(R.id.product_name);
                                                if (productName != null) {
                                                    id = R.id.right_btn_1;
                                                    MaterialButton rightButton1 = rootView.findViewById(R.id.right_btn_1);
                                                    if (rightButton1 != null) {
                                                        id = R.id.right_btn_2;
                                                        MaterialButton rightButton2 = rootView.findViewById(R.id.right_btn_2);
                                                        if (rightButton2 != null) {
                                                            // Reached only when all thirteen lookups succeed.
                                                            // The cast requires the root to be a
                                                            // ConstraintLayout, or it throws ClassCastException.
                                                            return new OrderItemBinding((ConstraintLayout) rootView, applyTime, applyTimeTitle, line, numberText, orderIcon, orderNo, orderState, orderType, priceText, productGroup, productName, rightButton1, rightButton2);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. getResourceName turns the int id into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
