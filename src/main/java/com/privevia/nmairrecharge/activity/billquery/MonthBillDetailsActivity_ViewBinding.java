/*
 * Binds MonthBillDetailsActivity's annotated fields to the views under a given root, wires three
 * of those views' clicks to the activity's handlers, and unbind undoes both steps. The constructor
 * looks up every view by id, casts it to the field's type, and keeps the three clickable views so
 * their listeners can be removed later. The views must already exist under the root when the
 * constructor runs, and unbind may run only once per instance.
 */
package com.privevia.nmairrecharge.activity.billquery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class MonthBillDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bindings. It stays set between binding and unbind, and null means
     * the bindings are already cleared.
     */
    private MonthBillDetailsActivity target;

    /**
     * Kept only so that unbind can remove these views' click listeners.
     */
    private View selectMonthView;
    private View passExpandView;
    private View expandExpandView;

    @UiThread
    public MonthBillDetailsActivity_ViewBinding(final MonthBillDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.vvHeadLine = Utils.findRequiredView(source, R.id.vv_head_line, "field 'vvHeadLine'");
        target.tvVehiclePlateColor = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_plate_color, "field 'tvVehiclePlateColor'", AppCompatTextView.class);
        target.tvCardNoHint = Utils.findRequiredViewAsType(source, R.id.tv_card_no_hint, "field 'tvCardNoHint'", AppCompatTextView.class);
        target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", AppCompatTextView.class);
        // The month label is first found as a plain View, so the same reference can be cast into
        // the field and also receive the click listener.
        view = Utils.findRequiredView(source, R.id.tv_select_month, "field 'tvSelectMonth' and method 'onClick'");
        target.tvSelectMonth = Utils.castView(view, R.id.tv_select_month, "field 'tvSelectMonth'", AppCompatTextView.class);
        selectMonthView = view;
        // The debouncing listener collapses rapid repeated taps into a single call. This label
        // forwards to the no-argument onClick, which opens the picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", AppCompatTextView.class);
        target.allMoneyNumber = Utils.findRequiredViewAsType(source, R.id.all_money_number, "field 'allMoneyNumber'", AppCompatTextView.class);
        target.llInfoOne = Utils.findRequiredViewAsType(source, R.id.ll_info_one, "field 'llInfoOne'", LinearLayout.class);
        target.passMoney = Utils.findRequiredViewAsType(source, R.id.pass_money, "field 'passMoney'", AppCompatTextView.class);
        target.passMoneyNumber = Utils.findRequiredViewAsType(source, R.id.pass_money_number, "field 'passMoneyNumber'", AppCompatTextView.class);
        target.llInfoTwo = Utils.findRequiredViewAsType(source, R.id.ll_info_two, "field 'llInfoTwo'", LinearLayout.class);
        target.expandMoney = Utils.findRequiredViewAsType(source, R.id.expand_money, "field 'expandMoney'", AppCompatTextView.class);
        target.expandMoneyNumber = Utils.findRequiredViewAsType(source, R.id.expand_money_number, "field 'expandMoneyNumber'", AppCompatTextView.class);
        target.llInfoThree = Utils.findRequiredViewAsType(source, R.id.ll_info_three, "field 'llInfoThree'", LinearLayout.class);
        target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
        target.passHintMoney = Utils.findRequiredViewAsType(source, R.id.pass_hint_money, "field 'passHintMoney'", AppCompatTextView.class);
        target.passHintMoneyNumber = Utils.findRequiredViewAsType(source, R.id.pass_hint_money_number, "field 'passHintMoneyNumber'", AppCompatTextView.class);
        target.rlInfoHintOne = Utils.findRequiredViewAsType(source, R.id.rl_info_hint_one, "field 'rlInfoHintOne'", RelativeLayout.class);
        target.rlPassInfo = Utils.findRequiredViewAsType(source, R.id.rl_pass_info, "field 'rlPassInfo'", RecyclerView.class);
        target.tvLineOne = Utils.findRequiredViewAsType(source, R.id.tv_line_one, "field 'tvLineOne'", TextView.class);
        target.expandHintMoney = Utils.findRequiredViewAsType(source, R.id.expand_hint_money, "field 'expandHintMoney'", AppCompatTextView.class);
        target.expandHintMoneyNumber = Utils.findRequiredViewAsType(source, R.id.expand_hint_money_number, "field 'expandHintMoneyNumber'", AppCompatTextView.class);
        target.rlInfoHintTwo = Utils.findRequiredViewAsType(source, R.id.rl_info_hint_two, "field 'rlInfoHintTwo'", RelativeLayout.class);
        target.rlExpandInfo = Utils.findRequiredViewAsType(source, R.id.rl_expand_info, "field 'rlExpandInfo'", RecyclerView.class);
        // Both arrow buttons forward to onClick(View), which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_pass_expand, "field 'ivPassExpand' and method 'onClick'");
        target.ivPassExpand = Utils.castView(view, R.id.iv_pass_expand, "field 'ivPassExpand'", AppCompatImageView.class);
        passExpandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_expand_expand, "field 'ivExpandExpand' and method 'onClick'");
        target.ivExpandExpand = Utils.castView(view, R.id.iv_expand_expand, "field 'ivExpandExpand'", AppCompatImageView.class);
        expandExpandView = view;
        // Same wiring as the first arrow. The listener captures target, so it must be removed in
        // unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvObuId = Utils.findRequiredViewAsType(source, R.id.tv_obu_id, "field 'tvObuId'", AppCompatTextView.class);
        target.tvCallPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_call_phone_hint, "field 'tvCallPhoneHint'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target reference is cleared before anything else, so a second call to unbind fails
        // at the null check.
        MonthBillDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each bound field drops the activity's references to views from the released
        // layout.
        target.vvHeadLine = null;
        target.tvVehiclePlateColor = null;
        target.tvCardNoHint = null;
        target.tvCardNo = null;
        target.tvSelectMonth = null;
        target.allMoney = null;
        target.allMoneyNumber = null;
        target.llInfoOne = null;
        target.passMoney = null;
        target.passMoneyNumber = null;
        target.llInfoTwo = null;
        target.expandMoney = null;
        target.expandMoneyNumber = null;
        target.llInfoThree = null;
        target.rlInfo = null;
        target.passHintMoney = null;
        target.passHintMoneyNumber = null;
        target.rlInfoHintOne = null;
        target.rlPassInfo = null;
        target.tvLineOne = null;
        target.expandHintMoney = null;
        target.expandHintMoneyNumber = null;
        target.rlInfoHintTwo = null;
        target.rlExpandInfo = null;
        target.ivPassExpand = null;
        target.ivExpandExpand = null;
        target.tvObuId = null;
        target.tvCallPhoneHint = null;

        // The listeners hold the activity through the captured target, so removing them keeps the
        // released views from holding the activity.
        selectMonthView.setOnClickListener(null);
        selectMonthView = null;
        passExpandView.setOnClickListener(null);
        passExpandView = null;
        expandExpandView.setOnClickListener(null);
        expandExpandView = null;
    }
}
