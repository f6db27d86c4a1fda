/*
 * Connects ChangePhoneNumActivity's fields and click handlers to its layout. The constructor finds
 * each view by id under source, stores it in the matching field, and routes clicks on three
 * buttons to clickCardType, clickVerification and clickGetCode. It keeps those three button views
 * so that unbind can remove their listeners later. unbind clears every field and listener and may
 * run only once, because a second call throws IllegalStateException.
 */
package com.privevia.nmairrecharge.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class ChangePhoneNumActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here marks the binding as already
     * released.
     */
    private ChangePhoneNumActivity target;

    /**
     * Kept only so that unbind can detach the listener set on this view.
     */
    private View cardTypeButtonView;

    private View verificationButtonView;

    private View getCodeButtonView;

    @UiThread
    public ChangePhoneNumActivity_ViewBinding(final ChangePhoneNumActivity target, View source) {
        this.target = target;

        // Reused for each button that needs both a field and a click listener.
        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.mEtNMCardNo = Utils.findRequiredViewAsType(source, R.id.et_nm_card_no, "field 'mEtNMCardNo'", EditText.class);
        target.mEtCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'mEtCustomerName'", EditText.class);
        target.mEtIdCardNo = Utils.findRequiredViewAsType(source, R.id.et_id_card_no, "field 'mEtIdCardNo'", EditText.class);
        // Looked up as a plain View first because the same view is needed both for the cast field
        // and for attaching the listener.
        view = Utils.findRequiredView(source, R.id.btn_id_card_type, "field 'mBtnIdCardType' and method 'clickCardType'");
        target.mBtnIdCardType = Utils.castView(view, R.id.btn_id_card_type, "field 'mBtnIdCardType'", Button.class);
        cardTypeButtonView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap does not run clickCardType twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCardType();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_verification, "field 'mBtnVerification' and method 'clickVerification'");
        target.mBtnVerification = Utils.castView(view, R.id.btn_verification, "field 'mBtnVerification'", Button.class);
        verificationButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickVerification();
            }
        });
        target.mTvAuthenticationFailed = Utils.findRequiredViewAsType(source, R.id.tv_authentication_failed, "field 'mTvAuthenticationFailed'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mLlCheckCode = Utils.findRequiredViewAsType(source, R.id.ll_check_code_root, "field 'mLlCheckCode'", LinearLayout.class);
        target.mLlChangePhone = Utils.findRequiredViewAsType(source, R.id.ll_change_phone, "field 'mLlChangePhone'", LinearLayout.class);
        target.mEtPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_phone_no, "field 'mEtPhoneNo'", EditText.class);
        target.mEtCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'mEtCheckCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'clickGetCode'");
        target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
        getCodeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGetCode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePhoneNumActivity target = this.target;
        // Guards against a second unbind, since by then target is null and the fields have already
        // been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to each bound view.
        target.mEtNMCardNo = null;
        target.mEtCustomerName = null;
        target.mEtIdCardNo = null;
        target.mBtnIdCardType = null;
        target.mBtnVerification = null;
        target.mTvAuthenticationFailed = null;
        target.mTvTitle = null;
        target.mTvCardType = null;
        target.mRlTop = null;
        target.mIvBack = null;
        target.mLlCheckCode = null;
        target.mLlChangePhone = null;
        target.mEtPhoneNo = null;
        target.mEtCheckCode = null;
        target.mBtnGetCode = null;

        // Listeners are removed before the references are dropped, because once cleared these
        // views can no longer be reached from here.
        cardTypeButtonView.setOnClickListener(null);
        cardTypeButtonView = null;
        verificationButtonView.setOnClickListener(null);
        verificationButtonView = null;
        getCodeButtonView.setOnClickListener(null);
        getCodeButtonView = null;
    }
}
