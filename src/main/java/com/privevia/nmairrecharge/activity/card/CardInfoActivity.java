/*
 * Reads a card over Bluetooth and shows its number, balance, vehicle plate, end date and trade
 * records. The read button opens the base class's scan dialog. Once a device connects, onConnected
 * asks BtDeviceHelper for the card record, stores it in cardInfo and calls
 * checkBluetoothAvailable, which swaps the query panel for the card panel and fills it. Read
 * failures show the base class's read-fail state along with an error message.
 */
package com.privevia.nmairrecharge.activity.card;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privevia.cards.BaseUtil;
import app.protocol.card.CardInfoGuoBiao;
import com.privevia.cards.TradeRecord;
import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.adapter.TradeRecordAdapter;
import com.privevia.nmairrecharge.base.BaseCardReaderActivity;
import com.app.library.tools.components.utils.DateUtil;
import com.privevia.nmairrecharge.util.CardNoFormatter;
import com.privevia.nmairrecharge.util.ErrorUtil;
import com.privevia.nmairrecharge.view.MyListview;
import com.privevia.rechargesdk.listener.CallBack;
import com.privevia.rechargesdk.manager.BtDeviceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡余额查询
 */
public class CardInfoActivity extends BaseCardReaderActivity {

    @BindView(R.id.btn_read)
    Button mBtnRead;
    @BindView(R.id.ll_query)
    LinearLayout mLlQuery;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_vel)
    TextView mTvVel;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.listview)
    MyListview mListview;
    @BindView(R.id.tv_read_again)
    TextView mTvReadAgain;
    @BindView(R.id.ll_show_card)
    LinearLayout mLlShowCard;
    /**
     * Set only by the card-record success callback. checkBluetoothAvailable dereferences it, so it
     * must run after that assignment.
     */
    private CardInfoGuoBiao cardInfo;
    /**
     * Shared with tradeRecordAdapter and refilled in place, so the adapter keeps the same
     * instance.
     */
    private List<TradeRecord> tradeRecords;
    private TradeRecordAdapter tradeRecordAdapter;

    private void initView() {
        setTitle2("卡余额查询");
        setGreenTitleStyle();
        tradeRecords = new ArrayList<>();
        tradeRecordAdapter = new TradeRecordAdapter(context, tradeRecords);
        mListview.setAdapter(tradeRecordAdapter);
    }

    private void checkBluetoothAvailable() {
        // Hides the query panel and shows the card panel. Every value filled in below comes from
        // cardInfo, which must already be set.
        mLlQuery.setVisibility(View.GONE);
        mLlShowCard.setVisibility(View.VISIBLE);
        tradeRecords.clear();
        List<TradeRecord> tempRecords = cardInfo.getTradeRecords();
        for (TradeRecord item : tempRecords) {
            LogUtil.i("CardInfoActivity", "消费金额" + item.getTradeAmount());
            // Only records with a positive amount are kept: amounts 500, 0 and -100 leave just the
            // 500 entry.
            if (item.getTradeAmount() > 0) {
                tradeRecords.add(item);
            }
        }
        // Must follow the refill so the list redraws with the filtered records.
        tradeRecordAdapter.notifyDataSetChanged();
        //填充数据
        //卡编号
        mTvCardNum.setText(CardNoFormatter.formatCardNo("1501" + cardInfo.getCardNo()));
        //余额
        mTvBalance.setText(getString(R.string.card_balance, BaseUtil.fenToYuanStr(cardInfo.getBalance())));
        //车牌号
        mTvVel.setText(CardNoFormatter.formatVehicle(cardInfo.getVehPlane()));
        //失效日期
        String endTime = DateUtil.strToStr(cardInfo.getEndTime(), DateUtil.DATE_FORMAT_DAY_NUMBER, DateUtil.DATE_FORMAT_DAY);
        // The card keeps its end date as yyyyMMdd; it is shown as yyyy-MM-dd.
        mTvDate.setText(getString(R.string.end_date, endTime));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_info);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.btn_read, R.id.tv_read_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_read:
                // Opens the base class's scan dialog; the card is read only after onConnected
                // fires.
                showScanDialog();
                break;
            case R.id.tv_read_again:
                // Shows the read dialog with a message about querying trade records.
                showReadCardDialog("正在查询卡片交易记录");
                break;
        }
    }

    //蓝牙已连接的回调
    @Override
    protected void onConnected(final BluetoothDevice device) {
        super.onConnected(device);
        //读卡，然后获取记录
        showReadCardDialog("正在进行读卡...");
        // Millisecond timestamps are logged before the read and in the success callback; their
        // difference is the read duration.
        LogUtil.i("CardInfoActivity", "开始时间" + System.currentTimeMillis());
        BtDeviceHelper.getInstance().getCardRecord(new CallBack<CardInfoGuoBiao>() {
            @Override
            public void onSuccess(CardInfoGuoBiao cardInfo) {
                LogUtil.i("CardInfoActivity", "结束时间" + System.currentTimeMillis());
                // Assigned before initTitleViews and checkBluetoothAvailable, because the latter
                // reads it.
                CardInfoActivity.this.cardInfo = cardInfo;
                initTitleViews();
                checkBluetoothAvailable();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Boolean isError) {
                LogUtil.i("CardInfoActivity", "onFailure: " + errorMessage);
                // Passes true as the second argument whatever isError holds, then ErrorUtil shows
                // the same message.
                showReadCardFail(errorMessage, true);
                ErrorUtil.show(context, errorMessage);
            }
        });
    }
}
