/*
 * Builds a home screen of four fixed icon grids, a product list, two banners and a pull-to-refresh
 * header whose colours switch between a blue and a white mode. On each refresh the fragment-scoped
 * view model is asked for four things, and its results come back through observers registered in
 * onActivityCreated. The picture, traffic and product results each add one to refreshCount, and
 * the third such result ends the refresh animation. searchViewBg holds the header mode (1 blue, 2
 * white). It is driven by scroll offset and by the tab position in the activity-scoped view model,
 * and it is saved across state loss. Header and "more" clicks are throttled to one per second and
 * handed to addDisposable.
 */
package app.etc.aftersales

import com.jakewharton.rxbinding3.view.clicks
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import app.base.ui.HintFragment
import app.core.bootstrap.BaseApplication
import app.home.service.provideViewModelFactory
import app.feature.viewmodel.IndexFeaturesExtendedViewModel
import app.index.adapter.AdvertBannerAdapter
import app.index.adapter.EtcProductAdapter
import app.index.adapter.FeaturesAdapter
import app.index.adapter.TrafficBannerAdapter
import app.selectcard.SelectCardAccountViewModel
import app.webview.viewmodel.IndexViewModel
import app.webview.intent.createUrlIntent
import app.home.service.ServiceTab
import com.app.features.index.bean.IndexFeaturesDataBean
import com.app.features.index.indexfragment.BusinessQueryLayoutManager
import com.app.features.index.indexfragment.ComplainServiceLayoutManager
import com.app.features.index.indexfragment.EtcFeaturesLayoutManager
import com.app.features.index.indexfragment.IndexFeaturesMenuLayoutManager
import com.app.features.index.indexfragment.IndexFeaturesQuickLayoutManager
import com.app.features.index.view.CustomRectangleIndicator
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.PictureInfo
import com.app.library.remote.data.model.bean.TrafficInfoSubject
import com.app.library.tools.components.utils.EventObserver
import com.youth.banner.Banner
import kotlinx.android.synthetic.main.fragment_index_features.*
import java.util.concurrent.TimeUnit

class IndexFeaturesFragment : HintFragment() {
    private val logTag = "IndexFeaturesFragment"
    /**
     * Null until onViewCreated builds the badge view; blueColor and whiteColor skip the badge
     * while it is still null.
     */
    private var badge: q.rorbin.badgeview.Badge? = null
    /**
     * Assigned in onViewCreated. The observers that fill it are registered in onActivityCreated,
     * which the Fragment lifecycle runs after onViewCreated, so it is set before they use it.
     */
    private lateinit var etcAdapter: EtcProductAdapter
    /**
     * 1 means the blue header and 2 the white one. blueColor and whiteColor set it themselves, and
     * onSaveInstanceState stores it under "search_view_bg".
     */
    private var searchViewBg = 1
    /**
     * Passed as the mode argument of the banner and traffic requests; nothing here changes it from
     * 1.
     */
    private var defaultMode = 1

    /**
     * Results received since the last finished refresh; refreshCount() resets it to 0 when it
     * reaches 3.
     */
    private var refreshCount = 0


    /**
     * Scoped to the activity, so the tab position and colour choice are shared with whatever else
     * uses that activity's store.
     */
    private val indexViewModel: IndexViewModel by activityViewModels {
        provideViewModelFactory(this)
    }

    // view model kept in the application's store
    private val selectCardViewModel: SelectCardAccountViewModel by createViewModelLazy(
        SelectCardAccountViewModel::class,
        {
            // Uses the application's ViewModelStore, so this instance outlives the activity; if
            // the Application is not a BaseApplication the lazy throws IllegalStateException on
            // first access.
            val application = requireActivity().application
            val owner = application as? BaseApplication
                ?: throw IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.")
            (owner as ViewModelStoreOwner).viewModelStore
        },
        { defaultViewModelProviderFactory }
    )

    /** The activity-scoped home view model (tab selection, colours). */
    val viewModel get() = indexViewModel

    /**
     * Fragment-scoped; it issues the refresh requests and exposes the result streams observed
     * below.
     */
    private val extendedViewModel: IndexFeaturesExtendedViewModel by viewModels {
        provideViewModelFactory(this)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops delivering once the view is
     * destroyed and is registered again if the view is recreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A picture result counts toward finishing the refresh and replaces the main banner's
        // pages; the cast only fixes the banner's generic data type.
        extendedViewModel.publicPictureEvents.observe(viewLifecycleOwner, EventObserver {
            refreshCount(this@IndexFeaturesFragment)
            (banner_main as Banner<PictureInfo, *>).setDatas(it)
        })

        extendedViewModel.publicTrafficInfoEvents.observe(viewLifecycleOwner, EventObserver {
            refreshCount(this@IndexFeaturesFragment)
            (banner_traffic as Banner<TrafficInfoSubject, *>).setDatas(it.record)
        })

        // The count goes up before the null check, so a null result still helps end the refresh
        // but leaves the product list unchanged.
        extendedViewModel.publicBtBoxEvents.observe(viewLifecycleOwner, EventObserver {
            refreshCount(this@IndexFeaturesFragment)
            val bean = it ?: return@EventObserver
            etcAdapter.setData(bean.record)
        })

        // User info is requested on every refresh but does not call refreshCount, so only three of
        // the four requests decide when the refresh ends.
        extendedViewModel.publicUserInfoEvents.observe(viewLifecycleOwner, EventObserver { UserInfoSaver(it) })

        // This path empties the list without calling refreshCount.
        extendedViewModel.publicBaseModelEvents.observe(viewLifecycleOwner, EventObserver {
            val btBoxInfoResult = it ?: return@EventObserver
            // Type 3 is the failed product (box) request: the product list is emptied.
            if (btBoxInfoResult.type == 3) etcAdapter.setData(emptyList())
        })

        // The INDEX tab forces the blue header and any other tab the white one, and the choice is
        // also pushed to the shared view model.
        indexViewModel.position.observe(viewLifecycleOwner, EventObserver {
            if (it == ServiceTab.INDEX) {
                indexViewModel.selectColor("blue")
                searchViewBg = 1
                blueColor()
            } else {
                indexViewModel.selectColor("white")
                searchViewBg = 2
                whiteColor()
            }
        })
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.privevia.nmairrecharge.R.layout.fragment_index_features, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restores the header mode after recreation; the default of 1 gives blue.
        if (savedInstanceState != null) {
            searchViewBg = savedInstanceState.getInt("search_view_bg", 1)
        }
        // Offsets of 1 to 125 px switch the header to white; the very top and larger ones back to blue. The
        // searchViewBg checks only repaint when the mode actually changes, not on every scroll
        // step.
        nsv_main.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY in 1..125) {
                // For example, scrolling from 0 to 40 repaints white once, a further scroll to 90
                // repaints nothing, and a scroll to 200 repaints blue once.
                if (searchViewBg == 1)
                    whiteColor()
                searchViewBg = 2
            } else {
                if (searchViewBg == 2)
                    blueColor()
                searchViewBg = 1
            }
        })
        // The badge sits on the top end corner of the message icon and starts at 0; the colour
        // methods later swap only its background.
        val badgeView = q.rorbin.badgeview.QBadgeView(requireContext())
        badgeView.bindTarget(iv_message_num)
        badgeView.setBadgeGravity(Gravity.TOP or Gravity.END)
        badgeView.setBadgeTextSize(resources.getDimension(R.dimen.sp_10), false)
        badgeView.setBadgeBackground(ContextCompat.getDrawable(requireContext(), R.drawable.badge_bg))
        badgeView.setExactMode(false)
        badge = badgeView
        badgeView.setBadgeNumber(0)

        // Applies the starting mode, either the restored one or blue, to both the views and the
        // shared view model.
        if (searchViewBg == 1) {
            indexViewModel.selectColor("blue")
            blueColor()
        } else {
            indexViewModel.selectColor("white")
            whiteColor()
        }

        // throttleFirst lets the first tap of each one-second window through: taps at 0.0 s, 0.4 s
        // and 1.2 s open the page at 0.0 s and 1.2 s. This page passes needLogin = false.
        val accountInfoClicks = (sv_account_info).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe({
            newActivity(Constants.WEB_INDEX_ENTER, false)
        }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        addDisposable(accountInfoClicks)

        // The message page uses the default needLogin = true.
        val messageClicks = (iv_message_num).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe({
            newActivity(Constants.WEB_MESSAGE_URL_PATH)
        }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        addDisposable(messageClicks)

        // The fragment and a count of 4 go to the layout manager.
        val layoutFeatures = IndexFeaturesQuickLayoutManager(this, requireContext(), 4)
        rl_index_head_features.layoutManager = layoutFeatures

        val headFeatures = mutableListOf<IndexFeaturesDataBean>()
        // The third argument of each item matches its list index, from 0 to 3.
        headFeatures.add(0, IndexFeaturesDataBean(R.mipmap.icon_main_zh, getString(R.string.index_account_recharge), 0))
        headFeatures.add(1, IndexFeaturesDataBean(R.mipmap.icon_main_qc, getString(R.string.index_card_recharge), 1))
        headFeatures.add(2, IndexFeaturesDataBean(R.mipmap.icon_main_zd, getString(R.string.index_business_transaction_record), 2))
        headFeatures.add(3, IndexFeaturesDataBean(R.mipmap.icon_main_kye, getString(R.string.index_business_card_money_query), 3))
        val headFeaturesAdapter = FeaturesAdapter(requireContext(), 1, headFeatures)
        // Taps on this grid go to IndexRechargeNavigator, which is given the fragment.
        headFeaturesAdapter.listener = IndexRechargeNavigator(this)
        rl_index_head_features.adapter = headFeaturesAdapter

        val layoutMenuFeatures = IndexFeaturesMenuLayoutManager(this, requireContext(), 4)
        rl_index_features_menu.layoutManager = layoutMenuFeatures

        val menuFeatures = mutableListOf<IndexFeaturesDataBean>()
        menuFeatures.add(0, IndexFeaturesDataBean(R.mipmap.icon_main_issue, getString(R.string.index_issue_and_active), 0))
        menuFeatures.add(1, IndexFeaturesDataBean(R.mipmap.icon_main_test, getString(R.string.index_business_obu_check), 1))
        menuFeatures.add(2, IndexFeaturesDataBean(R.mipmap.icon_main_blacklist_2, getString(R.string.index_business_state), 2))
        menuFeatures.add(3, IndexFeaturesDataBean(R.mipmap.icon_main_invoice, getString(R.string.index_invoice_service), 3))
        menuFeatures.add(4, IndexFeaturesDataBean(R.mipmap.icon_main_billdetail, getString(R.string.index_order_info), 4))
        menuFeatures.add(5, IndexFeaturesDataBean(R.mipmap.icon_main_bill, getString(R.string.index_month_order), 5))
        menuFeatures.add(6, IndexFeaturesDataBean(R.mipmap.icon_main_traffic, getString(R.string.tv_newest_info), 6))
        menuFeatures.add(7, IndexFeaturesDataBean(R.mipmap.icon_main_more, getString(R.string.more_service_title), 7))
        val menuFeaturesAdapter = FeaturesAdapter(requireContext(), 2, menuFeatures)
        // The eight menu items, indexed 0 to 7, send their taps to IndexFeatureNavigator.
        menuFeaturesAdapter.listener = IndexFeatureNavigator(this)
        rl_index_features_menu.adapter = menuFeaturesAdapter

        val layoutQueryFeatures = BusinessQueryLayoutManager(this, requireContext(), 2)
        rl_business_features.layoutManager = layoutQueryFeatures
        val queryFeatures = mutableListOf<IndexFeaturesDataBean>()
        queryFeatures.add(0, IndexFeaturesDataBean(R.mipmap.icon_main_record, getString(R.string.index_business_transaction_record), 0))
        queryFeatures.add(1, IndexFeaturesDataBean(R.mipmap.icon_main_balance, getString(R.string.index_business_card_money_query), 1))
        queryFeatures.add(2, IndexFeaturesDataBean(R.mipmap.icon_main_blacklist, getString(R.string.index_business_black_query), 2))
        queryFeatures.add(3, IndexFeaturesDataBean(R.mipmap.icon_main_testing, getString(R.string.index_business_obu_check), 3))
        queryFeatures.add(4, IndexFeaturesDataBean(R.mipmap.icon_main_net, getString(R.string.index_business_network_query), 4))
        queryFeatures.add(5, IndexFeaturesDataBean(R.mipmap.icon_main_problem, getString(R.string.index_business_usually_question), 5))
        // The six query items, indexed 0 to 5, send their taps to IndexFeatureClickListener2.
        val queryFeaturesAdapter = FeaturesAdapter(requireContext(), 3, queryFeatures)
        queryFeaturesAdapter.listener = IndexFeatureClickListener2(this)
        rl_business_features.adapter = queryFeaturesAdapter
        val businessMoreClicks = (tv_business_query_more).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe({
            // The "more" link calls QueryServiceConsumer directly with Unit, using the same
            // one-second throttle.
            QueryServiceConsumer(this).accept(Unit)
        }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        addDisposable(businessMoreClicks)

        val layoutComplaintFeatures = ComplainServiceLayoutManager(this, requireContext(), 2)
        rl_complaint_features.layoutManager = layoutComplaintFeatures
        val complaintFeatures = mutableListOf<IndexFeaturesDataBean>()
        complaintFeatures.add(0, IndexFeaturesDataBean(R.mipmap.icon_main_complain2, getString(R.string.index_my_complaint), 0))
        complaintFeatures.add(1, IndexFeaturesDataBean(R.mipmap.icon_main_progress, getString(R.string.index_complain_progress), 1))
        // The two complaint items use ComplaintFeatureClickListener, and the "more" link below
        // uses ComplaintClickConsumer.
        val complaintFeaturesAdapter = FeaturesAdapter(requireContext(), 3, complaintFeatures)
        complaintFeaturesAdapter.listener = ComplaintFeatureClickListener(this)
        rl_complaint_features.adapter = complaintFeaturesAdapter
        val complaintMoreClicks = (tv_complaint_query_more).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe({
            ComplaintClickConsumer<Unit>(this).accept(Unit)
        }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        addDisposable(complaintMoreClicks)

        val layoutEtcFeatures = EtcFeaturesLayoutManager(this, requireContext(), 2)
        rl_etc_features.layoutManager = layoutEtcFeatures

        // Starts empty; publicBtBoxEvents fills it, and a type-3 result empties it again.
        etcAdapter = EtcProductAdapter(requireContext(), mutableListOf())
        // Product taps go to TaobaoJumpListener; the "more" link below goes to MallLinkConsumer.
        etcAdapter.listener = TaobaoJumpListener(this)

        rl_etc_features.adapter = etcAdapter
        val etcMoreClicks = (tv_etc_query_more).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe({
            MallLinkConsumer<Unit>(this).accept(Unit)
        }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        addDisposable(etcMoreClicks)

        // Both banners start with null data, which the picture and traffic observers replace. The
        // lifecycle observer ties each banner to the view's lifecycle, and main-banner clicks go
        // to BannerClickListener.
        banner_main.addBannerLifecycleObserver(viewLifecycleOwner).setAdapter(AdvertBannerAdapter(requireContext(), null))
            .setIndicator(CustomRectangleIndicator(requireContext())).setOnBannerListener(BannerClickListener(this))
        banner_traffic.addBannerLifecycleObserver(viewLifecycleOwner).setAdapter(TrafficBannerAdapter(null))

        //下拉刷新
        refresh_head.setFinishDuration(0)
        // Nested scrolling and over-scroll bounce let the refresh header react while the inner
        // NestedScrollView is scrolled.
        refreshLayout.isNestedScrollingEnabled = true
        refreshLayout.setEnableOverScrollBounce(true)
        // Each pull sends the four requests; the counted results arrive asynchronously through the
        // observers in onActivityCreated.
        refreshLayout.setOnRefreshListener {
            //开始刷新
            extendedViewModel.requestMainBanner(defaultMode)
            extendedViewModel.requestLastTrafficMessage(defaultMode)

            extendedViewModel.requestBtBoxList()

            extendedViewModel.queryUserInfo()
        }
        // Starts a refresh as soon as the view exists, so the screen loads without a manual pull.
        refreshLayout.autoRefresh()
    }

    /** Opens an H5 page in the app WebView; by default only for a logged-in user. */
    fun newActivity(url: String, needLogin: Boolean = true) {
        // The URL is wrapped in an intent by createUrlIntent, with an empty string as its third
        // argument.
        val intent = createUrlIntent(requireContext(), url, "")
        // With needLogin set, the intent goes through the inherited toStartNewAtcityThisNoFinish;
        // otherwise startActivity opens it directly.
        if (needLogin) toStartNewAtcityThisNoFinish(intent) else startActivity(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the mode is in the bundle that onViewCreated reads back.
        outState.putInt("search_view_bg", searchViewBg)
        super.onSaveInstanceState(outState)
    }

    // finishes the refresh once three responses have arrived
    private fun refreshCount(fragment: IndexFeaturesFragment) {
        // The count does not care which stream reports: picture, traffic and box results make 1, 2
        // and 3, which resets it and finishes the refresh. Two picture results and one box result
        // would finish it just the same.
        if (++fragment.refreshCount >= 3) {
            fragment.refreshCount = 0
            fragment.refreshLayout.finishRefresh()
        }
    }

    /**
     * The blue mode uses image backgrounds for the header and its surrounding view and the first
     * badge background; it sets searchViewBg itself so the scroll checks stay consistent.
     */
    private fun blueColor() {
        searchViewBg = 1
        iv_search_image.setImageResource(R.mipmap.icon_main_search)
        iv_message_num.setImageResource(R.mipmap.icon_main_news)
        cl_head_search
            .background = ContextCompat.getDrawable(requireContext(), R.mipmap.img_main_topbg_2)
        sv_account_info.background = ContextCompat.getDrawable(requireContext(), R.drawable.index_search_view_bg)
        vv_head.background = ContextCompat.getDrawable(requireContext(), R.mipmap.img_main_topbg)
        // The field is typed as Badge, so it is cast to QBadgeView to reach setBadgeBackground.
        badge?.let { (it as q.rorbin.badgeview.QBadgeView).setBadgeBackground(ContextCompat.getDrawable(requireContext(), R.drawable.badge_bg)) }
    }

    /**
     * The white mode uses solid white backgrounds and the "w" icon variants, and sets searchViewBg
     * to 2.
     */
    private fun whiteColor() {
        searchViewBg = 2
        iv_search_image.setImageResource(R.mipmap.icon_main_searchw)
        iv_message_num.setImageResource(R.mipmap.icon_main_newsw)
        cl_head_search.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        sv_account_info
            .background = ContextCompat.getDrawable(requireContext(), R.drawable.index_search_view_bg_two)
        vv_head
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        // Swaps to the second badge background so the badge matches the white header.
        badge?.let { (it as q.rorbin.badgeview.QBadgeView).setBadgeBackground(ContextCompat.getDrawable(requireContext(), R.drawable.badge_bg_two)) }
    }
}
