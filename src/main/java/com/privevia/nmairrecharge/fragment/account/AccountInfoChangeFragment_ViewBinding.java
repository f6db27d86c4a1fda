/*
 * Connects AccountInfoChangeFragment to its inflated layout. The constructor finds each view by id
 * and assigns it to the matching fragment field. It also attaches debounced click listeners to
 * three buttons, which call requestCode, btnBackOnClick and btnSubmitOnClick. unbind undoes this
 * by setting those fields to null and removing the listeners. ButterKnife.bind in onCreateView
 * creates an instance, and onDestroyView calls unbind.
 */
package com.privevia.nmairrecharge.fragment.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class AccountInfoChangeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that the bindings are already cleared.
     */
    private AccountInfoChangeFragment target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners.
     */
    private View viewGetPhoneCode;
    private View viewBack;
    private View viewAccountSubmit;

    @UiThread
    public AccountInfoChangeFragment_ViewBinding(final AccountInfoChangeFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field if the id is missing from the layout or
        // has the wrong view type.
        target.mEtAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'mEtAccountName'", EditText.class);
        target.mEtAccountPhone = Utils.findRequiredViewAsType(source, R.id.et_account_phone, "field 'mEtAccountPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mEtAccoutSector = Utils.findRequiredViewAsType(source, R.id.et_account_sector, "field 'mEtAccoutSector'", EditText.class);
        target.mEtAccountCardNumber = Utils.findRequiredViewAsType(source, R.id.ed_account_card_number, "field 'mEtAccountCardNumber'", EditText.class);
        // Each clickable view is looked up once, then cast for the field and kept for its
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_get_phone_code, "field 'mBtnGetPhoneCode' and method 'requestCode'");
        target.mBtnGetPhoneCode = Utils.castView(view, R.id.btn_get_phone_code, "field 'mBtnGetPhoneCode'", Button.class);
        this.viewGetPhoneCode = view;
        // The debounced listener stops a fast double tap from starting two code requests.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.requestCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'btnBackOnClick'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        this.viewBack = view;
        // The back click goes to btnBackOnClick, which reports code 1 to the host.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.btnBackOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_account_submit, "field 'mBtnAccountSubmit' and method 'btnSubmitOnClick'");
        target.mBtnAccountSubmit = Utils.castView(view, R.id.btn_account_submit, "field 'mBtnAccountSubmit'", Button.class);
        this.viewAccountSubmit = view;
        // Submit clicks go through the same debouncing, which helps avoid sending the same
        // modification twice.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.btnSubmitOnClick();
            }
        });
        target.mSelectCardType = Utils.findRequiredViewAsType(source, R.id.sp_select_certificates_type, "field 'mSelectCardType'", AppCompatSpinner.class);
        target.mainConetnt = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mainConetnt'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountInfoChangeFragment accountInfoChangeFragment = this.target;
        if (accountInfoChangeFragment != null) {
            // target is cleared first, so a second call takes the throwing path below.
            this.target = null;
            accountInfoChangeFragment.mEtAccountName = null;
            accountInfoChangeFragment.mEtAccountPhone = null;
            accountInfoChangeFragment.mEtCode = null;
            accountInfoChangeFragment.mEtAccoutSector = null;
            accountInfoChangeFragment.mEtAccountCardNumber = null;
            accountInfoChangeFragment.mBtnGetPhoneCode = null;
            accountInfoChangeFragment.mBtnBack = null;
            accountInfoChangeFragment.mBtnAccountSubmit = null;
            accountInfoChangeFragment.mSelectCardType = null;
            accountInfoChangeFragment.mainConetnt = null;
            // Removing the listeners breaks the references from the views back to the fragment.
            this.viewGetPhoneCode.setOnClickListener(null);
            this.viewGetPhoneCode = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewAccountSubmit.setOnClickListener(null);
            this.viewAccountSubmit = null;
            return;
        }
        // A second unbind without a new bind ends here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
