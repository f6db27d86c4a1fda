/*
 * Shows a paged, pull-to-refresh list of product entries from the server, and opens a tapped
 * entry's detail page in an external shopping app. onResume, pull-to-refresh, the error view and a
 * NOT_FOUND detail failure all reload page 1, while scrolling to the end of the list loads the
 * next page. loadBoxList either replaces or appends to the subjects list that the adapter shows.
 * Tapping an item fetches that entry's detail and, if it has a URL, launches the external app with
 * it. Pending requests are cancelled in onPause.
 */
package com.privevia.nmairrecharge.activity.bluebox;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.adapter.BoxListAdapter;
import com.privevia.nmairrecharge.base.BaseActivity;
import com.app.library.remote.data.model.bean.BtBoxInfo;
import com.app.library.remote.data.model.bean.BtBoxInfoSubject;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.app.library.remote.data.model.DataObjectModel;

import app.util.StackTraceUtils;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class BoxListActivity extends BaseActivity {
    @BindView(R.id.swip_refresh)
    SwipeRefreshLayout mSwipRefresh;
    @BindView(R.id.listview)
    ListView mListview;
    /**
     * Backing list handed to the adapter in initView. It is only cleared and appended in place,
     * never replaced, so the adapter keeps seeing the same instance.
     */
    private List<BtBoxInfoSubject> subjects;
    private BoxListAdapter adapter;
    /**
     * Total item count from the server's page info on the latest list response. It is compared
     * with the adapter count to decide whether another page exists.
     */
    private int totalCount = 0;

    /**
     * 判断手机中是否安装了指定包名的应用
     */
    private boolean isPackageInstalled(String packageName) {
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws when the package is not installed. That exception is caught,
            // logged and turned into a false result, so the method never throws.
            packageInfo = getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            LogUtil.e("异常信息:" + StackTraceUtils.getStackTrace(e));
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 打开淘宝指定产品的详情
     *
     * @param url 产品url
     */
    private void openTaobaoDetail(String url) {
        // The explicit class name below targets a screen inside that app, so the intent is built
        // only once the package is known to be installed; otherwise a toast asks the user to
        // install it.
        if (isPackageInstalled("com.taobao.taobao")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            startActivity(intent);
        } else {
            ToastUtil.showToast(context, "请先安装淘宝");
        }
    }

    private void initView() {
        setTitle2("蓝牙充值易购买");
        setGreenTitleStyle();
        subjects = new ArrayList<>();
        adapter = new BoxListAdapter(context, subjects);
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is taken from the adapter's list at the clicked position; the detail
                // response decides whether anything opens.
                loadBoxDetail(adapter.getSubjects().get(position).getId());
            }
        });
        mSwipRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // The spinner's end offset is 24dp converted to pixels for the current screen, with a
        // start offset of 0. For example, a density of 2.0 gives 48 px.
        mSwipRefresh.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        mSwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("BoxListActivity", "onRefresh: ");
                loadBoxList(1);
            }
        });
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // 0 is the idle scroll state, so paging is checked only once scrolling stops, not
                // on every scroll frame.
                if (scrollState == 0) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (adapter.getCount() < totalCount) {
                            // Page numbers start at 1, and the arithmetic assumes ten items per
                            // page: with 20 items loaded, 20 / 10 + 1 requests page 3.
                            int page = (subjects.size() / 10) + 1;
                            loadBoxList(page);
                        } else {
                            // When the adapter already holds totalCount items or more, reaching
                            // the end only shows a "no more data" toast.
                            ToastUtil.showToast(context, "没有更多的数据了");
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                int lastScreenNum = subjects.size();

            }
        });
        // A retry from the error view restarts at page 1, which clears whatever was loaded.
        setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBoxList(1);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the in-flight requests registered under these two ids. onResume starts a fresh
        // page-1 load, so nothing needs to survive the pause.
        ApiClient.getInstance().cancel(23);
        ApiClient.getInstance().cancel(22);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning from the
        // external app shows the spinner and reloads page 1.
        mSwipRefresh.setRefreshing(true);
        loadBoxList(1);
    }

    private void loadBoxDetail(int subjectId) {
        ApiClient.getInstance().getBoxDetail(subjectId, new HttpCallback<DataObjectModel<BtBoxInfoSubject>>() {
            @Override
            public void onSuccess(Response<DataObjectModel<BtBoxInfoSubject>> response) {
                BtBoxInfoSubject info = response.body().getModule();
                if (info == null || TextUtils.isEmpty(info.getUrl())) {
                    ToastUtil.showToast(BoxListActivity.this, "暂无商品详情信息~");
                } else {
                    openTaobaoDetail(info.getUrl());
                }
            }

            @Override
            public void onFailure(Response<DataObjectModel<BtBoxInfoSubject>> response, String errorCode, String errorMessage) {
                // A NOT_FOUND detail reply refetches the list from page 1 and shows the server's
                // message. Any other failure shows a generic no-detail toast.
                if (errorCode.equals("NOT_FOUND")) {
                    loadBoxList(1);
                    ToastUtil.showToast(BoxListActivity.this, errorMessage);
                } else {
                    ToastUtil.showToast(BoxListActivity.this, "暂无商品详情信息~");
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtil.showToast(BoxListActivity.this, "网络异常，请检查您的网络~");
            }
        });
    }

    private void loadBoxList(int page) {
        // Turns the spinner on for every page load, not only pull-to-refresh; each callback branch
        // turns it off again.
        mSwipRefresh.setRefreshing(true);
        ApiClient.getInstance().getBoxList(page, new HttpCallback<DataObjectModel<BtBoxInfo>>() {
            @Override
            public void onSuccess(Response<DataObjectModel<BtBoxInfo>> response) {
                if (mSwipRefresh.isRefreshing()) {
                    mSwipRefresh.setRefreshing(false);
                }
                // Page 1 replaces the list contents so a refresh or retry does not duplicate
                // items; later pages append.
                if (page == 1) {
                    if (subjects != null) {
                        subjects.clear();
                    }
                }
                // Overwritten on every successful response, so the load-more check uses the latest
                // server count.
                totalCount = response.body().getModule().getPage().getTotalCount();
                List<BtBoxInfoSubject> subjectList = response.body().getModule().getRecord();
                if (subjectList != null && subjectList.size() > 0) {
                    subjects.addAll(subjectList);
                    LogUtil.i("BoxListActivity", "doOnSuccess: " + subjects.size());
                    adapter.notifyDataSetChanged();
                    mSwipRefresh.setVisibility(View.VISIBLE);
                    showContentView();
                } else {
                    // An empty or null record list hides the whole list and shows the data-error
                    // view, whichever page was requested.
                    mSwipRefresh.setVisibility(View.GONE);
                    showDataError("暂无商品信息~");
                }
            }

            @Override
            public void onFailure(Response<DataObjectModel<BtBoxInfo>> response, String errorCode, String errorMessage) {
                if (mSwipRefresh.isRefreshing()) {
                    mSwipRefresh.setRefreshing(false);
                }
                showDataError("暂无商品信息~");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (mSwipRefresh.isRefreshing()) {
                    mSwipRefresh.setRefreshing(false);
                }
                // Transport errors show the network-error view, whose click listener from initView
                // retries page 1.
                showNetworkErrorView();
            }
        });
    }
}
