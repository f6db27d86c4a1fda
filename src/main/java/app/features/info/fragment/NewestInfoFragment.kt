/*
 * Shows traffic info subjects in a searchable list with pull-to-refresh and load-more, backed by
 * NewestInfoViewModel2. Gestures set loadType and call loadTrafficInfo. Results and errors reach
 * TrafficInfoObserver and TrafficInfoErrorObserver, which are given this fragment. The search
 * field is bound two ways to keyData, with edits passed to changeInputSearch. topRoadNews is the
 * shared value read by both the top-news dialog and the row-tap handler. Every resume starts a new
 * refresh.
 */
package app.features.info.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.HintFragment
import app.hintdialog.bindTwoWayText
import app.home.service.ViewUtils
import app.index.adapter.TrafficInfoAdapter
import app.ui.viewmodel.news.NewestInfoViewModel2
import com.app.library.remote.data.model.bean.TopRoadNews
import com.app.library.remote.data.model.bean.TrafficInfoSubject
import com.app.library.tools.components.utils.EventObserver
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Paging lives in viewModel.currentPage. This fragment only resets it to 1 on a refresh and tracks
 * whether a failed load was a refresh or a load-more; a first page (refresh or search) replaces the list.
 */
class NewestInfoFragment : HintFragment(), OnRefreshListener, OnRefreshLoadMoreListener {
    private val tag = "NewestInfoFragment"

    private val viewModel by viewModels<NewestInfoViewModel2> {
        ViewUtils.provideViewModelFactory(this)
    }

    val TAG = "NewestInfoFragment"
    /**
     * Assigned in onViewCreated. It is lateinit, so requireTrafficInfoAdapter throws if called
     * before then.
     */
    lateinit var trafficInfoAdapter: TrafficInfoAdapter

    fun requireTrafficInfoAdapter(): TrafficInfoAdapter {
        return trafficInfoAdapter
    }

    val trafficInfoList: MutableList<TrafficInfoSubject> = mutableListOf()

    /**
     * While it is false, load-more only shows a toast and never calls the view model.
     */
    var hasMore = true

    // 1 = refresh, 2 = load more
    var loadType = 1


    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadType = 1

        // The page is reset before loading, so a refresh always fetches the first page whatever
        // load-more reached.
        viewModel.currentPage = 1
        viewModel.loadTrafficInfo()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            loadType = 2

            // No page is passed here. The view model's currentPage decides which page is fetched.
            viewModel.loadTrafficInfo()
        } else {
            // The animation ends as successful, and setNoMoreData(false) keeps the footer able to
            // fire again, so each later pull repeats this toast.
            ToastUtils.showShort("没有更多的数据了")
            (refreshLayout as SmartRefreshLayout).finishLoadMore(true)
            (refreshLayout as SmartRefreshLayout).setNoMoreData(false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both observers receive this fragment, which is how they reach its list, flags and
        // adapter.
        viewModel.trafficInfoData.observe(viewLifecycleOwner, EventObserver(TrafficInfoObserver(this)))
        viewModel.errorData.observe(viewLifecycleOwner, EventObserver(TrafficInfoErrorObserver(this)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_newest_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, the first load happens here. Returning from a screen
        // started by a row tap also reloads from page 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Load-more needs a gesture because auto load-more is off. Content stays touchable while
        // refreshing or loading.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setDisableContentWhenRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setDisableContentWhenLoading(false)

        trafficInfoAdapter = TrafficInfoAdapter(requireContext())

        requireView().findViewById<RecyclerView>(R.id.rl_view).layoutManager = LinearLayoutManager(
            requireContext()
        )
        requireView().findViewById<RecyclerView>(R.id.rl_view).adapter = requireTrafficInfoAdapter()

        requireTrafficInfoAdapter().listener = TrafficInfoClickListener(this)
        // Text typed in the search field goes to changeInputSearch, and changes to keyData are
        // written back into the field.
        requireView().findViewById<AppCompatEditText>(R.id.sv_account_info).bindTwoWayText(
            viewLifecycleOwner,
            viewModel.keyData,
            viewModel::changeInputSearch
        )
        // Tapping the top-news view shows topRoadNews in a dialog.
        requireView().findViewById<TextView>(R.id.tv_top_news).setOnClickListener(
            TopNewsClickListener(this)
        )
    }

    /**
     * TopNewsClickListener ignores taps while this is null. TrafficInfoClickListener stores it as
     * it stands, null included.
     */
    var topRoadNews: TopRoadNews? = null

}
