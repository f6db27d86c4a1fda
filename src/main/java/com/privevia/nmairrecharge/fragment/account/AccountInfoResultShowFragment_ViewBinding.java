/*
 * Connects AccountInfoResultShowFragment to its inflated layout. The constructor assigns five text
 * views and the submit button by id, and routes debounced clicks on that button to
 * setBtnSubmitOnclick. unbind sets those fields to null and removes the listener. It may run only
 * once per bind.
 */
package com.privevia.nmairrecharge.fragment.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class AccountInfoResultShowFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private AccountInfoResultShowFragment target;

    private View viewSubmit;

    @UiThread
    public AccountInfoResultShowFragment_ViewBinding(final AccountInfoResultShowFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field if the id is missing or has a different
        // view type.
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
        target.tvAccountTel = Utils.findRequiredViewAsType(source, R.id.tv_account_tel, "field 'tvAccountTel'", TextView.class);
        target.tvAccountDe = Utils.findRequiredViewAsType(source, R.id.tv_account_de, "field 'tvAccountDe'", TextView.class);
        target.tvAccountCardType = Utils.findRequiredViewAsType(source, R.id.tv_account_card_type, "field 'tvAccountCardType'", TextView.class);
        target.tvAccountCardId = Utils.findRequiredViewAsType(source, R.id.tv_account_card_id, "field 'tvAccountCardId'", TextView.class);
        // The button is looked up once and used both for the field and for the listener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'setBtnSubmitOnclick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        this.viewSubmit = view;
        // Debouncing stops a quick double tap from calling onConfirm twice.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.setBtnSubmitOnclick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountInfoResultShowFragment accountInfoResultShowFragment = this.target;
        if (accountInfoResultShowFragment != null) {
            // Cleared before the fields, so a repeated call reaches the throw below.
            this.target = null;
            accountInfoResultShowFragment.tvAccountName = null;
            accountInfoResultShowFragment.tvAccountTel = null;
            accountInfoResultShowFragment.tvAccountDe = null;
            accountInfoResultShowFragment.tvAccountCardType = null;
            accountInfoResultShowFragment.tvAccountCardId = null;
            accountInfoResultShowFragment.btnSubmit = null;
            // Removing the listener drops the button's reference to the fragment.
            this.viewSubmit.setOnClickListener(null);
            this.viewSubmit = null;
            return;
        }
        // Reached when unbind is called a second time without a new bind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
