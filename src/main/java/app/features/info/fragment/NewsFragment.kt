/*
 * Shows a paged news list in a pull-to-refresh layout. Pull-down and pull-up gestures ask the view
 * model for a page number, and observers of its news and error events update the list, the page
 * counter and the layout's spinners. loadType records which gesture started the pending request,
 * so the observers know whether to replace or append rows and which finish call to make. page
 * holds the next page to fetch, and hasMore, computed from the server total, decides whether
 * load-more sends a request. Row taps go to NewsItemClickListener.
 */
package app.features.info.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.HintFragment
import app.home.service.ViewUtils
import app.index.adapter.NewsAdapter
import app.ui.viewmodel.news.NmInfoViewModel
import com.app.library.remote.data.model.bean.NewsSubject
import com.app.library.tools.components.utils.EventObserver
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_nm_info.*

class NewsFragment : HintFragment(), com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    // Built from the factory in ViewUtils and scoped to this fragment, so it lasts until the
    // fragment is destroyed.
    private val viewModel by viewModels<NmInfoViewModel> { ViewUtils.provideViewModelFactory(this) }

    // Assigned in onViewCreated; the observers set up in onActivityCreated use it, which relies on
    // the view being created first.
    private lateinit var foundInfoAdapter: NewsAdapter
    // Rows gathered over all loaded pages; the same list instance is handed to the adapter on
    // every update.
    private val newsList = mutableListOf<NewsSubject>()

    // After a successful refresh this becomes 2, and each later successful page adds one.
    private var page = 1
    private var hasMore = true

    // 1 = refresh, 2 = load more
    private var loadType = 1

    // Automatic load-more is off, so a next page is fetched only on an explicit pull-up, and the
    // list stays usable while a spinner runs.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setDisableContentWhenRefresh(false)
        refreshLayout.setDisableContentWhenLoading(false)

        foundInfoAdapter = NewsAdapter(requireContext())
        rl_view.layoutManager = LinearLayoutManager(requireContext())
        rl_view.adapter = foundInfoAdapter
        foundInfoAdapter.listener = NewsItemClickListener(this)

        // Starts the refresh animation, which calls onRefresh and requests page 1.
        refreshLayout.autoRefresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.newsData.observe(viewLifecycleOwner, EventObserver { news ->
            rl_view.visibility = View.VISIBLE
            tv_no_message.visibility = View.GONE

            // A refresh that returns page 1 sets page to 2; a load-more that fetched page 2 then
            // sets it to 3.
            page = if (loadType == 1) 2 else page + 1

            if (loadType == 1) {
                // A refresh drops the old rows and shows the list empty before the new page is
                // appended.
                newsList.clear()
                foundInfoAdapter.submitNews(newsList)
                refreshLayout.finishRefresh()
            } else {
                refreshLayout.finishLoadMore(true)
            }

            newsList.addAll(news.record)
            // For example, 20 rows held of a total of 45 keeps hasMore true.
            hasMore = newsList.size < news.page.totalCount
            foundInfoAdapter.submitNews(newsList)
        })
        viewModel.errorData.observe(viewLifecycleOwner, EventObserver { error ->
            if (loadType == 1) {
                refreshLayout.finishRefresh(false)
                // On a first-page request, ERR_NOT_FOUND shows the empty message instead of a
                // toast; other codes keep the old rows.
                if ("ERR_NOT_FOUND" == error.code) {
                    rl_view.visibility = View.GONE
                    tv_no_message.visibility = View.VISIBLE
                } else {
                    ToastUtils.showShort(error.msg)
                }

            } else {
                // A failed page leaves page unchanged, so the next pull-up asks for the same page
                // again.
                refreshLayout.finishLoadMore(false)
                ToastUtils.showShort(error.msg)
            }
        })
    }

    // Refresh: reload from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Set before the request so the observers treat the result as a refresh.
        loadType = 1
        viewModel.loadNmInfo(1)
    }

    // Load more: request the next page while more data is available
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With nothing left, no request is sent; a short toast is shown and the spinner is closed.
        if (hasMore) {
            loadType = 2
            viewModel.loadNmInfo(page)
        } else {
            ToastUtils.showShort("没有更多的数据了")
            (refreshLayout as SmartRefreshLayout).finishLoadMore(true)
            (refreshLayout as SmartRefreshLayout).setNoMoreData(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout provides refreshLayout, rl_view and tv_no_message, which the
        // synthetic imports reach by id.
        return inflater.inflate(R.layout.fragment_nm_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
