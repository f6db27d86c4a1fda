package com.app.features.card.recharge

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import app.base.ui.HintFragment
import app.card.menu.MenuUtils
import app.card.recharge.callbacks.BalanceQueryFailLambda
import app.card.recharge.callbacks.CardBalanceDisplayHandler
import app.card.viewmodel.CardCommonViewModel
import app.preference.MmkvPreference
import app.protocol.card.CardInfoGuoBiao
import com.app.library.tools.components.utils.EventObserver
import com.app.library.tools.components.utils.StringUtil
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.privevia.nmairrecharge.R
import unnamed.CardBalanceConsumer
import java.util.concurrent.TimeUnit

/**
 * 余额查询结果: the card read by the box (number, balance on the card) and its account balance;
 * buttons for a card recharge (圈存) or an account top-up.
 */
class CardBalanceInfoShowFragment : HintFragment(R.layout.fragment_card_balance_info_show) {

    private val viewModel: CardCommonViewModel by viewModels { MenuUtils.createViewModelFactory(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cardInfo = MmkvPreference.getExitClearStore().getObject<CardInfoGuoBiao>("card_info")
        view.findViewById<AppCompatTextView>(R.id.tv_card_no).text = cardInfo?.cardNo ?: ""
        view.findViewById<AppCompatTextView>(R.id.tv_card_balance).text =
            String.format("￥ %s", StringUtil.fenToYuanStr(cardInfo?.balance ?: 0L))
        viewModel.getAccountInfoData().observe(viewLifecycleOwner, EventObserver { info ->
            info?.let(CardBalanceDisplayHandler(this))
        })
        viewModel.getErrorData().observe(viewLifecycleOwner, EventObserver(BalanceQueryFailLambda(this)))
        addDisposable(view.findViewById<MaterialButton>(R.id.btn_card_recharge).clicks()
            .throttleFirst(1, TimeUnit.SECONDS).subscribe(CardBalanceConsumer<Unit>(0, this)))
        addDisposable(view.findViewById<MaterialButton>(R.id.btn_account_recharge).clicks()
            .throttleFirst(1, TimeUnit.SECONDS).subscribe(CardBalanceConsumer<Unit>(1, this)))
        cardInfo?.cardNo?.let { viewModel.queryAccountInfo(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(R.string.card_balance_query))
    }
}
