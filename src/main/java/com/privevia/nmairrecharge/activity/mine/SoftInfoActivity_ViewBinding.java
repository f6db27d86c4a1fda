/*
 * Wires SoftInfoActivity's fields to the layout and sends clicks on four rows to
 * onReLayoutClicked. The constructor finds each view by id, throwing if any is missing, and
 * assigns seven fields. It gives the version, agreement, customer-service and privacy rows a
 * debouncing listener and keeps each of those rows privately so unbind can detach it. The privacy
 * row has no field in the activity and is bound only for its click. unbind clears the fields and
 * listeners and throws if called a second time.
 */
package com.privevia.nmairrecharge.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class SoftInfoActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; a second unbind throws because of that.
     */
    private SoftInfoActivity target;

    private View viewUserAgreement;
    private View viewCustomerService;
    private View viewSoftVersion;
    private View viewUserPrivacy;

    /**
     * Runs on the main thread. Every id here must exist under source, or construction throws.
     */
    @UiThread
    public SoftInfoActivity_ViewBinding(SoftInfoActivity target, View source) {
        this.target = target;

        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        // Rows that are both fields and click targets are found once as a View and cast for the
        // field, and the same view gets the listener.
        View view = Utils.findRequiredView(source, R.id.rl_soft_version, "field 'rlSoftVersion' and method 'onReLayoutClicked'");
        target.rlSoftVersion = Utils.castView(view, R.id.rl_soft_version, "field 'rlSoftVersion'", RelativeLayout.class);
        viewSoftVersion = view;
        // All four rows share onReLayoutClicked, which branches on v's id. The debouncing listener
        // drops a click that arrives right after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReLayoutClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_agreement, "field 'rlUserAgreement' and method 'onReLayoutClicked'");
        target.rlUserAgreement = Utils.castView(view, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
        viewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReLayoutClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_customer_service, "field 'rlCustomerService' and method 'onReLayoutClicked'");
        target.rlCustomerService = Utils.castView(view, R.id.rl_customer_service, "field 'rlCustomerService'", RelativeLayout.class);
        viewCustomerService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReLayoutClicked(v);
            }
        });
        target.tvSoftVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_soft_version_number, "field 'tvSoftVersionNumber'", TextView.class);
        target.tvCustomerServiceTel = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_tel, "field 'tvCustomerServiceTel'", TextView.class);
        target.rlOver = Utils.findRequiredViewAsType(source, R.id.rl_over, "field 'rlOver'", RelativeLayout.class);
        // The privacy row gets only a listener. It has no activity field, so unbind only has to
        // clear the kept view.
        view = Utils.findRequiredView(source, R.id.rl_user_privacy, "method 'onReLayoutClicked'");
        viewUserPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReLayoutClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SoftInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated call fails at the check above, instead of on the kept views
        // that are already null.
        this.target = null;

        target.rlContent = null;
        target.rlSoftVersion = null;
        target.rlUserAgreement = null;
        target.rlCustomerService = null;
        target.tvSoftVersionNumber = null;
        target.tvCustomerServiceTel = null;
        target.rlOver = null;

        // Detaching the listeners drops the references to the activity that they hold.
        viewSoftVersion.setOnClickListener(null);
        viewSoftVersion = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewCustomerService.setOnClickListener(null);
        viewCustomerService = null;
        viewUserPrivacy.setOnClickListener(null);
        viewUserPrivacy = null;
    }
}
