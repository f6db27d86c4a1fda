/*
 * Shows the user's bound cards in a list, lets them select one and unbind it, and sends them to
 * SelectCardBindModeActivity to add a card. onCreate binds the views and calls initView once to
 * set up the adapter, the title bar and the listeners. onResume hides both panels and calls
 * initTitleViews, so the list is fetched again each time the screen comes back to the foreground.
 * A successful fetch goes through showCardList, which fills cardList (the list the adapter shares)
 * and installs the row-click handler that records selectedIndex. The delete button reads
 * selectedIndex, asks for confirmation and calls unbindCard, whose success handler removes that
 * entry from cardList.
 */
package com.privevia.nmairrecharge.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.adapter.CardBindAdapter;
import com.privevia.nmairrecharge.base.BaseActivity;
import com.app.library.remote.data.model.bean.CardBindBean;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.privevia.nmairrecharge.util.SpUtil;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.app.library.remote.data.model.BaseModel;
import com.app.library.remote.data.model.DataList;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class CardListActivity extends BaseActivity {
    @BindView(R.id.listview_card)
    ListView mListviewCard;
    @BindView(R.id.btn_bind)
    Button mBtnBind;
    @BindView(R.id.ll_no_card)
    LinearLayout mLlNoCard;
    @BindView(R.id.ll_normal)
    LinearLayout mLlNormal;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    /**
     * Backing list passed to the adapter in initView; it is changed in place (clear, addAll,
     * remove) and never replaced, so the adapter always sees the current contents.
     */
    private List<CardBindBean> cardList;
    private CardBindAdapter cardAdapter;
    /**
     * Position of the last tapped row. Only the row-click listener sets it and only the delete
     * flow reads it; it starts at 0 and is not reset when the list reloads.
     */
    private int selectedIndex;

    /**
     * Runs once from onCreate after ButterKnife.bind, so mListviewCard is already set when the
     * adapter is attached. The title-bar right action and btn_bind both open
     * SelectCardBindModeActivity; the error view's click retries the fetch through initTitleViews.
     */
    private void initView() {
        setTitle2(getString(R.string.activity_bind_title));
        cardList = new ArrayList<>();
        cardAdapter = new CardBindAdapter(this, cardList);
        setRightText("添加");
        setGreenTitleStyle();
        setRightIcon(R.drawable.mycard_ico_cardadd_bai);
        setRightClickListener(v -> openActivity(SelectCardBindModeActivity.class));
        mListviewCard.setAdapter(cardAdapter);
        setErrorClickListener(v -> initTitleViews());
        // When the loading dialog is dismissed, cancelRequest is called with the same three
        // arguments that onPause uses.
        loadingDialog.setOnDismissListener(dialog -> {
            //加载框关闭时取消请求
            ApiClient.getInstance().cancelRequest(1);
            ApiClient.getInstance().cancelRequest(2);
            ApiClient.getInstance().cancelRequest(10);
        });
    }

    /**
     * Fetches the card list for the user type read from preference key "2" and decides which panel
     * to show. A successful response with no entries, or an error whose code is ERR_NOT_FOUND,
     * shows the no-card panel. A non-empty list goes to showCardList. Any other error shows the
     * data error view, and a network failure shows the network error view with its message. Each
     * path dismisses the loading dialog first.
     */
    private void initTitleViews() {
        showLoadingDialog("正在获取卡列表");
        String userType = SpUtil.getString("2", "");
        ApiClient.getInstance().getCardList(userType, new HttpCallback<DataList<CardBindBean>>() {
            @Override
            public void doOnSuccess(Response<DataList<CardBindBean>> response) {
                dismissLoadingDialog();
                LogUtil.i("CardListActivity", "doOnSuccess: ");
                DataList<CardBindBean> dataList = response.body();
                List<CardBindBean> list = dataList.getModule();

                // onResume hid both panels before this request, so exactly one of them is made
                // visible below.
                showContentView();
                if (list.size() == 0) {
                    mLlNoCard.setVisibility(View.VISIBLE);
                    mLlNormal.setVisibility(View.GONE);
                } else {
                    showCardList(list);
                }
            }

            @Override
            public void doOnError(Response<DataList<CardBindBean>> response, String code, String msg) {
                dismissLoadingDialog();
                // Calling equalsIgnoreCase on the literal means a null code cannot throw here, and
                // the code matches in any letter case.
                if ("ERR_NOT_FOUND".equalsIgnoreCase(code)) {
                    mLlNoCard.setVisibility(View.VISIBLE);
                    mLlNormal.setVisibility(View.GONE);
                } else {
                    showDataErrorView();
                }
                LogUtil.i("CardListActivity", "doOnError: " + code + msg);
            }

            @Override
            public void doOnFailure(int netCode, String msg) {
                dismissLoadingDialog();
                showNetworkError(msg);
                LogUtil.i("CardListActivity", "doOnFailure: " + netCode + msg);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setContentView must run before ButterKnife.bind so the ids can be
        // found, and bind must run before initView, which uses the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d("CardListActivity", "onNewIntent");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d("CardListActivity", "onPause");
        //界面onPause取消请求
        ApiClient.getInstance().cancelRequest(1);
        ApiClient.getInstance().cancelRequest(2);
        ApiClient.getInstance().cancelRequest(10);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.d("CardListActivity", "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("CardListActivity", "onResume");
        // Both panels are hidden while loading so that no content from an earlier load shows until
        // the new response picks a panel.
        mLlNormal.setVisibility(View.GONE);
        mLlNoCard.setVisibility(View.GONE);
        initTitleViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.d("CardListActivity", "onStart");
    }


    /**
     * Bound to btn_bind. It opens the bind-mode screen and calls finish(), which removes this
     * instance from the back stack.
     */
    @OnClick(R.id.btn_bind)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind:
                //绑卡
                openActivity(SelectCardBindModeActivity.class);
                finish();
                break;
        }
    }

    /**
     * Bound to btn_delete. showCardList leaves the button INVISIBLE and only a row tap makes it
     * VISIBLE, so selectedIndex points at a tapped row. For example, tapping row 2 and pressing
     * delete shows the prompt with row 2's card number, and confirming calls unbindCard(cardNo,
     * 2). The lambda reads selectedIndex when the confirm button is pressed.
     */
    @OnClick(R.id.btn_delete)
    public void onViewClicked() {
        CardBindBean cardBindBean = cardList.get(selectedIndex);
        if (cardBindBean == null) {
            return;
        }
        final String cardNo = cardBindBean.getCardNo();
        showMessageDialog("是否解绑卡:" + cardNo,
                "确定", "取消",
                v -> {
                    dismissMessageDialog();
                    unbindCard(cardNo, selectedIndex);

                },
                v -> dismissMessageDialog());
    }

    private void showCardList(List<CardBindBean> list) {
        // The contents are replaced in place, the adapter selection is cleared with -1, and the
        // delete button is hidden, so a selection from an earlier load does not carry over.
        cardList.clear();
        cardList.addAll(list);
        cardAdapter.setSelectedPosition(-1);
        cardAdapter.notifyDataSetChanged();
        mLlNoCard.setVisibility(View.GONE);
        mLlNormal.setVisibility(View.VISIBLE);
        mBtnDelete.setVisibility(View.INVISIBLE);
        // The listener is installed again on each load and replaces the previous one.
        mListviewCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cardAdapter.setSelectedPosition(position);
                // Invalidating the data set makes the rows redraw with the new selected position.
                cardAdapter.notifyDataSetInvalidated();
                mBtnDelete.setVisibility(View.VISIBLE);
                selectedIndex = position;
            }
        });
    }

    /**
     * 解绑卡
     *
     * @param cardNo
     */
    private void unbindCard(String cardNo, final int index) {
        // Sends the unbind request for cardNo. On success the entry at index is removed from the
        // local list and no refetch happens. For example, with two cards, unbinding index 0 leaves
        // one card at index 0 and the list panel stays visible. When the last card is removed, the
        // screen switches to the no-card panel. Errors and failures only show msg as a toast and
        // leave the list unchanged.
        showLoadingDialog("正在解绑...");
        String userType = SpUtil.getString("2", "");
        ApiClient.getInstance().unbindCard(userType, cardNo, new HttpCallback<BaseModel>() {
            @Override
            public void doOnSuccess(Response<BaseModel> response) {
                dismissLoadingDialog();
                cardList.remove(index);
                cardAdapter.notifyDataSetChanged();
                mBtnDelete.setVisibility(View.INVISIBLE);
                ToastUtil.showToast(context, "解绑成功");
                if (cardList.size() == 0) {
                    mLlNoCard.setVisibility(View.VISIBLE);
                    mLlNormal.setVisibility(View.GONE);
                }
            }

            @Override
            public void doOnError(Response<BaseModel> response, String code, String msg) {
                dismissLoadingDialog();
                ToastUtil.showToast(context, msg);
            }

            @Override
            public void doOnFailure(int netCode, String msg) {
                dismissLoadingDialog();
                ToastUtil.showToast(context, msg);
            }
        });
    }
}
