/*
 * Shows a yearly ETC bill for one bound card. Each resume loads the card list, selects the first
 * card, then requests that card's yearly summary for the selected year. That summary fills the
 * totals, a line chart of monthly fees and a pie chart that splits one month into expansion and
 * toll spending. The fields selectedCard, selectedCardNo, selectedYear, selectedMonth and
 * selectedSummary carry state between the pickers, the chart callbacks and the details screen.
 * showCard has to run before loadYearBill, because the request reads selectedCardNo. A failed
 * request opens a dialog whose retry button re-runs whichever request failed.
 */
package com.privevia.nmairrecharge.activity.billquery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.privevia.cards.BaseUtil;
import com.privevia.linechart.LineChartView;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.activity.card.SelectCardBindModeActivity;
import com.privevia.nmairrecharge.base.BaseActivity;
import com.app.library.remote.data.model.bean.CardBindBean;
import com.privevia.nmairrecharge.bean.MonthSummaryInfo;
import com.privevia.nmairrecharge.bean.YearBillInfo;
import com.privevia.nmairrecharge.bean.YearBillRequestResult;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.app.library.tools.components.utils.DateUtil;
import com.privevia.nmairrecharge.util.SpUtil;
import com.privevia.nmairrecharge.util.CardNoFormatter;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.app.library.remote.data.model.DataList;
import com.app.library.remote.data.model.DataObjectModel;
import com.zhy.autolayout.utils.AutoUtils;
import com.zyyoona7.picker.ex.YearWheelView;
import com.zyyoona7.wheel.WheelView;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class MonthBillQueryActivity extends BaseActivity {

    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.tv_select_year)
    AppCompatTextView tvSelectYear;
    @BindView(R.id.tv_all_number)
    AppCompatTextView tvAllNumber;
    @BindView(R.id.tv_all_money)
    AppCompatTextView tvAllMoney;
    @BindView(R.id.tv_line_one)
    TextView tvLineOne;
    @BindView(R.id.iv_select_card)
    AppCompatImageView ivSelectCard;
    @BindView(R.id.tv_card_no)
    AppCompatTextView tvCardNo;
    @BindView(R.id.tv_vehicle_plate_color)
    AppCompatTextView tvVehiclePlateColor;
    @BindView(R.id.tv_obu_id)
    AppCompatTextView tvObuid;
    @BindView(R.id.ll_select_card_head)
    LinearLayout llSelectCardHead;
    @BindView(R.id.tv_bind_card)
    AppCompatTextView tvBindCard;
    @BindView(R.id.extend_money)
    AppCompatTextView extendMoney;
    @BindView(R.id.extend_money_number)
    AppCompatTextView extendMoneyNumber;
    @BindView(R.id.pass_money)
    AppCompatTextView passMoney;
    @BindView(R.id.pass_money_number)
    AppCompatTextView passMoneyNumber;
    @BindView(R.id.ll_info_one)
    LinearLayout llInfoOne;
    @BindView(R.id.ll_info_two)
    LinearLayout llInfoTwo;
    @BindView(R.id.tv_no_data_hint)
    AppCompatTextView tvNoDataHint;
    @BindView(R.id.tv_consumption_category)
    AppCompatTextView tvConsumptionCategory;
    @BindView(R.id.tv_consumption_info)
    AppCompatTextView tvConsumptionInfo;

    /**
     * Assigned in initDialogs rather than by ButterKnife; all chart data reaches it later through
     * showYearBill.
     */
    LineChartView lineChart;
    PieChart pieChart;

    /**
     * Null until the first successful card-list response; the card picker feeds it to the wheel
     * and indexes into it on confirm.
     */
    private List<CardBindBean> cardList;

    private CardBindBean selectedCard;
    /**
     * Kept as text because the request, the year label and the intent extras all use a string; the
     * year picker parses it back to an int.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedCardNo;
    private MonthSummaryInfo selectedSummary;
    /**
     * Only overwritten when a yearly record carries a non-empty OBU id, and then passed to the
     * details screen.
     */
    private String obuId = "";

    /**
     * Keyed by month number 1 to 12, filled by showYearBill and read by the line chart's move
     * callback.
     */
    private Map<Integer, MonthSummaryInfo> monthSummaries = new TreeMap<>();
    /**
     * Reset to 0 on every card-list load; the card picker opens its wheel at this position.
     */
    int selectedCardIndex = 0;//当前所选的卡片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_bill_query);
        // Binding has to happen before initView, which writes to tvSelectYear straight away.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(MonthBillQueryActivity.this, ContextCompat.getColor(context, R.color.white));
        setTitle2("ETC月结单");
        initView();
    }


    @Override
    protected void onPause() {
        super.onPause();
        dismissLoadingDialog();
        //取消卡列表与年度汇总请求
        ApiClient.getInstance().cancel(2);
        ApiClient.getInstance().cancel(36);
    }

    private void initView() {
        Calendar calendar = Calendar.getInstance();
        // Defaults to the current calendar year; the year picker later replaces it with the
        // confirmed wheel value.
        selectedYear = String.valueOf(calendar.get(Calendar.YEAR));

        tvSelectYear.setText(String.format("%s年", selectedYear));
        // Despite its name, this sets up the line chart.
        initDialogs();
        initPieChart();
    }


    private void initTitleViews() {
        loadCardList();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The card list reloads on every resume, so returning from another screen refreshes the
        // data and resets the selection to the first card.
        initTitleViews();
    }

    /**
     * 初始化折线图
     */
    private void initDialogs() {
        lineChart = findViewById(R.id.line_chat);
        lineChart.setLineChatBorkenLineThicknessDp(4);
        lineChart.setLineChatBorkenLinePointCircleRadiusDp(4);
        lineChart.setLineChatBorkenLinePointThicknessDp(2);
        lineChart.setLineChatBorkenLineSelectPointCircleRadiusDp(5);
        lineChart.setLineChatXAxisWidthDp(1);
        lineChart.setLineChatXAxisDataTextSizeSp(12);
        lineChart.setLineChatYLineIntervalDp(35);
        lineChart.setLineChatYLineThicknessDp(1);
        lineChart.setLineChatMoveHintViewTextSizeSp(13);
        lineChart.setLineChatMoveXLineThicknessDp(2);
        lineChart.setLineChatMoveHintViewWidthAndHeightDp(102, 52);
        // Both callbacks use the position unchanged as the month number. On a move, that number is
        // also the key into monthSummaries (keys 1 to 12), and a month with no summary leaves the
        // pie as it was.
        lineChart.setOnSelectRateClickListener(new LineChartView.OnSelectRateClickListener() {
            @Override
            public void onSelectRateClick(int position) {
                selectedMonth = String.valueOf(position);
                // A tap sets only selectedMonth; the summary sent along is whatever the last move
                // or showYearBill stored in selectedSummary.
                openMonthDetails();
            }

            @Override
            public void onMovePosition(int position) {
                selectedMonth = String.valueOf(position);
                tvConsumptionCategory.setText(String.format("%s月消费分类", selectedMonth));
                selectedSummary = monthSummaries.get(position);
                if (selectedSummary != null) {
                    showMonthPie(selectedSummary);
                }
            }
        });
        // Drawing starts before any data exists; showYearBill later supplies values and calls
        // rsync to redraw.
        lineChart.startDraw();
        AutoUtils.autoSize(lineChart);
    }

    private void initPieChart() {
        pieChart = (PieChart) findViewById(R.id.pc_chat);
        // With percent values on, PercentFormatter labels each slice by its share: expansion 300
        // and toll 700 show as 30% and 70%.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setExtraOffsets(30, 5, 30, 20);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        // The hole and the transparent circle share the same radius, so no translucent ring shows
        // between the slices and the white centre.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(58f);
        pieChart.setDrawCenterText(false);
        pieChart.setRotationAngle(30);
        // Rotation is off, so taps only highlight slices and never spin the chart.
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onNothingSelected() {

            }

            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }
        });
        pieChart.animateY(1400, Easing.EaseInOutQuad);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // The legend is turned off, so the alignment and orientation settings above do not show.
        l.setEnabled(false);
        AutoUtils.autoSize(pieChart);
    }

    /**
     * 获取卡列表
     */
    private void loadCardList() {
        showLoadingDialog("获取信息中");
        // The user account comes from SpUtil, and the same lookup is repeated in loadYearBill.
        String userAccount = SpUtil.getString("2", "");
        ApiClient.getInstance().getCardList(userAccount, new HttpCallback<DataList<CardBindBean>>() {
            @Override
            public void onSuccess(Response<DataList<CardBindBean>> response) {
                dismissLoadingDialog();
                // Assumes a non-null body on success.
                cardList = response.body().getModule();
                // An empty or null list ends here: no card is shown, no bill is requested and no
                // message appears.
                if (cardList != null && cardList.size() > 0) {
                    selectedCard = cardList.get(0);
                    selectedCardIndex = 0;
                    // showCard must run first, because it sets selectedCardNo, which the next call
                    // sends.
                    showCard(selectedCard);
                    loadYearBill(selectedCardNo, selectedYear);
                }
            }

            @Override
            public void onFailure(Response<DataList<CardBindBean>> response, String errCode, String errorMsg) {
                dismissLoadingDialog();
                if ("ERR_NOT_FOUND".equalsIgnoreCase(errCode)) {//没有绑定的卡
                    ToastUtil.show(context, "你的账户没有绑定卡片!");
                    // The screen goes to the bind flow and finishes, so going back from binding
                    // does not land on an empty bill.
                    Intent intent = new Intent(MonthBillQueryActivity.this, SelectCardBindModeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Type 1 makes retry reload the card list and makes cancel close the screen.
                    showErrorDialog(errorMsg, 1);
                }

            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                showErrorDialog("请求卡列表失败", 1);
            }
        });
    }

    /*选择卡片*/
    private void showCardPicker() {

        // Scrolling the wheel only records the position. Only confirm writes selectedCard and
        // selectedCardIndex, redraws the card and reloads the bill; cancel just closes the sheet.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.dialog_select_card_no, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        WheelView wvCardNo = (WheelView) view.findViewById(R.id.wv_card_no);
        // A one-element array lets the lambdas below update the pending index while capturing an
        // effectively final variable.
        final int[] pendingIndex = {selectedCardIndex};

        dialog.setContentView(view);
        //取消按钮
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        //确定按钮
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            selectedCardIndex = pendingIndex[0];
            // The confirmed index is applied to cardList as it was when the sheet opened.
            selectedCard = cardList.get(selectedCardIndex);
            showCard(selectedCard);
            // Reloads with the new card but keeps the current year.
            loadYearBill(selectedCardNo, selectedYear);
        });

        //定位到当前所选的卡片
        wvCardNo.setData(cardList);
        wvCardNo.setSelectedItemPosition(selectedCardIndex);
        wvCardNo.setOnItemSelectedListener((wheelView, data, position) -> {
            pendingIndex[0] = position;
        });

        dialog.show();
    }

    private void showYearPicker() {
        // Like the card picker, scrolling only records the year; confirm sets selectedYear and
        // triggers the reload.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.dialog_select_year, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        YearWheelView wvYear = (YearWheelView) view.findViewById(R.id.wv_year);
        // The pending year starts as the current selection, so confirming without scrolling
        // reloads the same year.
        final String[] pendingYear = {selectedYear};

        dialog.setContentView(view);

        //取消按钮
        tvCancel.setOnClickListener(v -> dialog.dismiss());

        //确定按钮
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            selectedYear = pendingYear[0];
            // Passes the year label to the line chart before the reload redraws it.
            lineChart.setExtraData(selectedYear + "年");
            tvSelectYear.setText(String.format("%s年", selectedYear));
            loadYearBill(selectedCardNo, selectedYear);
        });
        // parseInt gets only digits here, since selectedYear comes from Calendar or from
        // String.valueOf of the wheel data.
        wvYear.setSelectedYear(Integer.parseInt(selectedYear));
        wvYear.setOnItemSelectedListener((wv, data, position) -> pendingYear[0] = String.valueOf(data));
        dialog.show();
    }

    /**
     * 查看信息
     */
    private void openMonthDetails() {
        // The extras repeat the current selection state: card, OBU id, year, month and the summary
        // last chosen.
        Intent intent = new Intent(this, MonthBillDetailsActivity.class);
        intent.putExtra("cardInfo", selectedCard);
        intent.putExtra("obuId", obuId);
        intent.putExtra("year", selectedYear);
        intent.putExtra("month", selectedMonth);
        intent.putExtra("monthSummaryInfo", selectedSummary);
        startActivity(intent);
    }

    @OnClick({R.id.iv_select_card, R.id.tv_bind_card, R.id.tv_consumption_info, R.id.tv_select_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select_card:
                showCardPicker();
                break;
            case R.id.tv_bind_card:
                // Like the no-card path, this leaves for the bind flow and finishes this screen.
                Intent intent = new Intent(this, SelectCardBindModeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_consumption_info:
                openMonthDetails();
                break;
            case R.id.tv_select_year:
                showYearPicker();
                break;
            default:
                break;
        }
    }

    /**
     * 获取年账单信息
     */
    private void loadYearBill(String cardNo, String year) {
        showLoadingDialog("获取信息中");
        String userAccount = SpUtil.getString("2", "");
        // The card number is sent with the fixed prefix "1501" in front of it.
        ApiClient.getInstance().getYearBill(userAccount, "1501" + cardNo, year, new HttpCallback<DataObjectModel<YearBillRequestResult>>() {
            @Override
            public void onSuccess(Response<DataObjectModel<YearBillRequestResult>> response) {
                dismissLoadingDialog();
                // An empty record list returns quietly, leaving the totals and charts from the
                // previous query on screen.
                if (response.body().getModule().getRecord().isEmpty()) {
                    return;
                }
                // Only the first record is used; its totals fill the header and its months feed
                // both charts.
                YearBillInfo info = response.body().getModule().getRecord().get(0);
                // The OBU row is hidden when the record has no id, but obuId keeps any earlier
                // value.
                if (!TextUtils.isEmpty(info.getObuId())) {
                    obuId = info.getObuId();
                    tvObuid.setVisibility(View.VISIBLE);
                    tvObuid.setText(String.format("OBU号：%s", CardNoFormatter.format(obuId)));
                } else {
                    tvObuid.setVisibility(View.GONE);
                }
                // The fee is converted by BaseUtil.fenToYuanStr before the currency sign is added.
                tvAllMoney.setText(String.format("￥%s", BaseUtil.fenToYuanStr(info.getTtlfee())));
                // The fixed locale keeps %d formatting of the count independent of the device
                // language.
                tvAllNumber.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d笔", info.getTtlCount()));
                showYearBill(info);
            }

            @Override
            public void onFailure(Response<DataObjectModel<YearBillRequestResult>> response, String errCode, String errorMsg) {
                dismissLoadingDialog();
                // Type 2 makes retry repeat this request with the current card and year, while
                // cancel only closes the dialog.
                showErrorDialog(errorMsg, 2);
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                showErrorDialog("请求ETC消费年度汇总失败", 2);
            }
        });
    }

    /*展示卡片信息*/
    private void showCard(CardBindBean selectedCard) {
        // Stores the number in selectedCardNo, which loadYearBill and the retry path read later.
        selectedCardNo = selectedCard.getCardNo();
        tvCardNo.setText(CardNoFormatter.format(selectedCardNo));
        // Plate and colour are joined by a space, and the colour also passes through
        // CardNoFormatter.
        tvVehiclePlateColor.setText(String.format("%s %s", selectedCard.getVehiclePlate(), CardNoFormatter.format(selectedCard.getVehicleColor())));
    }

    /*展示年账单*/
    private void showYearBill(YearBillInfo info) {
        //折线图
        Map<Integer, Double> data = new TreeMap<>();
        //月份总合
        List<MonthSummaryInfo> summaryInfos = info.getMonths();
        Calendar calendar = Calendar.getInstance();
        //清除上一次查询的月份数据
        monthSummaries.clear();
        if (summaryInfos != null && summaryInfos.size() > 0) {
            for (MonthSummaryInfo summaryInfo : summaryInfos) {
                // monthID is parsed with DATE_FORMAT_MONTH; Calendar.MONTH is zero-based, so a
                // March id gives 2, stored under key 3. If two summaries share a month, the later
                // one overwrites the earlier.
                calendar.setTime(DateUtil.strToDate(summaryInfo.getMonthID(), DateUtil.DATE_FORMAT_MONTH));
                int month = calendar.get(Calendar.MONTH) + 1;
                // The chart plots yuan, parsed back to a double from the converted string.
                data.put(month, Double.valueOf(BaseUtil.fenToYuanStr(summaryInfo.getMonthTotalFee())));
                monthSummaries.put(month, summaryInfo);
            }
        }
        calendar.setTime(new Date());

        // The default point uses Calendar.MONTH for today, which is zero-based, so in March the
        // value passed is 2.
        lineChart.setDefaultSelectBrolkenLineDataPosition(calendar.get(Calendar.MONTH));
        lineChart.setBrokenLineData(data);
        lineChart.rsync();


        //默认展示12月的数据
        selectedSummary = monthSummaries.get(12);
        if (selectedSummary != null) {
            showMonthPie(selectedSummary);
        }
    }

    /*展示月账单饼图*/
    @SuppressLint("DefaultLocale")
    private void showMonthPie(MonthSummaryInfo info) {

        ArrayList<PieEntry> entries = new ArrayList<>();
        // A zero total shows a single grey placeholder slice of value 1, hides both detail rows
        // and shows the no-data hint.
        if (info.getExpandFee() + info.getHighFee() == 0) {
            llInfoOne.setVisibility(View.INVISIBLE);
            llInfoTwo.setVisibility(View.INVISIBLE);
            tvNoDataHint.setVisibility(View.VISIBLE);
            // The placeholder weight of 1 only fills the circle; its percentage is not drawn
            // because values are turned off below.
            entries.add(new PieEntry(1, "暂无交易"));
        } else {
            llInfoOne.setVisibility(View.VISIBLE);
            llInfoTwo.setVisibility(View.VISIBLE);
            tvNoDataHint.setVisibility(View.GONE);
            entries.add(new PieEntry(info.getExpandFee(), "扩展消费"));
            entries.add(new PieEntry(info.getHighFee(), "通行消费"));
        }
        PieDataSet dataSet = new PieDataSet(entries, "消费");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<>();
        // Colours follow entry order: the first goes to expansion, the second to toll, and a
        // single grey one to the placeholder.
        if (info.getExpandFee() + info.getHighFee() == 0) {
            colors.add(ColorTemplate.rgb("#F0F0F0"));
        } else {
            colors.add(ColorTemplate.rgb("#f2ab11"));
            colors.add(ColorTemplate.rgb("#03d57a"));
        }
        dataSet.setColors(colors);
        // This later call overrides the earlier selection shift of 5, so highlighted slices do not
        // move outward.
        dataSet.setSelectionShift(0f);
        dataSet.setValueLinePart1OffsetPercentage(101f);
        dataSet.setValueLinePart1Length(0.4f);
        dataSet.setValueLinePart2Length(0.8f);
        dataSet.setValueLineWidth(2f);
        dataSet.setValueLineVariableLength(true);
        // Values sit outside the slices on leader lines, whose lengths and offset are set just
        // above.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(15f);
        // Each percentage label takes the colour of its slice.
        data.setValueTextColors(colors);
        if (info.getExpandFee() + info.getHighFee() == 0) {
            data.setDrawValues(false);
        } else {
            data.setDrawValues(true);
        }

        pieChart.setData(data);
        // Clears any highlight left from the previous month's data.
        pieChart.highlightValues(null);
        //扇形图外描述文字
        pieChart.setDrawEntryLabels(false);
        pieChart.invalidate();

        // The amount and count rows are filled even in the zero case, where they stay invisible.
        extendMoney.setText(String.format("￥%s", BaseUtil.fenToYuanStr(info.getExpandFee())));
        extendMoneyNumber.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d笔", info.getExpandCount()));
        passMoney.setText(String.format("￥%s", BaseUtil.fenToYuanStr(info.getHighFee())));
        passMoneyNumber.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d笔", info.getHighCount()));
    }

    /**
     * msg：请求错误的消息提示；
     * type：1. 请求卡列表用户信息用的type，2. 请求ETC消费年度汇总
     */
    private void showErrorDialog(String msg, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setTitle("错误");
        // 设置确定按钮点击事件
        builder.setPositiveButton("重试", (dialog, which) -> {
            dialog.dismiss();
            switch (type) {
                case 1:
                    loadCardList();
                    break;
                case 2:
                    loadYearBill(selectedCardNo, selectedYear);
                    break;
            }
        });
        // 设置取消按钮点击事件
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
            // With no card list there is nothing to show, so cancelling a type 1 error closes the
            // screen; a type 2 error keeps it open.
            if (type == 1) {
                finish();
            }
        });

        AlertDialog dialog = builder.create();
        // Outside touches cannot dismiss the dialog, so the user must pick retry or cancel, or
        // press back.
        dialog.setCanceledOnTouchOutside(false);
        // Back behaves like cancel, including finishing on a type 1 error, and returning true
        // consumes the key so the dialog's default handling does not run.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog1.dismiss();
                if (type == 1) {
                    finish();
                }
                return true;
            }
            return false;
        });
        dialog.show();
    }
}
