/*
 * Shows blacklist records for one of the user's bound cards. Each onResume fetches the bound-card
 * list, selects the first card, displays its number and type, then queries that card's records
 * into a RecyclerView, or shows an empty-state text when there are none. Card choice is shared
 * state: a bottom-sheet wheel updates selectedCard and selectedCardIndex as the user scrolls, and
 * confirm copies the choice into cardNo through showCardInfo before re-querying. Failures open a
 * retry dialog whose processType picks which request to repeat, and onStop asks ApiClient to
 * cancel pending requests.
 */
package com.privevia.nmairrecharge.activity.blacklistquery;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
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

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.adapter.BlackListInfoAdapter;
import com.privevia.nmairrecharge.activity.card.SelectCardBindModeActivity;
import com.privevia.nmairrecharge.base.BaseActivity;
import com.app.library.remote.data.model.bean.BlackListInfo;
import com.app.library.remote.data.model.bean.CardBindBean;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.privevia.nmairrecharge.util.CardNoFormatter;
import com.privevia.nmairrecharge.util.SpUtil;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.app.library.remote.data.model.DataList;
import com.zyyoona7.wheel.WheelView;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单查询
 *
 */

public class BlackListQueryActivity extends BaseActivity {

    @BindView(R.id.tv_card_no)
    AppCompatTextView tvCardNo;
    @BindView(R.id.iv_select_card)
    AppCompatImageView ivSelectCard;
    @BindView(R.id.tv_bind_card)
    AppCompatTextView tvBindCard;
    @BindView(R.id.ll_select_card_head)
    LinearLayout llSelectCardHead;
    @BindView(R.id.rl_black_list_info)
    RecyclerView rlBlackListInfo;
    @BindView(R.id.tv_no_history_record)
    AppCompatTextView tvNoHistoryRecord;
    @BindView(R.id.tv_card_type)
    AppCompatTextView tvCardType;
    /**
     * Filled by the bound-card request; null until that request succeeds, and the source of the
     * wheel's items.
     */
    private List<CardBindBean> cardBindList;// 绑定卡列表
    /**
     * Card highlighted in the wheel; set to the first card on load and replaced on every wheel
     * scroll.
     */
    private CardBindBean selectedCard; // 当前选择的卡

    /**
     * Number of the card whose records are on screen; written only by showCardInfo and read by
     * confirm and by the blacklist retry.
     */
    private String cardNo; // 卡号
    /**
     * Position of selectedCard in cardBindList, used as the wheel's starting position when the
     * dialog reopens.
     */
    int selectedCardIndex = 0;
    /**
     * Never filled in this class; handed to the adapter when a query returns no records.
     */
    List<BlackListInfo> blackListInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list_query);
        ButterKnife.bind(this);
        com.githang.statusbar.StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context, R.color.white));
        setTitle2("黑名单查询");
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTitleViews();
    }

    /**
     * 请求绑定卡列表，默认显示第一张卡并查询其黑名单记录
     */
    private void initTitleViews() {

        // Each of the three callbacks below dismisses this loading dialog before doing anything
        // else.
        showLoadingDialog("获取信息中");

        // The value stored under key "2", or an empty string if absent, is passed as the card-list
        // query's argument.
        String currentSPCard = SpUtil.getString("2",

                "");
        ApiClient.getInstance().queryBindCards(currentSPCard,

                new HttpCallback<DataList<CardBindBean>>() {
                    @Override
                    public void onSuccess(Response<DataList<CardBindBean>> response) {
                        dismissLoadingDialog();
                        // 拿到卡列表，判断如果有卡列表则显示卡列表
                        cardBindList = response.body().getModule();
                        // With a null or empty list nothing is shown and no blacklist query is
                        // made.
                        if (cardBindList != null && cardBindList.size() > 0) {
                            // 默认选择第一张卡
                            selectedCardIndex = 0;
                            selectedCard = cardBindList.get(0);
                            showCardInfo(selectedCard);
                            queryBlackList(selectedCard.getCardNo());
                        }
                    }

                    @Override
                    public void onFailure(Response<DataList<CardBindBean>> response, String code, String message) {
                        dismissLoadingDialog();
                        // Compared ignoring case; an account with no bound cards is sent to the
                        // bind-mode screen and this activity finishes so back does not return to
                        // it.
                        if ("ERR_NOT_FOUND".equalsIgnoreCase(code)) {
                            ToastUtil.showShort(context, "你的账户没有绑定卡片!");
                            //跳转绑定页面
                            Intent intent = new Intent(BlackListQueryActivity.this, SelectCardBindModeActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // processType 1 makes retry reload the card list and makes cancel
                            // close the screen.
                            showErrorDialog(message, 1);
                        }
                    }

                    @Override
                    public void onError(int httpResultCode, String msg) {
                        dismissLoadingDialog();
                        showErrorDialog("请求卡列表失败", 1);
                    }
                }

        );
    }

    /**
     * 请求查询
     */
    private void queryBlackList(String cardNo) {

        // Shows its own loading dialog; each callback below dismisses it.
        showLoadingDialog("获取黑名单信息中");

        ApiClient.getInstance().queryBlackList(cardNo, new HttpCallback<DataList<BlackListInfo>>() {
            @Override
            public void onSuccess(Response<DataList<BlackListInfo>> response) {

                dismissLoadingDialog();
                List<BlackListInfo> module = response.body().getModule();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                rlBlackListInfo.setLayoutManager(linearLayoutManager);
                // Records present: show the list with a new adapter. Null or empty: hide the list,
                // show the no-record text and still attach an adapter over the empty list so rows
                // from a previously shown card are dropped.
                if (module != null && module.size() > 0) {
                    rlBlackListInfo.setVisibility(View.VISIBLE);
                    tvNoHistoryRecord.setVisibility(View.GONE);
                    BlackListInfoAdapter BlackListInfoAdapter = new BlackListInfoAdapter(context, module);
                    rlBlackListInfo.setAdapter(BlackListInfoAdapter);
                } else {
                    rlBlackListInfo.setVisibility(View.GONE);
                    tvNoHistoryRecord.setVisibility(View.VISIBLE);
                    BlackListInfoAdapter BlackListInfoAdapter = new BlackListInfoAdapter(context, blackListInfoList);
                    rlBlackListInfo.setAdapter(BlackListInfoAdapter);

                }
            }

            @Override
            public void onFailure(Response<DataList<BlackListInfo>> response, String code, String message) {

                dismissLoadingDialog();

                // Matched case-sensitively here and treated as "no records" rather than an error;
                // the adapter is left as it was.
                if ("NOT_FOUND".equals(code)) {
                    rlBlackListInfo.setVisibility(View.GONE);
                    tvNoHistoryRecord.setVisibility(View.VISIBLE);
                } else {
                    // processType 2 makes retry re-query cardNo while cancel only closes the
                    // dialog.
                    showErrorDialog(message, 2);
                }
            }

            @Override
            public void onError(int httpResultCode, String msg) {
                dismissLoadingDialog();

                showErrorDialog("获取卡黑名单历史失败", 2);
            }
        });
    }

    /**
     * Builds a fresh bottom sheet on every tap, listing cardBindList as loaded by initTitleViews
     * and starting at selectedCardIndex.
     */
    private void initDialogs() {

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.dialog_select_card_no, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);

        WheelView wvCardNo = view.findViewById(R.id.wv_card_no);

        dialog.setContentView(view);

        tv_cancel.setOnClickListener(clicked -> dialog.dismiss());
        // showCardInfo runs first because it writes cardNo from selectedCard, so the query that
        // follows uses the newly chosen card's number.
        tv_confirm.setOnClickListener(clicked -> {
            dialog.dismiss();
            showCardInfo(selectedCard);
            queryBlackList(cardNo);
        });

        wvCardNo.setData(cardBindList);

        // 卡选择
        wvCardNo.setSelectedItemPosition(selectedCardIndex);
        // Scrolling writes the choice immediately; only confirm applies it to cardNo and the
        // screen.
        wvCardNo.setOnItemSelectedListener((wv, o, position) -> {

            selectedCardIndex = position;
            selectedCard = (CardBindBean) o;
        });
        dialog.show();
    }

    // Button OnClick
    @OnClick({R.id.iv_select_card, R.id.tv_bind_card})
    public void onClick(View v) {

        // The bind-card text opens the bind-mode screen and finishes this activity; the icon opens
        // the card wheel.
        switch (v.getId()) {
            case R.id.iv_select_card:
                initDialogs();
                break;
            case R.id.tv_bind_card:
                openActivity(SelectCardBindModeActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Asks ApiClient to cancel requests 2 and 39 when the screen leaves view; onResume issues
        // fresh requests on return.
        ApiClient.getInstance().cancelRequest(2);
        ApiClient.getInstance().cancelRequest(39);
    }

    /**
     * 显示选中卡的信息
     */
    private void showCardInfo(CardBindBean selectedCard) {

        // Sets the shared cardNo that confirm and the blacklist retry rely on.
        cardNo = selectedCard.getCardNo();

        //截取卡no，判断，做种类的区分
        String cardcategory = cardNo.substring(4, 6);
        // Characters at indexes 4 and 5 decide the label: "22" shows 储值卡 (stored-value card) and
        // any other pair shows 记账卡 (account card); a number shorter than six characters makes
        // substring throw.
        if (cardcategory.equals("22")) {
            tvCardType.setText("储值卡");
        } else {
            tvCardType.setText("记账卡");
        }

        String cardNoFormat = CardNoFormatter.format(cardNo);

        tvCardNo.setText(cardNoFormat);
    }

    /**
     * 显示Ok+cancel 对话框 关闭要屏蔽物理取消键
     */
    private void showErrorDialog(String msg, int processType) {
        // processType 1 means the card-list request and 2 the blacklist request; retry reruns that
        // request, while cancel and back close the whole screen for 1 but only the dialog for 2.
        androidx.appcompat.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setTitle("错误");
        builder.setPositiveButton("重试", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            //重新请求网络
            switch (processType) {
                case 1:
                    initTitleViews();
                    break;
                case 2:
                    queryBlackList(cardNo);
                    break;
            }
        });
        builder.setNegativeButton("取消", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            switch (processType) {
                case 1:
                    finish();
                    break;
                case 2:
                    break;
            }
        });
        // Outside taps cannot dismiss it, so the user must pick retry, cancel or back, and back is
        // routed through the key listener to act like cancel.
        Dialog dialog = builder.create();
        // 防止点击屏幕其他位置时关掉对话框
        dialog.setCanceledOnTouchOutside(false);
        //物理返回键直接影藏
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            // Returning true consumes back so the dialog's default cancel does not also run; other
            // keys return false and keep normal handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog1.dismiss();
                switch (processType) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        break;
                }
                return true;
            }
            return false;
        });
        dialog.show();
    }
}
