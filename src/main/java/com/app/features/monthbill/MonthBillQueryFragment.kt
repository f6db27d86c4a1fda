/*
 * Shows the last six months as tabs and reacts to taps on the card number, the bind-card button
 * and two expand icons. Each tap is throttled and passed to MonthBillQueryConsumer together with a
 * click code from the companion object. onViewCreated starts the card-bind load through
 * BillQueryViewModel. onActivityCreated then observes the cardBeans, monthBill and result streams
 * with handler objects. Those handlers, like the tab listener and the consumers, receive this
 * fragment, so the public fields here can be reached by them.
 */
package com.app.features.monthbill

import android.os.Bundle
import com.jakewharton.rxbinding3.view.clicks
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.attrs.ApiRepository
import app.base.ui.HintFragment
import app.monthbill.listener.CardBindHandler
import app.monthbill.listener.MonthBillInfoHandler
import app.monthbill.listener.ResultHandler
import app.monthbill.listener.TabSelectListener
import app.billquery.BillQueryViewModel
import app.billquery.BillQueryViewModelFactory
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.remote.data.model.bean.ExpandTollInfo
import com.app.library.remote.data.model.bean.HighwayTollInfo
import com.app.library.tools.components.utils.DateUtil
import com.app.library.tools.components.utils.EventObserver
import com.privevia.nmairrecharge.R
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import kotlinx.android.synthetic.main.fragment_bill_query.*
import unnamed.MonthBillQueryConsumer
import java.util.concurrent.TimeUnit

class MonthBillQueryFragment : HintFragment() {

    /**
     * Created lazily on first access and scoped to this fragment. The factory gets the context and
     * the repository instance, and onViewCreated is the first place that uses it.
     */
    val viewModel: BillQueryViewModel by viewModels { BillQueryViewModelFactory(requireContext(), ApiRepository.getInstance()) }

    /**
     * Starts as an empty list rather than null, so it can be iterated before any cardBeans event
     * arrives.
     */
    var cardBinds: List<CardBindBean> = ArrayList()
    var expandTolls:List<ExpandTollInfo>?= null
    var highwayTolls:List<HighwayTollInfo>?=null

    /**
     * Index of the chosen month tab. Zero matches the first tab, which TabLayout selects
     * automatically when it is added.
     */
    var selectedTab: Int = 0

    var selectedMonth = ""
    var keyword = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val months = DateUtil.getLastMonths(6)
        // The listener is attached only after the tabs are added, so the automatic selection of
        // the first tab fires no callback. That is why the month is set here by hand. first()
        // throws if the list comes back empty.
        selectedMonth = months.first()
        months.forEach {
            tabLayout.addTab(tabLayout.newTab().setText(it))
        }
        tabLayout.addOnTabSelectedListener(TabSelectListener(this))

        // default error, completion and subscription callbacks of the Rx library
        val onError = Functions.ON_ERROR_MISSING
        val onComplete = Functions.EMPTY_ACTION
        val onSubscribe = Functions.emptyConsumer<Disposable>()

        // throttleFirst lets the first click through and drops any further clicks for one second.
        // For example, taps at 0 ms and 400 ms produce one event, and a tap at 1100 ms produces
        // another.
        val tv = tv_card_no
        addDisposable(tv.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(MonthBillQueryConsumer(TV_CARD_NO_CLICK, this), onError, onComplete, onSubscribe))

        val btnBindCard = btn_bind_card
        addDisposable(btnBindCard.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(MonthBillQueryConsumer(BTN_BIND_CARD_CLICK, this), onError, onComplete, onSubscribe))

        val ivPass = iv_pass_expand
        // Same pattern as above. Only the click code differs, and it must match one of the
        // constants below.
        addDisposable(ivPass.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(MonthBillQueryConsumer(IV_PASS_EXPAND_CLICK, this), onError, onComplete, onSubscribe))

        val ivExpand = iv_expand_expand
        addDisposable(ivExpand.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(MonthBillQueryConsumer(IV_EXPAND_EXPAND_CLICK, this), onError, onComplete, onSubscribe))

        viewModel.run {
            expandTolls = mutableListOf()
            highwayTolls = mutableListOf()
            // Starts the card-bind request. Its outcome arrives through cardBeans, which is
            // observed in onActivityCreated after this method returns.
            loadCardBinds(requireContext())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner ties each subscription to the view, so it stops when
        // the view is destroyed and is added again if the view is rebuilt.
        viewModel.cardBeans.observe(viewLifecycleOwner, EventObserver(CardBindHandler(this)))
        viewModel.monthBill.observe(viewLifecycleOwner, EventObserver(MonthBillInfoHandler(this)))
        viewModel.result.observe(viewLifecycleOwner, EventObserver(ResultHandler(this)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_bill_query, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The title string comes from another module's R class. Setting it on every resume
        // restores it when this screen comes back to the front.
        getViewModelActivity().setTitle(getString(com.app.features.webview.R.string.month_bill_query_title))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * These click codes tell MonthBillQueryConsumer which view fired. Each one is used by
         * exactly one subscription in onViewCreated.
         */
        const val TV_CARD_NO_CLICK = 0
        const val BTN_BIND_CARD_CLICK = 1
        const val IV_PASS_EXPAND_CLICK = 2
        const val IV_EXPAND_EXPAND_CLICK = 3
    }


}
