/*
 * Shows one card's monthly toll statement. The card, vehicle and month passed in by the starting
 * intent fill the header, and each resume fetches that month's bill to fill the totals and two
 * lists. The fetch runs through initDialogs, whose callback hands showBillInfo the first returned
 * record, or a new MonthBillInfo when none comes back; a failure opens a dialog that either
 * retries the same fetch or closes the screen. The year and month fields are shared state: the
 * header label, the request and the year-month picker all read them, and the picker's wheels write
 * them while it is open. Two arrow buttons fold and unfold the list of each fee type.
 */
package com.privevia.nmairrecharge.activity.billquery;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.privevia.cards.BaseUtil;
import com.privevia.nmairrecharge.R;
import app.monthbill.listener.adapter.ExpandBillAdapter;
import app.monthbill.listener.adapter.PassBillAdapter;
import com.privevia.nmairrecharge.base.BaseActivity;
import com.app.library.remote.data.model.bean.CardBindBean;
import com.app.library.remote.data.model.bean.ExpandTollInfo;
import com.app.library.remote.data.model.bean.HighwayTollInfo;
import com.app.library.remote.data.model.bean.MonthBillInfo;
import com.app.library.remote.data.model.bean.MonthBillRequestResult;
import com.privevia.nmairrecharge.bean.MonthSummaryInfo;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.privevia.nmairrecharge.util.CardNoFormatter;
import com.privevia.nmairrecharge.util.SpUtil;
import com.app.library.remote.data.model.DataObjectModel;
import com.zyyoona7.picker.ex.MonthWheelView;
import com.zyyoona7.picker.ex.YearWheelView;
import com.zyyoona7.wheel.WheelView;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MonthBillDetailsActivity extends BaseActivity {

    @BindView(R.id.vv_head_line)
    View vvHeadLine;
    @BindView(R.id.tv_vehicle_plate_color)
    AppCompatTextView tvVehiclePlateColor;
    @BindView(R.id.tv_card_no_hint)
    AppCompatTextView tvCardNoHint;
    @BindView(R.id.tv_card_no)
    AppCompatTextView tvCardNo;
    @BindView(R.id.tv_select_month)
    AppCompatTextView tvSelectMonth;
    @BindView(R.id.all_money)
    AppCompatTextView allMoney;
    @BindView(R.id.all_money_number)
    AppCompatTextView allMoneyNumber;
    @BindView(R.id.ll_info_one)
    LinearLayout llInfoOne;
    @BindView(R.id.pass_money)
    AppCompatTextView passMoney;
    @BindView(R.id.pass_money_number)
    AppCompatTextView passMoneyNumber;
    @BindView(R.id.ll_info_two)
    LinearLayout llInfoTwo;
    @BindView(R.id.expand_money)
    AppCompatTextView expandMoney;
    @BindView(R.id.expand_money_number)
    AppCompatTextView expandMoneyNumber;
    @BindView(R.id.ll_info_three)
    LinearLayout llInfoThree;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.pass_hint_money)
    AppCompatTextView passHintMoney;
    @BindView(R.id.pass_hint_money_number)
    AppCompatTextView passHintMoneyNumber;
    @BindView(R.id.rl_info_hint_one)
    RelativeLayout rlInfoHintOne;
    @BindView(R.id.rl_pass_info)
    RecyclerView rlPassInfo;
    @BindView(R.id.tv_line_one)
    TextView tvLineOne;
    @BindView(R.id.expand_hint_money)
    AppCompatTextView expandHintMoney;
    @BindView(R.id.expand_hint_money_number)
    AppCompatTextView expandHintMoneyNumber;
    @BindView(R.id.rl_info_hint_two)
    RelativeLayout rlInfoHintTwo;
    @BindView(R.id.rl_expand_info)
    RecyclerView rlExpandInfo;
    @BindView(R.id.iv_pass_expand)
    AppCompatImageView ivPassExpand;
    @BindView(R.id.iv_expand_expand)
    AppCompatImageView ivExpandExpand;
    @BindView(R.id.tv_obu_id)
    AppCompatTextView tvObuId;
    @BindView(R.id.tv_call_phone_hint)
    AppCompatTextView tvCallPhoneHint;

    /**
     * Card whose statement is shown. It is read from the intent in onCreate and used both for the
     * header and for the request's card identifier, so it must be set before initView or
     * initDialogs runs.
     */
    private CardBindBean cardInfo;

    /**
     * Selected year and month, kept as text. They must hold numeric text, because the picker
     * passes them to Integer.parseInt.
     */
    private String year;
    private String month;
    /**
     * OBU number from the intent. When it is null or empty, its header line is hidden.
     */
    private String obuId;
    /**
     * Empty fallback lists given to an adapter when the bill has no entries of that type, so each
     * RecyclerView still gets an adapter. Both are replaced with new empty lists on each resume.
     */
    List<ExpandTollInfo> defaultExpandTolls;
    List<HighwayTollInfo> defaultHighTolls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_bill_details);
        // Binding has to follow setContentView, because the binder looks up the annotated views in
        // the content that was just inflated.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context, R.color.white));
        setTitleText("ETC月结单");
        // Header data comes only from the intent. The bill itself is fetched in onResume rather
        // than here, so it also reloads whenever the user returns to this screen.
        cardInfo = (CardBindBean) getIntent().getSerializableExtra("cardInfo");
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        obuId = getIntent().getStringExtra("obuId");
        MonthSummaryInfo monthSummaryInfo = (MonthSummaryInfo) getIntent().getSerializableExtra("monthSummaryInfo");
        initView();

    }

    /**
     * Fills the header from cardInfo, obuId, year and month. It needs no network data, so it can
     * run before the bill arrives.
     */
    private void initView() {
        tvCallPhoneHint.setText(Html.fromHtml(getString(R.string.bill_details_hint)));
        tvCardNo.setText(CardNoFormatter.format(cardInfo.getCardNo()));

        if (!TextUtils.isEmpty(obuId)) {
            tvObuId.setVisibility(View.VISIBLE);
            tvObuId.setText(String.format("OBU号：%s", CardNoFormatter.format(obuId)));
        } else {
            tvObuId.setVisibility(View.GONE);
        }

        tvVehiclePlateColor.setText(String.format("%s %s", cardInfo.getVehiclePlate(), CardNoFormatter.format(cardInfo.getVehicleColor())));
        // The label shows the month as stored, without padding, while the request pads it to two
        // characters.
        tvSelectMonth.setText(String.format("%s年%s月", year,month));

    }



    /**
     * Runs on every resume. It starts the bill request first and then resets both fallback lists
     * to new empty lists.
     */
    private void initTitleViews() {
        initDialogs();
        defaultExpandTolls = new ArrayList<>();
        defaultHighTolls = new ArrayList<>();
    }

    /**
     * Shows a loading dialog and requests the bill for the stored card and month. Every callback
     * path dismisses that dialog before it shows figures or an error, and the error dialog's retry
     * button calls this method again.
     */
    private void initDialogs() {
        showLoadingDialog("获取详细信息中");
        // Token read through SpUtil, with an empty string as the default.
        String token = SpUtil.getString("2", "");
        // The card identifier sent is the fixed prefix followed by the card number. The month
        // parameter is the year, a hyphen, and the month padded to two characters by padStart.
        ApiClient.getInstance().queryMonthBill(token, "1501" + cardInfo.getCardNo(), year + "-" + CardNoFormatter.padStart(month,2), new HttpCallback<DataObjectModel<MonthBillRequestResult>>() {
            @Override
            public void onSuccess(Response<DataObjectModel<MonthBillRequestResult>> response) {
                dismissLoadingDialog();
                // A month with no record still refreshes the screen, using a new MonthBillInfo, so
                // figures from a previously shown month do not stay on screen.
                if (response.body().getModule().getRecord().isEmpty()) {
                    showBillInfo(new MonthBillInfo());
                    return;
                }
                // Only the first record is shown; any further records in the reply are ignored.
                MonthBillInfo monthBillInfo = response.body().getModule().getRecord().get(0);
                showBillInfo(monthBillInfo);
            }

            @Override
            public void onFailure(Response<DataObjectModel<MonthBillRequestResult>> response, String code, String message) {
                dismissLoadingDialog();
                showErrorDialog(message, 0);
            }

            @Override
            public void onError(int code, String message) {
                dismissLoadingDialog();
                showErrorDialog("获取消费详细失败", 0);
            }
        });
    }


    /**
     * Leaving the screen hides the loading dialog and asks ApiClient to cancel with the number
     * shown. onResume then starts a fresh request.
     */
    @Override
    protected void onPause() {
        super.onPause();
        dismissLoadingDialog();
        ApiClient.getInstance().cancel(37);
    }
    @Override
    protected void onResume() {
        super.onResume();
        initTitleViews();
    }

    /**
     * Toggles one of the two lists. The arrow is set to an absolute angle, 0 while the list is
     * visible and 180 while it is gone, so repeated taps switch between the two states instead of
     * adding more rotation.
     */
    @OnClick({R.id.iv_pass_expand, R.id.iv_expand_expand})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pass_expand:
                if (rlPassInfo.getVisibility() == View.GONE){
                    ivPassExpand.animate().rotation(0);
                    rlPassInfo.setVisibility(View.VISIBLE);
                } else {
                    ivPassExpand.animate().rotation(180);
                    rlPassInfo.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_expand_expand:
                if (rlExpandInfo.getVisibility() == View.GONE){
                    ivExpandExpand.animate().rotation(0);
                    rlExpandInfo.setVisibility(View.VISIBLE);
                } else {
                    ivExpandExpand.animate().rotation(180);
                    rlExpandInfo.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 展示账单详细内容
     */
    private void showBillInfo(MonthBillInfo monthBillInfo) {
        // The total amount is the highway fee plus the expand fee, summed before fenToYuanStr
        // formats it. The total count is the sum of the two counts. For example, fees of 1200 and
        // 300 are passed in as 1500, and 3 plus 2 entries show as "5笔".
        allMoney.setText(String.format("￥%s",BaseUtil.fenToYuanStr(monthBillInfo.getHighFee() + monthBillInfo.getExpandFee())));
        allMoneyNumber.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d笔",
                monthBillInfo.getHighCount() + monthBillInfo.getExpandCount()));
        expandMoney.setText(String.format("￥%s", BaseUtil.fenToYuanStr(monthBillInfo.getExpandFee())));
        expandMoneyNumber.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d笔",
                monthBillInfo.getExpandCount()));
        passMoney.setText(String.format("￥%s", BaseUtil.fenToYuanStr(monthBillInfo.getHighFee())));
        passMoneyNumber.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d笔",
                monthBillInfo.getHighCount()));

        // The hint rows above each list repeat the same per-type figures as the summary rows.
        expandHintMoney.setText(String.format("￥%s", BaseUtil.fenToYuanStr(monthBillInfo.getExpandFee())));
        expandHintMoneyNumber.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d笔",
                monthBillInfo.getExpandCount()));
        passHintMoney.setText(String.format("￥%s", BaseUtil.fenToYuanStr(monthBillInfo.getHighFee())));
        passHintMoneyNumber.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d笔",
                monthBillInfo.getHighCount()));


        // A new layout manager and a new adapter are set on each call, so a reload fully replaces
        // the previous rows. Each RecyclerView gets its own layout manager instance.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlPassInfo.setLayoutManager(linearLayoutManager);
        // A null or empty list falls back to the matching empty default list.
        if (monthBillInfo.getHigh() != null && monthBillInfo.getHigh().size() > 0) {
            PassBillAdapter highwayTollAdapter = new PassBillAdapter(monthBillInfo.getHigh());
            rlPassInfo.setAdapter(highwayTollAdapter);
        } else {
            PassBillAdapter highwayTollAdapter = new PassBillAdapter(defaultHighTolls);
            rlPassInfo.setAdapter(highwayTollAdapter);
        }

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        rlExpandInfo.setLayoutManager(linearLayoutManager1);
        if (monthBillInfo.getExpand() != null && monthBillInfo.getExpand().size() > 0) {
            ExpandBillAdapter expandTollAdapter = new ExpandBillAdapter(monthBillInfo.getExpand());
            rlExpandInfo.setAdapter(expandTollAdapter);
        } else {
            ExpandBillAdapter expandTollAdapter = new ExpandBillAdapter(defaultExpandTolls);
            rlExpandInfo.setAdapter(expandTollAdapter);
        }

    }


    /**
     * Modal error dialog. Retry reruns the fetch, and cancel finishes the activity. Tapping
     * outside the dialog does not close it, so the user must choose one of the two buttons or
     * press back.
     */
    private void showErrorDialog(String errorMsg, int i) {
        /** 展示请求失败 */

        AlertDialog.Builder msgBuilder = new AlertDialog.Builder(this);
        msgBuilder.setMessage(errorMsg);
        msgBuilder.setTitle("错误");
        msgBuilder.setPositiveButton("重试", (dialog, which) -> {
            dialog.dismiss();
            initDialogs();
        });
        msgBuilder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        Dialog msgDialog = msgBuilder.create();
        msgDialog.setCanceledOnTouchOutside(false);
        // Back is handled here and returns true, so it closes the screen rather than leaving it
        // open with no data.
        msgDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                finish();
                return true;
            }
            return false;
        });
        msgDialog.show();
    }

    /**
     * Bottom sheet for choosing another month. The wheels write year and month straight into the
     * fields as they turn. Confirm keeps the new values, relabels the header and refetches, while
     * any cancel restores the saved values. Confirm uses dismiss, which does not fire the cancel
     * listener, so the new choice stays.
     */
    private void showYearMonthPicker() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View rootView =
                View.inflate(this, R.layout.dialog_select_year_month, null);
        TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
        YearWheelView yearWheelView = rootView.findViewById(R.id.wv_year);
        MonthWheelView monthWheelView = rootView.findViewById(R.id.wv_month);
        dialog.setContentView(rootView);
        // Snapshot taken before the wheels can change the fields.
        final String oldYear = year;
        final String oldMonth = month;
        // Cancelling in any way (the cancel button, back, a tap outside or a swipe down) puts back
        // the month that was shown.
        dialog.setOnCancelListener(d -> {
            year = oldYear;
            month = oldMonth;
        });
        tvCancel.setOnClickListener(v -> dialog.cancel());
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            tvSelectMonth.setText(String.format("%s年%s月", year,month));
            initDialogs();
        });

        // The initial selection is set before the listeners are attached, so it does not write
        // back into the fields. Both fields must hold numeric text here, or parseInt throws.
        yearWheelView.setSelectedYear(Integer.parseInt(year));
        monthWheelView.setSelectedMonth(Integer.parseInt(month));
        // The lambda's year parameter hides the field, so the field is reached through the
        // qualified this.
        yearWheelView.setOnItemSelectedListener((wheelView, year, index) -> MonthBillDetailsActivity.this.year = String.valueOf(year));
        monthWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(WheelView<Integer> wheelView, Integer integer, int i) {
                MonthBillDetailsActivity.this.month = String.valueOf(integer);
            }
        });
        dialog.show();
    }

    /**
     * Opens the year-month picker when the month label is tapped.
     */
    @OnClick(R.id.tv_select_month)
    public void onClick() {
        /* 选择已绑定卡的日期 */
        showYearMonthPicker();
    }
}
