/*
 * Connects ModificationInfoChangeActivity's fields to the views of a layout and sends clicks back
 * to the activity. The constructor looks up each view by id and fails at once if one is absent or
 * of the wrong type, then assigns it to the activity. The seven btn_ buttons other than submit get
 * a debouncing listener that forwards to onClick, while submit forwards to btnSumbit. Each
 * clickable view is also kept in a private field so unbind can detach its listener. unbind may run
 * once: it clears the activity's fields and listeners, and a second call throws.
 */
package com.privevia.nmairrecharge.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class ModificationInfoChangeActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that is how a repeated unbind is detected.
     */
    private ModificationInfoChangeActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners after the activity's own
     * fields have been cleared.
     */
    private View viewBtnSubmit;
    private View viewBtnGradualGreen;
    private View viewBtnBlueAndWhite;
    private View viewBtnYellowGreen;
    private View viewBtnYellow;
    private View viewBtnWhite;
    private View viewBtnBlack;
    private View viewBtnBlue;

    /**
     * Must run on the main thread because it touches views. source is the root searched, and every
     * lookup throws if its id is missing, so the layout must contain all fourteen ids.
     */
    @UiThread
    public ModificationInfoChangeActivity_ViewBinding(ModificationInfoChangeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts; the quoted text only names the field in the
        // error message.
        target.mSelectAccoutType = Utils.findRequiredViewAsType(source, R.id.sp_select_account_type, "field 'mSelectAccoutType'", AppCompatSpinner.class);
        target.mEtAccountId = Utils.findRequiredViewAsType(source, R.id.et_account_id, "field 'mEtAccountId'", EditText.class);
        target.mEtPlateNumber = Utils.findRequiredViewAsType(source, R.id.et_plate_number, "field 'mEtPlateNumber'", EditText.class);
        // Clickable views are first found as a plain View and then cast for the field, so one
        // lookup serves both the field and the listener. The message names the method too, because
        // a missing view breaks both.
        View view = Utils.findRequiredView(source, R.id.btn_blue, "field 'btn_blue' and method 'onClick'");
        target.btn_blue = Utils.castView(view, R.id.btn_blue, "field 'btn_blue'", Button.class);
        viewBtnBlue = view;
        // The debouncing listener drops a click that arrives too soon after another bound click,
        // so a double tap calls onClick once; the activity tells the buttons apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The same find, cast, keep and listen steps repeat for each button. The local view is
        // reused, so each reference must be stored before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.btn_yellow, "field 'btn_yellow' and method 'onClick'");
        target.btn_yellow = Utils.castView(view, R.id.btn_yellow, "field 'btn_yellow'", Button.class);
        viewBtnYellow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_black, "field 'btn_black' and method 'onClick'");
        target.btn_black = Utils.castView(view, R.id.btn_black, "field 'btn_black'", Button.class);
        viewBtnBlack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_white, "field 'btn_white' and method 'onClick'");
        target.btn_white = Utils.castView(view, R.id.btn_white, "field 'btn_white'", Button.class);
        viewBtnWhite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_gradual_green, "field 'btn_gradual_green' and method 'onClick'");
        target.btn_gradual_green = Utils.castView(view, R.id.btn_gradual_green, "field 'btn_gradual_green'", Button.class);
        viewBtnGradualGreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yellow_green, "field 'btn_yellow_green' and method 'onClick'");
        target.btn_yellow_green = Utils.castView(view, R.id.btn_yellow_green, "field 'btn_yellow_green'", Button.class);
        viewBtnYellowGreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_blue_and_white, "field 'btn_blue_and_white' and method 'onClick'");
        target.btn_blue_and_white = Utils.castView(view, R.id.btn_blue_and_white, "field 'btn_blue_and_white'", Button.class);
        viewBtnBlueAndWhite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Submit goes to btnSumbit, which takes no argument, instead of the shared onClick.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btnSumbit'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSumbit();
            }
        });
        // The remaining plain views are looked up after the buttons; the order only affects which
        // missing id is reported first.
        target.accountBaseInfo = Utils.findRequiredViewAsType(source, R.id.ll_account_base_info, "field 'accountBaseInfo'", LinearLayout.class);
        target.mOrganizationSelect = Utils.findRequiredViewAsType(source, R.id.sp_select_mechanism, "field 'mOrganizationSelect'", AppCompatSpinner.class);
        target.sllv_main = Utils.findRequiredViewAsType(source, R.id.sllv_main, "field 'sllv_main'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the binding's reference can be cleared before the activity's fields
        // are.
        ModificationInfoChangeActivity target = this.target;
        if (target == null) {
            // A second unbind stops here, before any listener is touched; the kept views are
            // already null by then and would throw.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSelectAccoutType = null;
        target.mEtAccountId = null;
        target.mEtPlateNumber = null;
        target.btn_blue = null;
        target.btn_yellow = null;
        target.btn_black = null;
        target.btn_white = null;
        target.btn_gradual_green = null;
        target.btn_yellow_green = null;
        target.btn_blue_and_white = null;
        target.btn_submit = null;
        target.accountBaseInfo = null;
        target.mOrganizationSelect = null;
        target.sllv_main = null;

        // Listeners are removed through the kept views, because the activity's fields were just
        // nulled. This also stops the anonymous listeners from holding the activity.
        viewBtnBlue.setOnClickListener(null);
        viewBtnBlue = null;
        viewBtnYellow.setOnClickListener(null);
        viewBtnYellow = null;
        viewBtnBlack.setOnClickListener(null);
        viewBtnBlack = null;
        viewBtnWhite.setOnClickListener(null);
        viewBtnWhite = null;
        viewBtnGradualGreen.setOnClickListener(null);
        viewBtnGradualGreen = null;
        viewBtnYellowGreen.setOnClickListener(null);
        viewBtnYellowGreen = null;
        viewBtnBlueAndWhite.setOnClickListener(null);
        viewBtnBlueAndWhite = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
