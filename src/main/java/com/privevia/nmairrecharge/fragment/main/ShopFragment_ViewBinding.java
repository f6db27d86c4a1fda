/*
 * Assigns ShopFragment's four bound views from the inflated layout and nulls them again on unbind.
 * Each lookup throws if its id is missing or the view is of another type. No click handlers are
 * bound, and a second unbind throws IllegalStateException.
 */
package com.privevia.nmairrecharge.fragment.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class ShopFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; a null value marks the binding as cleared.
     */
    private ShopFragment target;


    @UiThread
    public ShopFragment_ViewBinding(ShopFragment target, View source) {
        this.target = target;

        // The description string names the field in the error thrown for a missing or mistyped
        // view.
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.srflRefresh = Utils.findRequiredViewAsType(source, R.id.srfl_refresh, "field 'srflRefresh'", SwipeRefreshLayout.class);
        target.tvShopHint = Utils.findRequiredViewAsType(source, R.id.tv_shop_hint, "field 'tvShopHint'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ShopFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind fails at the check above.
        this.target = null;

        target.rlTop = null;
        target.tvTitle = null;
        target.srflRefresh = null;
        target.tvShopHint = null;

    }
}
