/*
 * Shows a paged list of traffic records in a RecyclerView with pull-to-refresh and load-on-scroll.
 * onResume starts the first load once. Swipe refresh and taps on either error layout reload page
 * 1, and the scroll listener asks for page + 1. loadData sets the shared loading flag when it
 * sends a request and each callback clears it, so refresh, load-more and retry are ignored while a
 * request is running. Success updates page, totalCount and the adapter; failures go through
 * showLoadError, which either writes the error into the footer or hides the list.
 */
package com.privevia.nmairrecharge.activity.traffic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.adapter.TrafficInfoAdapter;
import com.privevia.nmairrecharge.base.BaseActivity;
import com.app.library.remote.data.model.bean.TrafficInfo;
import com.app.library.remote.data.model.bean.TrafficInfoSubject;
import com.privevia.nmairrecharge.config.AppConfig;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.app.library.remote.data.model.DataObjectModel;
import com.privevia.nmairrecharge.view.EndlessScrollListener;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class TrafficInfoActivity extends BaseActivity {
    @BindView(R.id.rv_mess)
    RecyclerView rvMessList;
    @BindView(R.id.srfl_refresh)
    SwipeRefreshLayout srflRefresh;
    @BindView(R.id.ll_data_error)
    LinearLayout mLlDataError;
    @BindView(R.id.ll_network_error)
    LinearLayout mLlNetError;
    @BindView(R.id.rl_found_hint)
    RelativeLayout rlFoundHint;
    @BindView(R.id.tv_found_hint)
    TextView tvFoundHint;

    /**
     * Assigned to this activity in onCreate before any view setup; used as the Context for the
     * layout manager, the adapter and toasts.
     */
    private Context context4;
    private TrafficInfoAdapter adapter;

    /**
     * Starts as the empty list handed to the adapter; each successful load replaces it with only
     * the page just received, not the accumulated list.
     */
    private List<TrafficInfoSubject> records;
    /**
     * Set to 1 by refresh and retry, otherwise changed only in onSuccess, so a failed page + 1
     * request leaves it unchanged and the next scroll asks for the same page again.
     */
    private int page = 1;
    /**
     * Total record count reported by the server; the scroll listener compares it with the
     * adapter's item count to decide whether another page exists.
     */
    private int totalCount = 0;
    /**
     * True from the moment a request is sent until one of its callbacks finishes; refresh,
     * load-more and retry all check it so requests do not overlap.
     */
    private boolean loading = false;
    /**
     * Lets onResume start loading only on the first resume, not each time the user comes back to
     * this screen.
     */
    private boolean firstLoad = true;

    private void initDialogs() {
        srflRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srflRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // The 24dp end offset is converted to pixels for the current screen, e.g. 72px at a
        // density of 3.0.
        srflRefresh.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        srflRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!loading) {
                    page = 1;
                    loadData(page);
                }
            }
        });
    }

    private void initTitleViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context4);
        rvMessList.setLayoutManager(layoutManager);
        adapter = new TrafficInfoAdapter(context4, records);
        rvMessList.setAdapter(adapter);
        rvMessList.addOnScrollListener(new EndlessScrollListener() {
            // 有网络并且列表滑到最底部则自动加载
            @Override
            public void onLoadMore() {
                if (isNetworkAvailable()) {
                    // With 21 adapter items and totalCount 25, 20 < 25, so page + 1 is requested;
                    // at 26 items, 25 is not less than 25, and the footer says there is nothing
                    // more.
                    if (adapter.getItemCount() - 1 < totalCount) {
                        // Skips loading while a swipe refresh or another request is already in
                        // progress.
                        if (!srflRefresh.isRefreshing() && !loading) {
                            loadData(page + 1);
                        }
                    } else {
                        adapter.setFooterText(getString(R.string.no_more_info));
                    }
                } else {
                    adapter.setFooterText(getString(R.string.found_no_network));
                }
            }

            // 刷新中保持下拉刷新可用，否则按传入状态启用
            @Override
            public void onTopStateChanged(boolean scroll) {
                if (srflRefresh.isRefreshing()) {
                    srflRefresh.setEnabled(true);
                } else {
                    srflRefresh.setEnabled(scroll);
                }
            }
        });

        rvMessList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Stores the time of every touch on the list in the shared
                // AppConfig.lastTouchTime; returning false leaves the touch to the RecyclerView's
                // normal scrolling.
                AppConfig.lastTouchTime = System.currentTimeMillis();
                return false;
            }
        });

        adapter.setOnItemClickListener(new TrafficInfoAdapter.OnItemClickListener() {
            // item点击
            @Override
            public void onItemClick(int position, View view) {

            }
        });
    }

    private void initTitle() {
        setTitle2("路况信息");
        setGreenTitleStyle();
    }

    @OnClick({R.id.ll_data_error, R.id.ll_network_error})
    public void clickErrorLayout() {
        // Same guard as swipe refresh: a tap during a running request does nothing.
        if (!loading) {
            page = 1;
            loadData(page);
        }
    }

    public void showLoadError(String errorHint) {
        // With more than one item the list already shows content, so the error goes into the
        // footer; otherwise the list is hidden so the error layouts or hint are visible.
        if (adapter.getItemCount() > 1) {
            adapter.setFooterText(errorHint);
        } else {
            rvMessList.setVisibility(View.GONE);
        }
        srflRefresh.setRefreshing(false);
        ToastUtil.showToast(context4, errorHint);
        // Clearing the flag here lets a later refresh, retry or scroll start a new request.
        loading = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_info);
        ButterKnife.bind(this);
        context4 = this;

        mLlDataError.setVisibility(View.GONE);
        mLlNetError.setVisibility(View.GONE);

        // Must exist before initTitleViews, which passes it to the adapter; initTitleViews also
        // runs before initDialogs, and the adapter must exist before onResume calls loadData.
        records = new ArrayList<>();
        initTitle();
        initTitleViews();
        initDialogs();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 取消旧数据加载
        ApiClient.getInstance().cancelRequest(4);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            // The spinner is turned on by code because this load is not started by a swipe.
            srflRefresh.setRefreshing(true);
            loadData(page);
        }
    }

    /**
     * 获取数据
     *
     * @param page 页码
     */
    private void loadData(final int page) {
        // The loading hint is shown first; the success or error path then replaces the footer
        // text.
        adapter.setFooterText(getString(R.string.found_load_lot_hint));
        if (isNetworkAvailable()) {
            // Only set when a request is actually sent; the offline branch never sets it.
            loading = true;
            ApiClient.getInstance().requestTrafficInfo(page, new HttpCallback<DataObjectModel<TrafficInfo>>() {
                @Override
                public void onSuccess(Response<DataObjectModel<TrafficInfo>> response) {
                    // The page field moves to the requested page only once that page has arrived.
                    TrafficInfoActivity.this.page = page;
                    rlFoundHint.setVisibility(View.GONE);
                    mLlDataError.setVisibility(View.GONE);
                    mLlNetError.setVisibility(View.GONE);
                    rvMessList.setVisibility(View.VISIBLE);
                    // A page-1 result first empties the adapter, so a refresh replaces the list
                    // instead of appending to it.
                    if (page == 1 && records != null) {
                        records.clear();
                        adapter.setItems(records);
                    }
                    TrafficInfo model = response.body().getModule();
                    totalCount = model.getPage().getTotalCount();
                    records = model.getRecord();
                    adapter.setHasMore(true);
                    adapter.appendItems(records);
                    srflRefresh.setRefreshing(false);
                    loading = false;
                    // Written after every success; on the next scroll to the bottom the listener
                    // checks totalCount again and either loads another page or keeps this text.
                    adapter.setFooterText(getString(R.string.no_more_info));
                }

                @Override
                public void onFailure(Response<DataObjectModel<TrafficInfo>> response, String statusCode, String errorMsg) {
                    LogUtil.d("TrafficInfoActivity", "出现错误：statuscode:" + statusCode + ",message:" + errorMsg);
                    // NOT_FOUND shows the tappable data-error layout; other codes show the server
                    // message in the hint only while the list has no content.
                    if (statusCode.equals("NOT_FOUND")) {
                        mLlDataError.setVisibility(View.VISIBLE);
                    } else {
                        if (adapter.getItemCount() <= 1) {
                            rlFoundHint.setVisibility(View.VISIBLE);
                            tvFoundHint.setText(errorMsg);
                        }
                    }
                    // An empty server message is replaced by fixed text before it reaches the
                    // footer and toast.
                    showLoadError(TextUtils.isEmpty(errorMsg) ? "暂无路况信息" : errorMsg);
                }

                @Override
                public void onError(int statusCode, String errorMsg) {
                    LogUtil.d("TrafficInfoActivity", "失败：httpCode:" + statusCode + ",message:" + errorMsg);
                    if (adapter.getItemCount() <= 1) {
                        rlFoundHint.setVisibility(View.VISIBLE);
                        tvFoundHint.setText(errorMsg);
                    }
                    showLoadError(errorMsg);
                }
            });
        } else {
            // Offline: the tappable network-error layout is shown and showLoadError runs without
            // any request being sent.
            mLlNetError.setVisibility(View.VISIBLE);
            showLoadError(getString(R.string.found_no_network));
        }
    }
}
