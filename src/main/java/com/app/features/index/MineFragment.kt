package com.app.features.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.HintFragment
import app.feature.viewmodel.IndexFeaturesViewModel
import app.features.index.mine.MineCardBindLambda
import app.features.index.mine.MineRefreshAction
import app.features.index.mine.MineServiceClickListener
import app.features.index.mine.OrderController
import app.home.service.ViewUtils
import app.index.adapter.MineServiceAdapter
import app.preference.MmkvPreference
import app.webview.viewmodel.IndexViewModel
import com.app.features.index.bean.MineServiceItemDataBean
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.tools.components.utils.EventObserver
import com.app.library.tools.components.utils.StringUtil
import com.jakewharton.rxbinding3.view.clicks
import com.privevia.nmairrecharge.R
import unnamed.MineNavigator
import java.util.concurrent.TimeUnit

/**
 * Bottom tab "mine": account, bound-card summary and the service grid. Navigation goes through
 * MineNavigator (0 settings, 1 user info, 2 bind a card, 3 my cards) and MineServiceClickListener.
 */
class MineFragment : HintFragment() {

    val logTag = "MineFragment"
    val mineViewModel: IndexFeaturesViewModel by viewModels { ViewUtils.provideViewModelFactory(this@MineFragment) }
    private val indexViewModel by activityViewModels<IndexViewModel>(
        factoryProducer = { ViewUtils.provideViewModelFactory(this@MineFragment) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_index_mine, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navigations = intArrayOf(R.id.rl_setting, R.id.iv_user_logo, R.id.tv_bind_card, R.id.rl_mine_card)
        for (variant in navigations.indices) {
            addDisposable(view.findViewById<View>(navigations[variant]).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(MineNavigator<Unit>(variant, this)))
        }
        val services = arrayListOf(
            MineServiceItemDataBean(R.mipmap.icon_main_record, getString(R.string.etc_order), 0),
            MineServiceItemDataBean(R.mipmap.icon_main_progress, getString(R.string.tv_after_sales_record), 1),
            MineServiceItemDataBean(R.mipmap.icon_main_news, getString(R.string.index_notice), 2),
            MineServiceItemDataBean(R.mipmap.icon_main_issue, getString(R.string.obu_active), 3),
            MineServiceItemDataBean(R.mipmap.icon_main_kye, getString(R.string.mine_advice), 4),
            MineServiceItemDataBean(R.mipmap.icon_main_complain2, getString(R.string.tv_complaint_order), 5),
            MineServiceItemDataBean(R.mipmap.icon_main_more, getString(R.string.index_produce_info), 6),
            MineServiceItemDataBean(R.mipmap.icon_main_problem, getString(R.string.tv_mine_user_notice), 7)
        )
        val adapter = MineServiceAdapter(services)
        adapter.listener = MineServiceClickListener(this)
        view.findViewById<RecyclerView>(R.id.rv_mine_service).run {
            layoutManager = GridLayoutManager(requireContext(), 4)
            this.adapter = adapter
        }
        mineViewModel.publicCardBindEvents.observe(viewLifecycleOwner, EventObserver(MineCardBindLambda(this)))
        mineViewModel.publicBaseModelEvents.observe(viewLifecycleOwner, EventObserver(OrderController(this)))
        indexViewModel.message.observe(viewLifecycleOwner, EventObserver(MineRefreshAction(this)))
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextView>(R.id.tv_user_account_tel).text =
            MmkvPreference.getInstance().store.getString("account_tel", "")
        mineViewModel.loadCardBinds()
    }

    /** Shows the first bound card, or the "bind a card" entry when [bean] is null. */
    fun bindCardInfo(bean: CardBindBean?) {
        val root = view ?: return
        root.findViewById<View>(R.id.rl_mine_card).visibility = if (bean == null) View.GONE else View.VISIBLE
        root.findViewById<View>(R.id.tv_bind_card).visibility = if (bean == null) View.VISIBLE else View.GONE
        if (bean != null) {
            root.findViewById<TextView>(R.id.tv_mine_card_no).text = StringUtil.formatCardNumber(bean.cardNo)
            root.findViewById<TextView>(R.id.tv_binding_plate_number).text = bean.vehiclePlate
        }
    }

    companion object {
        @JvmStatic
        fun bindCardInfo(fragment: MineFragment, bean: CardBindBean?) = fragment.bindCardInfo(bean)
    }
}
