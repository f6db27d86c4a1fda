/*
 * Shows a paged news list with pull-to-refresh and load-more, fed by ImportantInfoViewModel. A
 * gesture from SmartRefreshLayout sets loadType and requests a page. The news and error observers
 * then read loadType to choose between replacing and appending, and between finishing the refresh
 * or the load-more animation. pageNumber and hasMore change only on a successful result. newsList
 * is the single list handed to the adapter. Once onViewCreated has wired the views, it starts the
 * first refresh.
 */
package app.features.info.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.HintFragment
import app.home.service.ViewUtils
import app.index.adapter.NewsAdapter
import app.ui.viewmodel.news.ImportantInfoViewModel
import com.app.library.remote.data.model.bean.NewsSubject
import com.app.library.tools.components.utils.EventObserver
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FoundInfoFragment : HintFragment(), OnRefreshListener, OnRefreshLoadMoreListener {

    private val viewModel by viewModels<ImportantInfoViewModel> {
        ViewUtils.provideViewModelFactory(this)
    }

    private val newsList: MutableList<NewsSubject> = mutableListOf()

    /**
     * The next page to request. It goes up by one after each successful result and restarts after
     * page 1 on a successful refresh, so a failed load more asks for the same page again.
     */
    private var pageNumber = 1

    /**
     * Recomputed on each successful result. While it is false, load-more shows a toast instead of
     * requesting another page.
     */
    private var hasMore = true

    // 1 = refresh, 2 = load more
    private var loadType = 1

    private lateinit var foundInfoAdapter: NewsAdapter

    /**
     * The adapter is lateinit, so this throws if it runs before onViewCreated assigns it.
     */
    private fun requireFoundInfoAdapter(): NewsAdapter {
        return foundInfoAdapter
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadType = 1
        // A refresh always asks for page 1. pageNumber itself moves only when that result arrives.
        viewModel.loadNews(1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            loadType = 2
            viewModel.loadNews(pageNumber)
        } else {
            // With nothing left, the load-more animation is ended as successful.
            // setNoMoreData(false) leaves the footer able to fire again, so each later pull
            // repeats this toast.
            ToastUtils.showShort("没有更多的数据了")
            (refreshLayout as SmartRefreshLayout).finishLoadMore(true)
            (refreshLayout as SmartRefreshLayout).setNoMoreData(false)
        }
    }

    /**
     * Observers are attached here, which runs after onViewCreated, so the views and adapter they
     * use already exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.news.observe(viewLifecycleOwner, EventObserver {
            requireView().findViewById<RecyclerView>(R.id.rl_view).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_no_message).visibility = View.GONE
            // A refresh result sets the next page to 2. Each load-more result after it adds one,
            // giving 3, then 4, and so on.
            pageNumber = if (loadType == 1) 2 else pageNumber + 1
            if (loadType == 1) {
                // A refresh drops the earlier rows, so the records added below replace the list
                // rather than extend it.
                newsList.clear()
                requireFoundInfoAdapter().submitNews(newsList)
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(true)
            }
            newsList.addAll(it.record)
            // The rows now listed against the server total: 20 of 25 keeps hasMore true.
            hasMore = newsList.size < it.page.totalCount
            requireFoundInfoAdapter().submitNews(newsList)
        })
        // Failures never change pageNumber or hasMore.
        viewModel.error.observe(viewLifecycleOwner, EventObserver {
            if (loadType == 1) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
                // On a failed refresh, ERR_NOT_FOUND swaps the list for the empty-message view.
                // Any other code only shows its message.
                if ("ERR_NOT_FOUND" == it.code) {
                    requireView().findViewById<RecyclerView>(R.id.rl_view).visibility = View.GONE
                    requireView().findViewById<AppCompatTextView>(R.id.tv_no_message).visibility = View.VISIBLE
                } else
                    ToastUtils.showShort(it.msg)
            } else {
                // A failed load-more ends the animation as failed and shows the message.
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
                ToastUtils.showShort(it.msg)
            }
        })
    }

    /**
     * Inflates fragment_improtant_info.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_improtant_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Load-more needs a gesture because auto load-more is off. The content stays touchable during
     * refresh and load-more, and this fragment listens for both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setDisableContentWhenRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setDisableContentWhenLoading(false)
        foundInfoAdapter = NewsAdapter(requireContext())

        requireView().findViewById<RecyclerView>(R.id.rl_view).layoutManager = LinearLayoutManager(
            requireContext()
        )
        requireView().findViewById<RecyclerView>(R.id.rl_view).adapter = requireFoundInfoAdapter()
        // Taps on a row go to FoundInfoClickListener, which opens the subject's url.
        requireFoundInfoAdapter().listener = FoundInfoClickListener(this)
        // Starts the first refresh, which loads page 1 into the empty list.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

}
