/*
 * A query-service screen. It builds a grid of nine feature entries, each tagged with a type from 0
 * to 8, and IndexFeatureClickHandler dispatches taps on them by that type. The latest deduction
 * record is requested from QueryServiceViewModel when the view is created, and again when the
 * retry hint is tapped. Two event streams are handled by PassOrderInfoHandler and
 * PassInfoErrorHandler. Two "more" links reset a shared MMKV key and open the same web page. The
 * companion helper checks the system location mode before opening the outlets screen, and shows a
 * hint dialog otherwise.
 */
package app.etc.aftersales

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.base.ui.HintFragment
import app.home.service.provideViewModelFactory
import app.feature.viewmodel.QueryServiceViewModel
import app.index.adapter.FeaturesAdapter
import app.json.JsonUtils
import app.preference.MmkvPreference
import com.app.features.index.bean.IndexFeaturesDataBean
import com.app.features.index.indexfragment.BusinessFeaturesLayoutManager
import com.app.library.tools.components.utils.EventObserver
import com.privevia.nmairrecharge.R
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.fragment_query_service.*
import java.util.concurrent.TimeUnit

/**
 * 查询服务
 */
class QueryServiceFragment : HintFragment() {

    companion object {

        /**
         * 定位已开启时打开网点页面，否则提示打开GPS
         */
        fun openOutletsIfGpsEnabled(fragment: QueryServiceFragment) {
            // requireContext throws if the passed fragment is not attached. The helper therefore
            // needs a fragment that is still attached when it is called.
            val targetContext = fragment.requireContext()
            // On API 23 and later, the secure LOCATION_MODE setting decides the result. Below 23
            // location always counts as enabled, and the page opens without any check.
            val isOpenGps = if (Build.VERSION.SDK_INT >= 23) {
                // Starts at LOCATION_MODE_OFF. If the setting is missing, getInt throws
                // SettingNotFoundException, the exception is swallowed, and location counts as
                // off, so the hint dialog is shown.
                var intGps = Settings.Secure.LOCATION_MODE_OFF
                try {
                    intGps = Settings.Secure.getInt(
                        targetContext.contentResolver,
                        Settings.Secure.LOCATION_MODE
                    )
                } catch (ignored: Settings.SettingNotFoundException) {
                }
                intGps != Settings.Secure.LOCATION_MODE_OFF
            } else {
                true
            }

            if (isOpenGps) {
                // Routed inside this app by setPackage, like the VIEW intents in
                // IndexFeatureClickHandler.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://www.query.com/etc/outlets")
                ).setPackage(targetContext.packageName)
                fragment.toStartNewAtcityThisNoFinish(intent)
            } else {
                // showHintDialog gets the message, the button label and two GpsDialogAction
                // instances. The two instances differ only in their first argument, 1 and 0.
                fragment.showHintDialog(
                    "没有打开GPS!",
                    "打开",
                    GpsDialogAction(
                        1,
                        fragment
                    ),
                    GpsDialogAction(
                        0,
                        fragment
                    )
                )
            }
        }
    }

    val logTag = "QueryServiceFragment"

    /**
     * The view model is scoped to this fragment and created lazily on first access.
     * provideViewModelFactory is given this fragment.
     */
    val viewModel: QueryServiceViewModel by viewModels { provideViewModelFactory(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_query_service, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 功能
        val features = ArrayList<IndexFeaturesDataBean>()

        // Each insert index equals the list's current size, so these calls simply append. The list
        // position, the insert index and the third constructor argument all match. That argument
        // is the type IndexFeatureClickHandler switches on, so reordering entries means keeping
        // the type values unchanged.
        features.add(
            0,
            IndexFeaturesDataBean(
                com.app.features.webview.R.mipmap.icon_main_record,
                getString(com.app.features.webview.R.string.index_order_info),
                0
            )
        )

        features.add(
            1,
            IndexFeaturesDataBean(
                com.app.features.webview.R.mipmap.icon_cxfw_yjzd,
                getString(com.app.features.webview.R.string.index_month_order),
                1
            )
        )

        features.add(
            2,
            IndexFeaturesDataBean(
                com.app.features.webview.R.mipmap.icon_main_blacklist,
                getString(com.app.features.webview.R.string.index_business_black_query),
                2
            )
        )

        features.add(
            3,
            IndexFeaturesDataBean(
                com.app.features.webview.R.mipmap.icon_main_testing,
                getString(com.app.features.webview.R.string.index_business_obu_check),
                3
            )
        )

        features.add(
            4,
            IndexFeaturesDataBean(
                com.app.features.webview.R.mipmap.icon_main_net,
                getString(com.app.features.webview.R.string.index_business_network_query),
                4
            )
        )

        features.add(
            5,
            IndexFeaturesDataBean(
                com.app.features.webview.R.mipmap.icon_main_problem,
                getString(com.app.features.webview.R.string.index_business_usually_question),
                5
            )
        )

        features.add(
            6,
            IndexFeaturesDataBean(
                com.app.features.webview.R.mipmap.icon_cxfw_cprz,
                getString(com.app.features.webview.R.string.index_vehicle_judge),
                6
            )
        )

        features.add(
            7, IndexFeaturesDataBean(
                com.app.features.webview.R.mipmap.icon_cxfw_cpjs,
                getString(com.app.features.webview.R.string.index_produce_info),
                7
            )
        )

        features.add(
            8, IndexFeaturesDataBean(
                com.app.features.webview.R.mipmap.icon_cxfw_flcx,
                getString(com.app.features.webview.R.string.feerate_query),
                8
            )
        )

        // The suppressed deprecation covers this FeaturesAdapter constructor. Its click listener
        // is an IndexFeatureClickHandler holding this fragment.
        @Suppress("DEPRECATION")
        val featureAdapter = FeaturesAdapter(requireContext(), 5, features)
            .apply {
                listener = IndexFeatureClickHandler(this@QueryServiceFragment)
            }

        with(rl_business_features) {

            // The layout manager gets this fragment, its context and a span count of 2.
            layoutManager = BusinessFeaturesLayoutManager(
                fragment = this@QueryServiceFragment,
                context = requireContext(),
                spanCount = 2
            )

            adapter = featureAdapter
        }

        // 查询最新的扣款记录
        viewModel.queryDeductionRecord()
    }

    /**
     * Click streams are set up here on the synthetic view references, and each subscription is
     * passed to addDisposable.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        /**
         * 查看更多扣款记录
         */
        run {
            // throttleFirst lets the first tap through and drops further taps for one second. For
            // example, taps at 0 s, 0.4 s and 1.2 s give two navigations, at 0 s and 1.2 s.
            addDisposable(
                tv_bill_more.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        // 存储扣款详情账户的列表结果
                        MmkvPreference.getInstance().store.putString(
                            "billdetail_select_card_account",
                            JsonUtils.toJson(emptyList<Any>())
                        )
                        // Builds the same intent and extras as feature type 0 in
                        // IndexFeatureClickHandler. A change to that page's URL or flags must be
                        // made in all three places.
                        toStartNewAtcityThisNoFinish(
                            Intent("com.app.features.webview.activity.open")
                                .setPackage(requireContext().packageName)
                                .putExtra("com.app.features.webview.open.info", Bundle().apply {
                                    putString(
                                        "com.app.features.webview.open.url",
                                        "https://h5.service.example:8443/h5/web58/cardInfo_spend.html"
                                    )
                                    putString("com.app.features.webview.open.title", "")
                                    putBoolean("com.app.features.webview.open.webtitle", true)
                                    putBoolean(
                                        "com.app.features.webview.open.bluegradient_title",
                                        true
                                    )
                                })
                        )
                    }
            )
        }

        /**
         * 查看更多通行记录
         */
        run {
            // This link clears the same key and opens the identical page as tv_bill_more. Only the
            // view it listens to differs.
            addDisposable(
                tv_pass_bill_more.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        // 存储扣款详情账户的列表结果
                        MmkvPreference.getInstance().store.putString(
                            "billdetail_select_card_account",
                            JsonUtils.toJson(emptyList<Any>())
                        )
                        toStartNewAtcityThisNoFinish(
                            Intent("com.app.features.webview.activity.open")
                                .setPackage(requireContext().packageName)
                                .putExtra("com.app.features.webview.open.info", Bundle().apply {
                                    putString(
                                        "com.app.features.webview.open.url",
                                        "https://h5.service.example:8443/h5/web58/cardInfo_spend.html"
                                    )
                                    putString("com.app.features.webview.open.title", "")
                                    putBoolean("com.app.features.webview.open.webtitle", true)
                                    putBoolean(
                                        "com.app.features.webview.open.bluegradient_title",
                                        true
                                    )
                                })
                        )
                    }
            )
        }

        run {
            // Lets the user retry the deduction-record query. It uses a two-second throttle, so
            // repeated taps within that window start only one request.
            addDisposable(
                tv_loading_pass_info_hint.clicks()
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe {
                        viewModel.queryDeductionRecord()
                    }
            )

            // Observing with viewLifecycleOwner ties the observer to the view's lifecycle, so it
            // is removed when the view is destroyed. Each event is unwrapped by EventObserver
            // before it reaches PassOrderInfoHandler.
            viewModel.publicPassOrderEvents.observe(
                viewLifecycleOwner,
                EventObserver(PassOrderInfoHandler(fragment = this))
            )

            // BaseModel events from the view model go to PassInfoErrorHandler through the same
            // EventObserver wrapping.
            viewModel.publicBaseModelEvents.observe(
                viewLifecycleOwner,
                EventObserver(PassInfoErrorHandler(this))
            )
        }
    }

    /**
     * Only calls the superclass. Nothing is refreshed on resume, so the deduction record is
     * queried only in onViewCreated and on retry taps.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * Only calls the superclass. No extra teardown happens here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
