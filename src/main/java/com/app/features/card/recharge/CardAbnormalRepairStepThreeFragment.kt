package com.app.features.card.recharge

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.base.ui.HintFragment
import app.card.menu.MenuUtils
import app.card.recharge.callbacks.AccountBalanceCallback
import app.card.recharge.callbacks.BalanceQueryErrorLambda
import app.card.viewmodel.CardCommonViewModel
import app.preference.MmkvPreference
import app.protocol.card.CardInfoGuoBiao
import com.app.library.tools.components.utils.EventObserver
import com.jakewharton.rxbinding3.view.clicks
import com.privevia.nmairrecharge.R
import kotlinx.android.synthetic.main.fragment_card_abnormal_repair_step_three.*
import unnamed.CardAbnormalRepairConsumer
import java.util.concurrent.TimeUnit

/**
 * 异常修复完成: the account balance after the repaired write; recharge again or open the records.
 */
class CardAbnormalRepairStepThreeFragment : HintFragment(R.layout.fragment_card_abnormal_repair_step_three) {

    private val viewModel: CardCommonViewModel by viewModels { MenuUtils.createViewModelFactory(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_account_balance.text = ""
        viewModel.getAccountInfoData().observe(viewLifecycleOwner, EventObserver { info ->
            info?.let(AccountBalanceCallback(this))
        })
        viewModel.getErrorData().observe(viewLifecycleOwner, EventObserver(BalanceQueryErrorLambda(this)))
        addDisposable(btn_recharge_again.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(CardAbnormalRepairConsumer<Unit>(0, this)))
        addDisposable(btn_transaction_record.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(CardAbnormalRepairConsumer<Unit>(1, this)))
        val cardInfo = MmkvPreference.getExitClearStore().getObject<CardInfoGuoBiao>("card_info")
        cardInfo?.cardNo?.let { viewModel.queryAccountInfo(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(R.string.card_recharge))
    }
}
