/*
 * Shows rescue progress inside a pull-to-refresh layout. onCreateView inflates the layout.
 * onViewCreated then sets up the refresh layout, with RefreshListener as its handler, and starts a
 * refresh that is closed after a fixed delay. onActivityCreated runs after the view exists and
 * wires two throttled click streams to ComingSoonConsumer instances. It also observes two event
 * streams of statusViewModel with BaseModelSink handlers. Click subscriptions are registered
 * through addDisposable from HintFragment.
 */
package app.etc.aftersales

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.clicks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import app.base.ui.HintFragment
import unnamed.BaseModelSink
import unnamed.ComingSoonConsumer
import app.feature.viewmodel.FeatureStatusViewModel
import app.home.service.ViewUtils
import app.util.CommonUtils
import com.app.library.tools.components.utils.EventObserver
import com.privevia.nmairrecharge.R
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.concurrent.TimeUnit

class HighRescueProgressFragment : HintFragment() {

    /**
     * RefreshListener reads this tag when it writes its log lines.
     */
    val logTag = "EtcHandleFragment"
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A finish duration of 0 lets the header close as soon as a refresh ends, with no pause on
        // the finished state.
        requireView().findViewById<ClassicsHeader>(R.id.refresh_head).setFinishDuration(0)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNestedScrollingEnabled(true);
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableOverScrollBounce(true);
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(RefreshListener(this));
        // autoRefresh starts the refresh animation and calls the listener, so RefreshListener runs
        // each time the view is created.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        // This closes the refresh after 3000 ms, marked as successful and not as having no more
        // data. The timing is fixed, because no load reports completion.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(3000, true, false)
    }

    /**
     * The viewModels delegate creates the view model lazily on first access, using the factory
     * from ViewUtils, and scopes it to this fragment.
     */
    val statusViewModel: FeatureStatusViewModel by viewModels {
        ViewUtils.provideViewModelFactory(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // throttleFirst passes the first tap and drops any further taps within the next second.
        // ON_ERROR_MISSING sends a stream error to RxJava's global error handler.
        val backHomeDisposable =
            requireView().findViewById<RelativeLayout>(R.id.rl_go_to_rescue).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                    ComingSoonConsumer.waitingInstance,
                    io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
        addDisposable(backHomeDisposable)
        //点击查看更多
        val queryOptionDisposable =
            requireView().findViewById<AppCompatTextView>(R.id.tv_rescue_query_more)
                .let {
                    // The same one-second throttle applies to the "view more" link.
                    it.clicks().throttleFirst(1, TimeUnit.SECONDS)
                }
                .subscribe(
                    ComingSoonConsumer.expectedInstance,
                    io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
        addDisposable(queryOptionDisposable)

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed. Base model
        // events go to BaseModelSink.ZERO_INSTANCE and status events go to
        // BaseModelSink.ONE_INSTANCE.
        statusViewModel.publicBaseModelEvents.observe(viewLifecycleOwner, EventObserver(BaseModelSink.ZERO_INSTANCE))
        statusViewModel.publicStatusEvents.observe(viewLifecycleOwner, EventObserver(BaseModelSink.ONE_INSTANCE))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(
            R.layout.fragment_high_rescue_progress, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }
}
