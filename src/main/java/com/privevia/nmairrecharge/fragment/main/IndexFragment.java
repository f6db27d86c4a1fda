/*
 * Builds the home screen. onCreateView inflates and binds the layout, styles the status bar, sets
 * up two vertically scrolling text tickers and starts their first news and traffic requests, then
 * attaches a two-page tab pager. The resumed flag is set in onResume and cleared in onPause, and
 * it gates every network result that touches the views: news, traffic and banner responses that
 * arrive while the fragment is not resumed are dropped. Each ticker keeps parallel lists of titles
 * and URLs, plus web ids for traffic, whose indexes match the positions its click listener
 * receives. The banner reloads on every resume, and all three feeds reload whenever the fragment
 * is shown again after being hidden.
 */
package com.privevia.nmairrecharge.fragment.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.activity.index.UserRequestKnowActivity;
import com.privevia.nmairrecharge.activity.webview.WebViewActivity;
import com.app.library.remote.data.model.bean.News;
import com.app.library.remote.data.model.bean.NewsSubject;
import com.app.library.remote.data.model.bean.PictureInfo;
import com.app.library.remote.data.model.bean.TrafficInfo;
import com.app.library.remote.data.model.bean.TrafficInfoSubject;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.util.SpUtil;
import com.app.library.remote.data.model.DataList;
import com.app.library.remote.data.model.DataObjectModel;
import com.privevia.nmairrecharge.view.FlyBanner;
import com.privevia.nmairrecharge.view.TitleBarUtil;
import com.privevia.nmairrecharge.view.VerticalTextview;

import app.util.StackTraceUtils;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends Fragment{

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_vertical_msg)
    TextView mTvVerticalMsg;
    @BindView(R.id.tv_traffic_msg)
    TextView mTvTrafficMsg;
    @BindView(R.id.tv_vertical)
    VerticalTextview mTvVertical;
    @BindView(R.id.tv_traffic)
    VerticalTextview mTvTraffic;
    @BindView(R.id.fb_top)
    FlyBanner mFbTop;
    @BindView(R.id.tv_recharge_step)
    TextView mTvRechargeStep;
    @BindView(R.id.tv_no_device)
    TextView mTvNoDevice;
    @BindView(R.id.tabViewPager)
    ViewPager2 mTabViewPager;
    @BindView(R.id.tv_select_one)
    TextView tvSelectOne;
    @BindView(R.id.tv_select_two)
    TextView tvSelectTwo;
    /**
     * Titles shown by the news ticker; newsUrls holds the link at the same index, so both must be
     * filled and cleared together.
     */
    private ArrayList<String> newsTitles;
    private List<String> newsUrls;
    /**
     * Latest news records, cut to at most five; replaced on each successful load and read only
     * while the title and URL lists are built.
     */
    private List<NewsSubject> newsSubjects;
    /**
     * Traffic records and the three lists derived from them, kept index-aligned: the ticker shows
     * trafficTitles, and a click at position p reads trafficUrls and trafficWebIds at p.
     */
    private List<TrafficInfoSubject> trafficSubjects;
    private ArrayList<String> trafficTitles;
    private List<String> trafficUrls;
    private List<String> trafficWebIds;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which clears the
     * bound view fields.
     */
    private Unbinder unbinder;
    /**
     * True only between onResume and onPause. Network callbacks and showBanner check it and return
     * early when it is false, so a response that arrives before the first onResume is ignored,
     * including those from the news and traffic requests started in onCreateView.
     */
    private boolean resumed = false;

    /**
     * Opens the user notice screen; the generated binding wires it to rl_need through a debounced
     * click listener.
     */
    @OnClick(R.id.rl_need)
    public void notice() {
        Intent intent = new Intent(requireActivity(), UserRequestKnowActivity.class);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        unbinder = ButterKnife.bind(this, view);
        // From Lollipop on, content is laid out under a transparent status bar using the
        // fullscreen and stable layout flags; older versions get a white status bar instead. In
        // both cases the title is then fitted to the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarCompat.setStatusBarColor(requireActivity(), Color.TRANSPARENT);
        } else {
            StatusBarCompat.setStatusBarColor(requireActivity(), getResources().getColor(R.color.white));
        }
        TitleBarUtil.fitStatusBar(requireActivity(), mTvTitle);
        // initViews must run after binding because it configures the bound tickers and starts the
        // news and traffic requests; initTabs then attaches the tab adapter.
        initViews();
        initTabs();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads news, traffic and banner only when the fragment becomes visible again; the
        // results still pass through the resumed check.
        if (!hidden) {
            LogUtil.i("IndexFragment", "onHiddenChanged: 刷新新闻");
            loadNews();
            loadTraffic();
            loadPictures();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is cleared first, so any callback that lands after this point returns without
        // touching the views; ticker scrolling and banner play then stop, and pending requests
        // with these ids are cancelled.
        resumed = false;
        mTvVertical.stopAutoScroll();
        mTvTraffic.stopAutoScroll();

        mFbTop.stopAutoPlay();

        ApiClient.getInstance().cancelRequest(3);
        ApiClient.getInstance().cancelRequest(4);
        ApiClient.getInstance().cancelRequest(18);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before loadPictures so that its banner result can be applied;
        // auto-scroll and auto-play restart here to mirror onPause.
        resumed = true;
        mTvVertical.startAutoScroll();
        mTvTraffic.startAutoScroll();

        mFbTop.startAutoPlay();
        loadPictures();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @OnClick(R.id.tv_recharge_step)
    public void rechargeStep() {
        // Opens the recharge steps page in WebViewActivity, passing the page address under "url"
        // and the localized title under "title".
        Intent intent = new Intent(requireActivity(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://portal.example:8443/stored_steps.html");
        bundle.putString("title", getString(R.string.recharge_step));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 加载路况标题
     */
    private void loadTraffic() {
        // Requests traffic info with argument 1; on success the ticker lists are rebuilt from at
        // most five records.
        ApiClient.getInstance().getTrafficInfo(1, new HttpCallback<DataObjectModel<TrafficInfo>>() {
            @Override
            public void onSuccess(Response<DataObjectModel<TrafficInfo>> response) {
                //处理是否在前台
                if (!resumed) {
                    return;
                }
                TrafficInfo module = response.body().getModule();
                trafficSubjects = module.getRecord();
                LogUtil.i("IndexFragment", "doOnSuccess: " + trafficSubjects.size());
                // An empty record list leaves the previous titles, URLs, ids and visibility
                // unchanged; the lists are cleared only when there is something to replace them
                // with.
                if (trafficSubjects.size() > 0) {
                    trafficTitles.clear();
                    trafficUrls.clear();
                    trafficWebIds.clear();
                    // Only the first five records are kept: with 8 records, subList(0, 5) yields
                    // records 0 to 4, and the ticker then cycles five titles.
                    if (trafficSubjects.size() > 5) {
                        trafficSubjects = trafficSubjects.subList(0, 5);
                    }
                    LogUtil.i("IndexFragment", "doOnSuccess: " + trafficSubjects.size());
                    for (TrafficInfoSubject subject : trafficSubjects) {
                        trafficTitles.add(subject.getTitle());
                        trafficUrls.add(subject.getUrl());
                        trafficWebIds.add(subject.getWebId());
                    }

                    // Shows the ticker and hides the fallback message, undoing the NOT_FOUND state
                    // that onError sets.
                    mTvTraffic.setVisibility(View.VISIBLE);
                    mTvTrafficMsg.setVisibility(View.GONE);
                    mTvTraffic.setTextList(trafficTitles);
                }
            }

            @Override
            public void onError(Response<DataObjectModel<TrafficInfo>> response, String ecode, String emessage) {
                // Only a NOT_FOUND code swaps the ticker for the message view; other error codes
                // and transport failures leave the current display as it is.
                if (!TextUtils.isEmpty(ecode)) {
                    if (ecode.equals("NOT_FOUND")) {
                        mTvTraffic.setVisibility(View.GONE);
                        mTvTrafficMsg.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onFailure(int code, String msg) {

            }
        });

    }

    /**
     * Creates the empty backing lists before any request can fill them, configures both tickers
     * the same way, and starts the first news and traffic loads.
     */
    private void initViews() {
        newsTitles = new ArrayList<>();
        newsUrls = new ArrayList<>();
        newsSubjects = new ArrayList<>();

        trafficTitles = new ArrayList<>();
        trafficUrls = new ArrayList<>();
        trafficWebIds = new ArrayList<>();
        trafficSubjects = new ArrayList<>();

        mTvVertical.setTextStyle(14, 0, getResources().getColor(R.color.tv_black));
        mTvVertical.setTextStillTime(3000);//都为3000.表示停留3秒
        mTvVertical.setAnimTime(500);
        mTvVertical.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is an index into newsUrls, which loadNews fills in the same order
                // as the displayed titles.
                String url = newsUrls.get(position);
                Intent intent = new Intent(requireActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "详情");
                bundle.putString("url", url);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mTvTraffic.setTextStyle(14, 0, getResources().getColor(R.color.tv_black));
        mTvTraffic.setTextStillTime(3000);//都为3000.表示停留3秒
        mTvTraffic.setAnimTime(500);
        mTvTraffic.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Records the clicked traffic item's web id in the webIds preference, a string in
                // which each id is followed by a comma.
                String webIds = SpUtil.getString("webIds", "");
                String webId = trafficWebIds.get(position);
                // An id is appended only when it is not already one of the stored entries.
                if (webIds == null || !("," + webIds).contains("," + webId + ",")) {
                    // A comma is put in front of the stored string so every stored id sits between
                    // two commas. With "12,34," stored, id "3" is looked for as ",3," in
                    // ",12,34,", is not found, and is appended to give "12,34,3,"; id "34" is
                    // found, so nothing changes.
                    SpUtil.putString("webIds", webIds + webId + ",");
                }
                //进入页面
                Intent intent = new Intent(requireActivity(), WebViewActivity.class);
                // The URL and the stored web id come from the same position, so trafficUrls and
                // trafficWebIds must stay aligned with the displayed titles.
                String url = trafficUrls.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", getString(R.string.traffic_info_detail));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //初始化消息
        loadNews();
        //加载路况消息
        loadTraffic();
    }

    /**
     * Sets up two fixed pages: page 0 is IndexTabOneFragment and any other position is
     * IndexTabTwoFragment; the selector labels follow the current page.
     */
    private void initTabs() {
        mTabViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one of the two selector labels is enabled, marking the current page;
                // position 0 enables the first label and every other position enables the second.
                if (position == 0) {
                    tvSelectOne.setEnabled(true);
                    tvSelectTwo.setEnabled(false);
                } else {
                    tvSelectOne.setEnabled(false);
                    tvSelectTwo.setEnabled(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter is built on this fragment, so the pages are child fragments tied to this
        // fragment's lifecycle; each page gets an empty arguments bundle.
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                Fragment fragment;
                if (position == 0) {
                    fragment = new IndexTabOneFragment();
                } else {
                    fragment = new IndexTabTwoFragment();
                }
                fragment.setArguments(new Bundle());
                return fragment;
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };

        mTabViewPager.setAdapter(adapter);
    }

    //加载首页轮播图片
    private void loadPictures() {
        // Every outcome other than a non-empty picture list falls back to the local banner through
        // showBanner(null, false), including an exception thrown while the request is being
        // started.
        try {
            LogUtil.i("IndexFragment", "getPictureList: 111");
            ApiClient.getInstance().getPictureList(new HttpCallback<DataList<PictureInfo>>() {
                @Override
                public void onSuccess(Response<DataList<PictureInfo>> response) {
                    List<PictureInfo> module = response.body().getModule();

                    // A null or empty list is handled the same way as an error.
                    if (null == module || module.size() <= 0) {
                        showBanner(null, false);
                        return;
                    }

                    showBanner(module, true);
                }

                @Override
                public void onError(Response<DataList<PictureInfo>> response, String ecode, String emessage) {
                    showBanner(null, false);
                }



                @Override
                public void onFailure(int code, String msg) {
                    showBanner(null, false);
                }
            });
        } catch (Exception e) {
            LogUtil.e("异常信息:" + StackTraceUtils.getStackTrace(e));
            showBanner(null, false);
        }

    }

    /**
     * Applies banner content only while the fragment is resumed. With networkPic true the picture
     * URLs are shown and taps on type 2 pictures open their detail page; otherwise a single
     * bundled image is shown. pictures must be non-null when networkPic is true.
     */
    private void showBanner(final List<PictureInfo> pictures, boolean networkPic) {
        //处理是否在前台
        if (!resumed) {
            return;
        }
        if (networkPic) {
            List<String> list = new ArrayList<>();
            for (PictureInfo info : pictures) {
                LogUtil.i("IndexFragment", "initFlyBanner: " + info.getUrl());
                list.add(info.getUrl());
            }
            mFbTop.setImagesUrl(list);
            mFbTop.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Only pictures of type 2 react to taps; the position indexes the same list
                    // the URLs were taken from, so it matches the image shown.
                    if (pictures.get(position).getType() == 2) {
                        String detailUrl = pictures.get(position).getDetailUrl();
                        Intent intent = new Intent(requireActivity(), WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "详情");
                        bundle.putString("url", detailUrl);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            // Page indicator dots appear only when there is more than one image; a single image
            // shows none.
            if (list.size() > 1) {
                mFbTop.setPointsIsVisible(true);
            } else {
                mFbTop.setPointsIsVisible(false);
            }
            mFbTop.setAutoPlayTime(3000);
        } else {
            // The fallback content is one local drawable, so the indicator is hidden.
            List<Integer> list = new ArrayList<>();
            list.add(R.drawable.sy_header_pic_pic1);
            mFbTop.setImages(list);
            mFbTop.setPointsIsVisible(false);
            mFbTop.setAutoPlayTime(3000);
        }

    }

    /**
     * Works like loadTraffic but for the news ticker and without web ids: it keeps at most five
     * records, rebuilds newsTitles and newsUrls in step, and leaves the display unchanged when the
     * list is empty.
     */
    private void loadNews() {
        ApiClient.getInstance().getNews(1, new HttpCallback<DataObjectModel<News>>() {
            @Override
            public void onSuccess(Response<DataObjectModel<News>> response) {
                //处理是否在前台
                if (!resumed) {
                    return;
                }
                News module = response.body().getModule();
                newsSubjects = module.getRecord();
                LogUtil.i("IndexFragment", "doOnSuccess: " + newsSubjects.size());
                if (newsSubjects.size() > 0) {
                    newsTitles.clear();
                    newsUrls.clear();
                    if (newsSubjects.size() > 5) {
                        newsSubjects = newsSubjects.subList(0, 5);
                    }
                    LogUtil.i("IndexFragment", "doOnSuccess: " + newsSubjects.size());
                    for (NewsSubject subject : newsSubjects) {
                        newsTitles.add(subject.getTitle());
                        newsUrls.add(subject.getUrl());
                    }

                    mTvVertical.setVisibility(View.VISIBLE);
                    mTvVerticalMsg.setVisibility(View.GONE);
                    mTvVertical.setTextList(newsTitles);
                }
            }

            @Override
            public void onError(Response<DataObjectModel<News>> response, String ecode, String emessage) {
                // As with traffic, only NOT_FOUND hides the ticker and shows the message;
                // onFailure changes nothing.
                if (!TextUtils.isEmpty(ecode)) {
                    if (ecode.equals("NOT_FOUND")) {
                        mTvVertical.setVisibility(View.GONE);
                        mTvVerticalMsg.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
