/*
 * Shows a road section's traffic news as a paged, pull-to-refresh list, with a horizontal strip of
 * selectable places above it and a pinned top news item. The section data, place list and top news
 * are read once from MmkvPreference; initView marks the stored selected places and posts them to
 * the view model. The places observer updates the strip and the select-all icon, then either
 * clears the list or triggers a refresh. Refresh and load-more call loadTrafficInfo with page and
 * section code; the trafficList and error observers use page, loadType and hasMore to replace or
 * extend infoList.
 */
package com.app.features.index.foundfragment

import android.graphics.Color
import android.text.Html
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.preference.MmkvPreference
import com.app.features.base.base.BaseArchitectureFragment
import app.index.adapter.CityAdapter
import app.index.adapter.TrafficDetailAdapter
import com.app.features.index.databinding.FragmentNewInfoBinding
import app.home.service.ViewUtils
import app.ui.viewmodel.news.NewestInfoViewModel
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.bean.PlaceInfo
import com.app.library.remote.data.model.bean.TopRoadNews
import com.app.library.remote.data.model.bean.TrafficInfoSubject
import com.app.library.tools.components.utils.EventObserver
import com.blankj.utilcode.util.ToastUtils
import app.ui.common.ext.setupFullScreenToolbar
import com.google.android.material.appbar.AppBarLayout
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_new_info.*

class NewInfoFragment :
    BaseArchitectureFragment(layoutId = R.layout.fragment_new_info), OnRefreshLoadMoreListener {
    // Read lazily on first use, so initView and every later refresh share the same stored section
    // object under the "news_info" key.
    private val infoData by lazy {
        MmkvPreference.getInstance().getObject<TrafficInfoSubject>("news_info")
    }
    private val topNews by lazy {
        MmkvPreference.getInstance().getObject<TopRoadNews>("top_news")
    }
    private lateinit var trafficInfoAdapter: TrafficDetailAdapter
    // Holds every page loaded so far; the adapter is always handed this whole list, not only the
    // newest page.
    private val infoList: MutableList<TrafficInfoSubject> = mutableListOf()

    private val viewModel: NewestInfoViewModel by viewModels { ViewUtils.provideViewModelFactory(this) }
    private val viewBinding: FragmentNewInfoBinding by FragmentViewBindingDelegate(FragmentNewInfoBinding::bind)
    private var cityAdapter: CityAdapter? = null
    private var page = 1
    private var hasMore = true
    // 1 means the pending request is a refresh and 2 means a load-more; the observers use it to
    // decide whether to clear the list and which refresh-layout call to finish.
    private var loadType = 1
    override fun initListeners() {
        // cityAdapter is only set in initView, so if it is still null here the safe call silently
        // skips this subscription.
        cityAdapter?.selectEvent?.observe(
            viewLifecycleOwner,
            EventObserver<PlaceInfo> {
                val list = viewModel.mutablePlaces.value.orEmpty()
                // Flips the tapped place in place and reposts the same list so the places observer
                // runs again and recomputes select-all and the list.
                it.isSelect = !it.isSelect
                viewModel.mutablePlaces.postValue(list)
            }
        )

    }

    override fun initObservers() {
        viewBinding.ivAllSelect.setOnClickListener {
            // The loading flag doubles as the select-all state; a null value counts as false, so
            // the first tap selects every place.
            val selectAll = !(viewModel.mutableLoading.value ?: false)
            viewModel.mutableLoading.postValue(selectAll)
            val list = viewModel.mutablePlaces.value.orEmpty()
            list.forEach {
                it.isSelect = selectAll
            }
            viewModel.mutablePlaces.postValue(list)
        }
    }

    // Pull to refresh: reload from the first page.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadType = 1
        // Requests page 1; the trafficList observer then advances page to 2 for the next
        // load-more.
        viewModel.loadTrafficInfo(page, infoData.sectionCode)
    }

    // Load the next page, or report that there is nothing more to load.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            loadType = 2
            viewModel.loadTrafficInfo(page, infoData.sectionCode)
        } else {
            ToastUtils.showShort("没有更多的数据了")
            (refreshLayout as SmartRefreshLayout).finishLoadMore(true)
            (refreshLayout as SmartRefreshLayout).setNoMoreData(false)
        }
    }

    // Each successful response increments page, so refresh gets page 1 and leaves page at 2; a
    // following load-more gets page 2 and leaves 3.
    override fun initLiveData() {
        viewModel.trafficList.observe(
            viewLifecycleOwner,
            EventObserver<List<TrafficInfoSubject>> {
                rl_view.visibility = View.VISIBLE
                tv_no_message.visibility =
                    View.GONE
                page++
                hasMore = it.isNotEmpty()
                // On refresh the old rows are dropped before the new page is appended, so the list
                // is replaced; on load-more it is extended.
                if (loadType == 1) {
                    infoList.clear()
                    trafficInfoAdapter.setSubjects(infoList)
                    refreshLayout.finishRefresh()
                } else {
                    refreshLayout
                        .finishLoadMore(true)
                }
                infoList.addAll(it)
                trafficInfoAdapter.setSubjects(infoList)
            })
        viewModel.error.observe(viewLifecycleOwner, EventObserver<BaseModel> {
            if (loadType == 1) {
                refreshLayout.finishRefresh(false)
                // Only on refresh does this code hide the list and show the no-message view; other
                // errors just show the message.
                if ("ERR_NOT_FOUND" == it.code) {
                    rl_view.visibility =
                        View.GONE
                    tv_no_message.visibility =
                        View.VISIBLE
                } else {
                    ToastUtils.showShort(it.msg)
                }
            } else {
                refreshLayout.finishLoadMore(false)
                ToastUtils.showShort(it.msg)
            }
        })
        viewModel.places.observe(viewLifecycleOwner, Observer {
            cityAdapter?.submitList(it)
            cityAdapter?.notifyDataSetChanged()
            val newList = mutableListOf<PlaceInfo>()
            it.forEach {
                if (it.isSelect) {
                    newList.add(it)
                }
            }
            // Example: with 3 places and 3 selected the select-all icon is on, with 2 selected it
            // is off; an empty list counts as all selected.
            if (newList.size == it.size) {
                viewModel.setLoading(true)
            } else {
                viewModel.setLoading(false)
            }
            // With no place selected the list is cleared without a request; otherwise autoRefresh
            // ends up in onRefresh and reloads page 1.
            if (newList.size == 0) {
                infoList.clear()
                trafficInfoAdapter.setSubjects(infoList)
            } else {
                refreshLayout.autoRefresh()
            }
        })
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            viewBinding.ivAllSelect.setBackgroundResource(
                if (it) com.app.features.webview.R.mipmap.city_select else com.app.features.webview.R.mipmap.city_unselect
            )
        })
    }

    override fun initArguments() {
        requireView().findViewById<AppBarLayout>(com.app.features.webview.R.id.abl_layout)
            ?.setBackgroundColor(
                Color.TRANSPARENT
            )
        setupFullScreenToolbar(
            getString(R.string.newsinfo_detail),
            com.app.features.webview.R.color.color_3c93ff,
        )
    }

    override fun initView() {
        val manager = LinearLayoutManager(requireContext())
        manager.orientation = LinearLayoutManager.HORIZONTAL
        viewBinding.rvCity.layoutManager = manager
        viewBinding.rvCity.adapter = CityAdapter().apply {
            cityAdapter = this
        }
        // Each stored place is marked selected when its code appears in selectPlaceCodeList;
        // without places the strip is hidden.
        if (infoData.placeList != null && infoData.placeList.size > 0) {
            val list = infoData.placeList
            var selectList: List<String> = infoData.selectPlaceCodeList
            list.forEach {
                it.isSelect = selectList.contains(it.code)
            }
            viewModel.mutablePlaces.postValue(list)
            viewBinding.llCity.visibility = View.VISIBLE
        } else {
            viewBinding.llCity.visibility = View.GONE
        }
        viewBinding.tvCode.text = infoData?.sectionCode
        viewBinding.tvStationName.text = infoData?.sectionName
        if (topNews != null) {
            // The top news content is rendered as HTML markup rather than shown as raw text.
            viewBinding.tvTopNews.text = Html.fromHtml(topNews?.content)
            viewBinding.tvTopNewsTime.text = topNews?.publishTime
        }
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(this@NewInfoFragment)
        // Load-more stays enabled but only starts on an explicit pull-up, and the content remains
        // usable while a refresh or load is running.
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setDisableContentWhenRefresh(false)
        refreshLayout.setDisableContentWhenLoading(false)

        trafficInfoAdapter = TrafficDetailAdapter(requireContext())
        rl_view.layoutManager =
            LinearLayoutManager(requireContext())
        rl_view.adapter = trafficInfoAdapter
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from the first page, replacing whatever pages were loaded before.
        refreshLayout.autoRefresh()
    }
}
