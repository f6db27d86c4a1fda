/*
 * Drives the "found" tab, which has two parts: a three-page ViewPager with a SmartTabLayout strip,
 * and a paged news list with pull-to-refresh and endless scrolling. The selected page follows
 * index events from an IndexViewModel shared with the activity. News pages come from ApiClient.
 * The fields currentPage, totalCount, isLoading and hasLoadError decide when loads start, when
 * they stop and when a failed load is retried. The static highlight fields keep a clicked row
 * across the detail screen, so that onResume can reload its page and update that one row in place.
 * Footer text updates go through showFooterMessage, which posts them to a Handler.
 */
package com.app.features.index;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.ui.HintFragment;
import app.features.index.mine.FoundPageChangeListener;
import app.features.index.mine.FoundPageSwitchLambda;
import app.features.index.mine.FoundTabClickListener;
import app.features.info.fragment.FoundInfoFragment;
import app.features.info.fragment.NewestInfoFragment;
import app.features.info.fragment.NewsFragment;
import app.home.service.ViewUtils;
import app.webview.viewmodel.IndexViewModel;
import com.app.features.index.view.CustomTabProvider;
import com.app.library.tools.components.utils.EventObserver;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.adapter.NewsAdapter;
import app.webview.intent.WebViewIntentsKtKt;
import com.app.library.remote.data.model.bean.News;
import com.app.library.remote.data.model.bean.NewsSubject;
import com.blankj.utilcode.util.NetworkUtils;
import com.privevia.nmairrecharge.config.AppConfig;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.app.library.remote.data.model.DataObjectModel;
import com.privevia.nmairrecharge.view.EndlessScrollListener;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab "found": pager of the newest traffic notices (page 0), important news and local news.
 * The activity's index events ("setFoundNavItem", the delayed tab switch) select the page.
 * News list tab. Pages load from the server into a RecyclerView whose adapter adds one footer row,
 * so item count minus one is the number of loaded records.
 */
public class FoundFragment extends HintFragment{

    public final String logTag = "FoundFragment";
    public CustomTabProvider tabProvider;
    // Index into tabProvider.tabViews of the selected page
    public int tabIndex = 0;
    private IndexViewModel indexViewModel;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rv_mess)
    RecyclerView rvMessList;
    @BindView(R.id.srfl_refresh)
    SwipeRefreshLayout srflRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_found_hint)
    RelativeLayout rlFoundHint;
    @BindView(R.id.ll_found_data_error_hint)
    LinearLayout mLlDataError;
    @BindView(R.id.ll_found_net_error_hint)
    LinearLayout mLlNetError;
    @BindView(R.id.tv_error_message)
    TextView tv_error_message;
    @BindView(R.id.tv_data_error_tip)
    TextView tv_data_error_tip;
    private Unbinder butterKnifeUnbinder;

    /**
     * Starts as the list the adapter is built on. After each successful load it is reassigned to
     * that page's records only, so it is not the adapter's full list.
     */
    private List<NewsSubject> newsList;
    private NewsAdapter newsAdapter;

    //当前页
    private int currentPage = 1;
    //总条数
    private int totalCount = 0;
    //正在加载，解决重复加载问题
    private boolean isLoading = false;
    // 加载出错，从后台切换前台应再加载
    private boolean hasLoadError = false;
    //首次加载
    private boolean isFirstLoad = true;

    // 页面是否处于前台
    private boolean isResumed = false;

    // 用于投递footer更新
    private Handler handler = new Handler();

    // 用于记录从详情页返回时的状态
    private static boolean returningFromDetail = false;
    /**
     * Static, so it survives while the detail screen is shown. A row click sets it, and
     * applyHighlight compares it to record ids and then resets it to 1.
     */
    private static int highlightNewsId = 1;
    /**
     * Adapter position of the clicked row. onResume turns it into a page number, and
     * applyHighlight passes it back to the adapter.
     */
    private static int highlightPosition = 0;

    /**
     * newsList must exist before initRecyclerView, because the adapter is built on that list
     * object. initSwipeRefresh comes after the views are bound, since it configures srflRefresh.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_found, container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound fields.
        butterKnifeUnbinder = ButterKnife.bind(this, view);
        mLlDataError.setVisibility(View.GONE);

        newsList = new ArrayList<>();

        initRecyclerView();
        initSwipeRefresh();

        return view;
    }

    /**
     * Builds the pager and tabs, styles tab 0 as selected, and starts observing index events. Each
     * event is passed to FoundPageSwitchLambda with this fragment.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        FragmentPagerItems pages = new FragmentPagerItems(requireContext());
        pages.add(FragmentPagerItem.of(getString(R.string.tv_newest_info), NewestInfoFragment.class));
        pages.add(FragmentPagerItem.of(getString(R.string.found_important_info), FoundInfoFragment.class));
        pages.add(FragmentPagerItem.of(getString(R.string.found_local_news), NewsFragment.class));
        ViewPager pager = view.findViewById(R.id.vp_found_features);
        pager.setAdapter(new FragmentPagerItemAdapter(getChildFragmentManager(), pages));
        // With three pages, a limit of three keeps every page alive, so swiping never recreates a
        // child fragment.
        pager.setOffscreenPageLimit(pages.size());
        tabProvider = new CustomTabProvider(requireContext(), R.layout.custom_flow_tab_title_text, R.id.custom_flow_text);
        SmartTabLayout tabs = view.findViewById(R.id.stl_found_tab);
        tabs.setCustomTabView(tabProvider);
        tabs.setViewPager(pager);
        // Tab 0 is styled by hand because page 0 is shown first, before any page-change callback
        // has fired.
        ViewUtils.styleText(requireContext(), tabProvider.getTabViews().get(0), true, 2);
        tabs.setOnTabClickListener(new FoundTabClickListener());
        tabs.setOnPageChangeListener(new FoundPageChangeListener(this));
        // Shared with the activity, as its index events come through it.
        indexViewModel = new ViewModelProvider(requireActivity().getViewModelStore(), ViewUtils.provideViewModelFactory(this)).get(IndexViewModel.class);
        // The view lifecycle owner stops delivery of events once this view is destroyed.
        indexViewModel.getIndex().observe(getViewLifecycleOwner(), new EventObserver<>(new FoundPageSwitchLambda(this)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        butterKnifeUnbinder.unbind();
    }

    /**
     * A failed load is retried here when the fragment is shown again. The flag is cleared first,
     * so a new failure sets it again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("FoundFragment","loggee1");
        if (!hidden) {
            // 重新显示且上次加载出错时，重新加载数据
            if (hasLoadError) {
                LogUtil.d("FoundFragment","loggee2");
                hasLoadError = false;
                srflRefresh.setRefreshing(true);
                loadPage(currentPage);
            }
        }
    }

    /**
     * Marks the fragment as paused, so that request callbacks arriving later return early. A load
     * still in flight is counted as an error, so that the retry in onHiddenChanged picks it up.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        ApiClient.getInstance().cancelRequest(3);
        if (isLoading) {
            isLoading = false;
            hasLoadError = true;
            srflRefresh.setRefreshing(false);
        }
    }

    /**
     * The first resume loads page 1. A return from the detail screen reloads the page that holds
     * the clicked row.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (isFirstLoad) {
            isFirstLoad = false;
            srflRefresh.setRefreshing(true);
            loadPage(currentPage);
        }

        // The page number assumes ten records per page. For example, highlightPosition 25 gives 25
        // / 10 = 2, plus 1, so page 3 is requested.
        if (returningFromDetail) {
            // 计算目标位置所在的页码
            int targetPage = (highlightPosition / 10) + 1;

            srflRefresh.setRefreshing(true);
            loadPage(targetPage);
        }
    }

    /**
     * Runs after the reloaded page arrives, while newsList holds only that page's records. The
     * matching record replaces the row at the saved position instead of the page being appended.
     */
    private void applyHighlight() {
        for (NewsSubject newsSubject : newsList) {
            if (newsSubject.getId() == highlightNewsId) {
                newsAdapter.updateItem(newsSubject, highlightPosition);
                // Item count minus the footer row equal to totalCount means every record is
                // present.
                if (newsAdapter.getItemCount() - 1 == totalCount) {
                    showFooterMessage(getString(R.string.found_load_max));
                }
            }
        }
        // Resetting the fields stops the next onResume from reloading the page again.
        returningFromDetail = false;
        highlightPosition = 0;
        highlightNewsId = 1;
    }

    private void initSwipeRefresh() {
        srflRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srflRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // 下拉刷新高度
        srflRefresh.setProgressViewOffset(false,0,(int)TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP,24f,getResources().getDisplayMetrics()));

        // A pull while a load is running does nothing, and the spinner stays until that load ends.
        // Otherwise the list restarts at page 1, and onSuccess clears it before adding.
        srflRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isLoading) {
                    currentPage = 1;
                    loadPage(currentPage);
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(requireActivity());
        rvMessList.setLayoutManager(manager);

        newsAdapter = new NewsAdapter(requireActivity(),newsList);
        rvMessList.setAdapter(newsAdapter);

        // Starts the next page when the scroll listener reports the end of the list, and gates
        // pull-to-refresh on whether the list is at its top.
        rvMessList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                // The count includes one footer row. With 20 records plus the footer there are 21
                // items, and 21 - 1 >= 20 means nothing remains to load.
                if (newsAdapter.getItemCount() - 1 >= totalCount) {
                    // 已加载全部数据，无网络时视为网络错误
                    if (NetworkUtils.isConnected()) {
                        showFooterMessage(getString(R.string.found_load_max));
                    } else {
                        hasLoadError = true;
                        showFooterMessage(getString(R.string.found_no_network));
                    }
                    return;
                }
                // The check skips while a refresh or load is running, so currentPage moves forward
                // only once per request.
                if (!srflRefresh.isRefreshing() && !isLoading) {
                    currentPage++;
                    loadPage(currentPage);
                }
            }

            @Override
            public void onTopStateChanged(boolean isRefreshEnable) {
                // Refresh stays enabled while spinning, so that scrolling away from the top does
                // not disable a refresh already in progress.
                if (srflRefresh.isRefreshing()) {
                    srflRefresh.setEnabled(true);
                } else {
                    srflRefresh.setEnabled(isRefreshEnable);
                }
            }

        });

        rvMessList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the RecyclerView still handle the touch for scrolling.
                AppConfig.lastTouchTime = System.currentTimeMillis();
                return false;
            }
        });

        // Position and id are stored in the static fields before the detail screen opens, so that
        // onResume can reload and update that row.
        newsAdapter.setOnNewsClickListener(new NewsAdapter.OnNewsClickListener() {
            @Override
            public void onNewsClick(int position, View view, String date, String content, int newsId) {
                returningFromDetail = true;
                highlightPosition = position;
                highlightNewsId = newsId;

                // The content string is passed to the web-view intent, with a fixed title.
                Intent intent = WebViewIntentsKtKt.createUrlIntent(requireActivity(), content, "详情");
                startActivity(intent);
            }
        });
    }

    /**
     * If records exist (more than the footer row), the message goes in the footer. Otherwise the
     * list is replaced by the hint panel: errorCode 1 shows the data-error panel and any other
     * code shows the network panel. Every path stops the spinner, shows a toast and clears
     * isLoading.
     */
    private void showErrorState(String message, int errorCode) {
        if (newsAdapter.getItemCount() > 1) { // 存在数据
            showFooterMessage(message);
        } else {
            rvMessList.setVisibility(View.GONE);
            rlFoundHint.setVisibility(View.VISIBLE);
            if(1 == errorCode){
                mLlNetError.setVisibility(View.GONE);
                mLlDataError.setVisibility(View.VISIBLE);
                tv_data_error_tip.setText(message);
            }else{
                mLlNetError.setVisibility(View.VISIBLE);
                mLlDataError.setVisibility(View.GONE);
                tv_error_message.setText(message);
            }
        }
        srflRefresh.setRefreshing(false); // 停止刷新
        ToastUtil.showToast(requireActivity(),message);
        isLoading = false; // 已加载出错，重置加载状态
    }

    /**
     * 加载数据
     *
     * @param page        页码
     */
    private void loadPage(final int page) {
        showFooterMessage(getString(R.string.found_load_lot_hint));
        if (NetworkUtils.isConnected()) {
            // While set, this flag blocks pull-to-refresh and scroll loads from starting a second
            // request.
            isLoading = true; // 开始加载数据，设置加载状态为TRUE
            ApiClient.getInstance().requestNewsList(page, new HttpCallback<DataObjectModel<News>>() {
                @Override
                public void onSuccess(Response<DataObjectModel<News>> response) {
                    // Results are dropped after onPause, which has already reset isLoading and
                    // flagged the error.
                    if (!isResumed) {
                        return;
                    }

                    rlFoundHint.setVisibility(View.GONE);
                    rvMessList.setVisibility(View.VISIBLE);
                    // 第一页直接清空后加入新数据，下拉刷新使用
                    if (page == 1 && newsList != null && !returningFromDetail) {
                        // Page 1 from a refresh empties the shared list before the new records are
                        // added. A return from the detail screen keeps the rows, since only one
                        // row is updated.
                        newsList.clear();
                        newsAdapter.setData(newsList);
                    }

                    News news = response.body().getModule();

                    //保存总记录条数
                    totalCount = news.getPage().getTotalCount();
                    // newsList now holds just this page's records, which addData appends below.
                    newsList = news.getRecord();
                    //已加载过数据
                    newsAdapter.setLoaded(true);

                    if (returningFromDetail) {
                        applyHighlight();
                    } else {
                        newsAdapter.addData(newsList);
                    }

                    srflRefresh.setRefreshing(false); // 停止加载数据
                    isLoading = false; // 已加载结束，重置加载状态
                    // For example, a totalCount of 15 loaded as pages of 10 and 5 gives 16 items;
                    // 16 - 1 >= 15 shows the end message.
                    if (newsAdapter.getItemCount() - 1 >= totalCount) {
                        showFooterMessage(getString(R.string.found_load_max));
                    }
                }

                @Override
                public void onFailure(Response<DataObjectModel<News>> response, String statusCode, String message) {
                    LogUtil.d("FoundFragment","出现错误：statuscode:"+statusCode+",message:"+message);
                    if (!isResumed) {
                        return;
                    }
                    hasLoadError = true;
                    // Server-side failures all use the data-error panel (code 1). Only
                    // ERR_NOT_FOUND gets a fixed local message instead of the server's.
                    if (statusCode.equals("ERR_NOT_FOUND")) {
                        showErrorState("没有找到相关信息",1);
                    } else {
                        showErrorState(message,1);
                    }
                }

                @Override
                public void onError(int httpCode, String message) {
                    LogUtil.d("FoundFragment","失败：httpCode:"+httpCode+",message:"+message);
                    if (!isResumed) {
                        return;
                    }
                    hasLoadError = true;
                    // Transport errors use the network panel (code 2).
                    showErrorState(message,2);
                }
            });
        } else {
            // The offline path also does nothing while paused.
            if (!isResumed) {
                return;
            }
            LogUtil.d("FoundFragment","无网络链接");
            hasLoadError = true;
            showErrorState(getString(R.string.found_no_network),2);
        }
    }

    /**
     * The update is posted to the handler so that it runs after the current layout pass. If the
     * list is scrolling and mid-layout, the method posts itself again and retries on a later loop
     * until the list settles.
     */
    private void showFooterMessage(String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (rvMessList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                        && rvMessList.isComputingLayout()) {
                    // 滑动时延迟执行
                    showFooterMessage(msg);
                } else {
                    newsAdapter.setFooterText(msg);
                    // The footer is always the adapter's last position, so only that row is
                    // redrawn.
                    newsAdapter.notifyItemChanged(newsAdapter.getItemCount() - 1);
                }
            }
        });
    }
}
