/*
 * Shows the ETC recharge screen: a fixed four-entry feature grid, a welcome line built from the
 * stored account_tel value, and the stored avatar. It reloads card bindings on every resume.
 * Clicks on the two toggle buttons are throttled and sent to visibility consumers. View model
 * events are observed against the view lifecycle and handed to separate handler objects. Card data
 * reaches the views through cardBindBean, which bindCardViews reads to fill the card number, plate
 * and card-type views. Views exist only after onCreateView, so all view access sits in
 * onViewCreated or later.
 */
package app.etc.aftersales

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.hintdialog.HintDialogs
import app.base.ui.HintFragment
import app.index.adapter.FeaturesAdapter
import app.home.service.ViewUtils
import app.webview.viewmodel.IndexViewModel
import app.feature.viewmodel.IndexFeaturesViewModel
import app.preference.MmkvPreference
import app.click.ClickObservable
import app.util.CommonUtils
import com.app.features.index.bean.IndexFeaturesDataBean
import com.app.features.index.indexfragment.EtcFeaturesLayoutManager
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.tools.components.utils.EventObserver
import com.app.library.tools.components.utils.StringUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.privevia.nmairrecharge.R
import kotlinx.android.synthetic.main.fragment_etc_recharge.*
import java.util.concurrent.TimeUnit
import unnamed.CardVisibilityToggleConsumer
import unnamed.ItemObserverLambda

class EtcRechargeFragment : HintFragment() {

    private val logTag = "EtcRechargeFragment"

    /**
     * Card whose details bindCardViews shows; while it is null, bindCardViews changes nothing.
     */
    var cardBindBean: CardBindBean? = null
    /**
     * Fragment-scoped view model that loads card bindings and emits the events observed in
     * onActivityCreated.
     */
    val viewModel: IndexFeaturesViewModel by viewModels { ViewUtils.provideViewModelFactory(this@EtcRechargeFragment) }
    /**
     * Scoped to the host activity, so its message stream is shared with anything else in that
     * activity that uses IndexViewModel.
     */
    private val cardViewModel: IndexViewModel by activityViewModels {
        ViewUtils.provideViewModelFactory(
            this@EtcRechargeFragment
        )
    }

    var cardInfoShown: Boolean = true

    var manyCardInfoVisible: Boolean = true

    var lastTransferTime: Long = 0

    var lastRefreshTime: Long = 0

    var pendingCount: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 设置功能列表
        rl_etc_features.run {
            layoutManager =
                EtcFeaturesLayoutManager(this@EtcRechargeFragment, requireContext(), 2)
        }
        // Four fixed entries whose last argument runs 0 to 3 in the same order as their list
        // positions; inserting at each next index is the same as appending.
        val etcUserFeaturesList = ArrayList<IndexFeaturesDataBean>()
        etcUserFeaturesList.add(
            0,
            IndexFeaturesDataBean(
                com.app.features.webview.R.mipmap.icon_etc_accont,
                getString(com.app.features.webview.R.string.index_account_recharge),
                0
            )
        )
        etcUserFeaturesList.add(
            1,
            IndexFeaturesDataBean(
                com.app.features.webview.R.mipmap.icon_etc_credit,
                getString(com.app.features.webview.R.string.index_card_recharge),
                1
            )
        )
        etcUserFeaturesList.add(
            2,
            IndexFeaturesDataBean(
                com.app.features.webview.R.mipmap.icon_main_record,
                getString(com.app.features.webview.R.string.index_business_transaction_record),
                2
            )
        )
        etcUserFeaturesList.add(
            3,
            IndexFeaturesDataBean(
                com.app.features.webview.R.mipmap.icon_main_balance,
                getString(com.app.features.webview.R.string.index_business_card_money_query),
                3
            )
        )
        val featuresAdapter =
            FeaturesAdapter(
                requireContext(),
                0x4,
                etcUserFeaturesList
            )
        // Item clicks go to IndexFeatureClickListener, which is given this fragment.
        val ready = IndexFeatureClickListener(this@EtcRechargeFragment)
        featuresAdapter.listener = ready
        rl_etc_features.adapter = featuresAdapter
        // 设置欢迎语
        tv_welcome_hint.run {
            // The text is the builder output followed by the value stored under account_tel, or by
            // nothing when that key is missing.
            text = CommonUtils.builderWithText(this, "tv_welcome_hint", "欢迎 ")
                .append(MmkvPreference.getInstance().store.getString("account_tel", ""))
                .toString()
        }
        with(requireView().findViewById<View>(R.id.etc_handling)) {
            // Shows a fixed hint dialog; no view model or network call is made.
            setOnClickListener {
                HintDialogs.showMessage(this@EtcRechargeFragment, "办理方式请咨询官方客服热线：000-00000")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a newly stored photo appears; an empty or missing URL leaves
        // the current image, and a failed load falls back to icon_etcuser.
        MmkvPreference.getInstance().store.getString("user_photo", "")?.let { url ->
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this@EtcRechargeFragment).load(url).apply(
                    RequestOptions().transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                ).error(com.app.features.webview.R.mipmap.icon_etcuser).into(iv_user_icon)
            }
        }
        // 刷新界面
        Log.e(logTag, "onResume:充值 ")
        // Reloading on every resume keeps the card views current; results come back through
        // publicCardBindEvents.
        viewModel.loadCardBinds()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_etc_recharge, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both toggle buttons use CardVisibilityToggleConsumer, told apart by its first argument
        // (0 here, 1 below); throttleFirst passes the first click and drops any others within the
        // following second.
        with(btn_visible_gone) {
            // 切换卡信息显示
            addDisposable(
                ClickObservable(this)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(
                        CardVisibilityToggleConsumer(
                            0,
                            this@EtcRechargeFragment
                        )
                    )
            )
        }
        with(btn_many_card_visible_gone) {
            // 切换多卡信息显示
            addDisposable(
                ClickObservable(this)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(
                        CardVisibilityToggleConsumer(
                            1,
                            this@EtcRechargeFragment
                        )
                    )
            )

        }
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again when it is recreated; the three ItemObserverLambda instances are told
        // apart by ids 0 to 2.
        with(viewModel) {
            publicCardBindEvents.observe(viewLifecycleOwner,
                EventObserver(CardListLoadedHandler(this@EtcRechargeFragment)))
            publicStringEvents.observe(viewLifecycleOwner, EventObserver(ItemObserverLambda(0, this@EtcRechargeFragment)))
            publicAccountInfoEvents.observe(viewLifecycleOwner, EventObserver(ItemObserverLambda(1, this@EtcRechargeFragment)))
            publicBaseModelEvents.observe(viewLifecycleOwner, EventObserver(CardTypeVisibilityHandler(this@EtcRechargeFragment)))

            // Messages come from the activity-scoped model rather than the fragment one.
            cardViewModel.message.observe(viewLifecycleOwner, EventObserver(ItemObserverLambda(2, this@EtcRechargeFragment)))
        }

    }

    companion object {

        /**
         * Reads cardBindBean through the given fragment and fills the card views from it.
         */
        @JvmStatic
        fun bindCardViews(fragment: EtcRechargeFragment) {
            fragment.run {
                cardBindBean?.run {
                    tv_card_info_gone.text = StringUtil.formatCardNumber(cardNo)
                    // The second hint line always shows the fixed text for unknown.
                    tv_card_gone_hint_one.text = "未知"
                    // The plate is split after its first character, for example AB12345 shows A in
                    // one view and B12345 in the next.
                    tv_card_vehicle_plate_gone.text =
                        vehiclePlate.substring(0, 1)
                    tv_card_vehicle_plate_gone_hint.text =
                        vehiclePlate.substring(1, vehiclePlate.length)
                    // 设置卡类型
                    cardNo.substring(4, 6).let { sub ->
                        if ("23" == sub) {
                            // The card type comes from the characters at indices 4 and 5 of
                            // cardNo: 1501231234 gives 23 and the type-two label, and any other
                            // pair gives type one.
                            tv_card_type.text =
                                getString(com.app.features.webview.R.string.etc_recharge_card_type_two)
                        } else {
                            tv_card_type.text =
                                getString(com.app.features.webview.R.string.etc_recharge_card_type_one)
                        }
                    }
                }
            }
        }
    }
}
