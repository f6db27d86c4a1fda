/*
 * Shows a card's transaction records as two swipeable pages under a tab strip, and passes a chosen
 * card number to whichever page is showing. The view model's failure, binding-list and card-number
 * streams are observed once the activity is created. The pager, tabs and throttled buttons are set
 * up in onViewCreated. A card picked in the bind-select dialog comes back through its selectedCard
 * stream. applyCardNo reaches into the pager adapter's current page, so it needs the adapter built
 * by onViewCreated and a live view.
 */
package com.app.features.card.recharge

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.base.ui.HintFragment
import app.card.adapter.RecordPagerAdapter
import app.card.menu.MenuUtils
import app.card.recharge.callbacks.CardBindListLambda
import app.card.recharge.callbacks.CardNoObserver
import app.card.recharge.callbacks.CardRecordFragment
import app.card.recharge.callbacks.CardTransactionErrorLambda
import app.card.recharge.callbacks.CardTransactionTabListener
import app.card.recharge.callbacks.CardTransferRecordFragment
import app.card.recharge.callbacks.SelectedCardLambda
import app.card.viewmodel.CardTransactionRecordViewModel
import com.app.features.base.dialog.CardBindSelectDialog
import com.app.features.webview.R
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.EventObserver
import com.google.android.material.tabs.TabLayout
import com.privevia.nmairrecharge.R as AppR
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import unnamed.CardRecordActionConsumer

class CardTransactionRecordFragment : HintFragment() {
    /**
     * The view model comes from MenuUtils' factory rather than the default one, and belongs to
     * this fragment.
     */
    val viewModel by viewModels<CardTransactionRecordViewModel> {
        MenuUtils.createViewModelFactory(this)
    }

    val cardSelectDialog by lazy {
        CardBindSelectDialog()
    }

    private val tabTitles by lazy {
        arrayOf(
            getString(R.string.recharge_record),
            getString(R.string.recharge_record_two)
        )
    }
    /**
     * This stays null until onViewCreated runs. applyCardNo reads it through a safe call, so it
     * does nothing before then.
     */
    private var pagerAdapter: RecordPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(AppR.layout.fragment_card_transaction_record, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The title is set on each resume, so it comes back when the user returns to this screen.
        viewModelActivity.setTitle(getString(R.string.card_record_record))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed, even if the
        // fragment itself is kept.
        viewModel.failure.observe(viewLifecycleOwner, EventObserver(CardTransactionErrorLambda(this@CardTransactionRecordFragment)))
        viewModel.cardBindingList.observe(viewLifecycleOwner, EventObserver(CardBindListLambda(this@CardTransactionRecordFragment)))
        viewModel.cardBind.observe(viewLifecycleOwner, CardNoObserver(this@CardTransactionRecordFragment))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pagerAdapter = RecordPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(AppR.id.vp_transaction_record)?.adapter = pagerAdapter
        // setupWithViewPager builds the tabs from the adapter's pages, so it must run before the
        // loop below, which looks tabs up by index.
        requireView().findViewById<TabLayout>(AppR.id.tl_transaction_record)?.setupWithViewPager(requireView().findViewById<ViewPager>(AppR.id.vp_transaction_record))
        for (position in tabTitles.indices) {
            requireView().findViewById<TabLayout>(AppR.id.tl_transaction_record)?.getTabAt(position)?.let { tab ->
                val tabLayout = LayoutInflater.from(context).inflate(AppR.layout.item_transaction_record_tab, tab.view, false)
                tabLayout.findViewById<AppCompatTextView>(AppR.id.tv_tab_title).text = tabTitles[position]
                tab.customView = tabLayout
            }
        }
        requireView().findViewById<TabLayout>(AppR.id.tl_transaction_record)?.addOnTabSelectedListener(CardTransactionTabListener(this@CardTransactionRecordFragment))
        // A missing key reads as 0 from the Bundle, and missing arguments fall back to
        // defaultTabIndex, so both cases open the first page.
        val tabSelectedIndex = arguments?.getInt("TabSelectedIndex") ?: defaultTabIndex
        // The pager always holds two pages once its adapter is set
        if (tabSelectedIndex == defaultTabIndex || tabSelectedIndex <= defaultTabIndex || tabSelectedIndex >= (pagerAdapter?.let { 2 } ?: defaultTabIndex)) {
            val tab = requireView().findViewById<TabLayout>(AppR.id.tl_transaction_record).getTabAt(requireView().findViewById<ViewPager>(AppR.id.vp_transaction_record).currentItem)
            styleTab(true, tab)
        } else {
            // No tab is styled directly on this path.
            requireView().findViewById<ViewPager>(AppR.id.vp_transaction_record).currentItem = tabSelectedIndex
        }
        cardSelectDialog.selectedCard.observe(viewLifecycleOwner, EventObserver(SelectedCardLambda(this@CardTransactionRecordFragment)))
        // throttleFirst lets through one click per second and drops the rest. The codes 0 and 1
        // tell the shared consumer which button fired.
        requireView().findViewById<View>(AppR.id.vv_card_no_bg).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe(CardRecordActionConsumer(0, this@CardTransactionRecordFragment)).let(::addDisposable)
        requireView().findViewById<View>(AppR.id.vv_bind_card_btn_bg).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe(CardRecordActionConsumer(1, this@CardTransactionRecordFragment)).let(::addDisposable)
    }

    /**
     * With isSelected true, the title turns color_4565FA and the vv_selected_img marker shows.
     * Otherwise the title turns color_333333 and the marker is GONE. A null tab or missing views
     * are skipped.
     */
    fun styleTab(isSelected: Boolean, tab: TabLayout.Tab?) {
        if (isSelected) {
            (tab?.view?.findViewById(AppR.id.tv_tab_title) as? AppCompatTextView)?.let {
                // The two-argument getColor with a theme exists from API 23. Older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    it.setTextColor(resources.getColor(R.color.color_4565FA, null))
                } else {
                    it.setTextColor(resources.getColor(R.color.color_4565FA))
                }
            }
            tab?.view?.findViewById<View>(AppR.id.vv_selected_img)?.visibility = View.VISIBLE
        } else {
            (tab?.view?.findViewById(AppR.id.tv_tab_title) as? AppCompatTextView)?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    it.setTextColor(resources.getColor(R.color.color_333333, null))
                } else {
                    it.setTextColor(resources.getColor(R.color.color_333333))
                }
            }
            tab?.view?.findViewById<View>(AppR.id.vv_selected_img)?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * This is the fallback tab index and the lowest index treated as "no explicit selection"
         * in onViewCreated.
         */
        const val defaultTabIndex = 0

        /**
         * 更新子 Fragment 过滤条件
         *
         * @param targetCardNo 目标绑卡号码
         */
        @JvmStatic
        fun applyCardNo(
            fragment: CardTransactionRecordFragment,
            targetCardNo: String
        ) {
            // It returns quietly when the fragment has no view yet or has already lost it.
            val tabLayout = fragment.view?.findViewById<TabLayout>(AppR.id.tl_transaction_record)
                ?: return

            val currentIndex = tabLayout.selectedTabPosition
            // The page is chosen by the tab strip's selected position, so only the visible record
            // page receives the card number.
            val activeFragment = fragment.pagerAdapter?.fragments?.get(currentIndex)

            when (activeFragment) {
                is CardRecordFragment -> {
                    val viewModel = activeFragment.viewModel
                    // A new Event is posted only when the card number differs from the one already
                    // held, so selecting the same card twice does not trigger a second reload.
                    if (viewModel.cardNoEvent.value?.peekContent() != targetCardNo) {
                        viewModel.cardNoEvent.value = Event(targetCardNo)
                    }
                }

                is CardTransferRecordFragment -> {
                    val viewModel = activeFragment.viewModel
                    // The transfer page receives every call, with no same-number check here.
                    viewModel.setCardNo(targetCardNo)
                }
            }
        }
    }

}
