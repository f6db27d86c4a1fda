package com.app.features.card.recharge

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import app.base.ui.HintFragment
import app.card.menu.MenuUtils
import app.card.recharge.callbacks.FinishActivityConsumer
import app.card.recharge.callbacks.RechargeBalanceFailLambda
import app.card.recharge.callbacks.RechargeBalanceSuccessLambda
import app.card.viewmodel.CardCommonViewModel
import app.preference.MmkvPreference
import app.protocol.card.CardInfoGuoBiao
import com.app.library.tools.components.utils.EventObserver
import com.app.library.tools.components.utils.StringUtil
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.privevia.nmairrecharge.R
import java.util.concurrent.TimeUnit

/**
 * 圈存成功: the amount written to the card and the account balance left; "完成" closes the recharge.
 */
class CardRechargeStepThreeFragment : HintFragment(R.layout.fragment_card_recharge_step_three) {

    private val viewModel: CardCommonViewModel by viewModels { MenuUtils.createViewModelFactory(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The amount of this recharge is kept in cents.
        val money = MmkvPreference.getExitClearStore().store.decodeString("write_card_recharge_money", "0") ?: "0"
        view.findViewById<AppCompatTextView>(R.id.tv_recharge_money).text = StringUtil.fenToYuanStr(money.toLongOrNull() ?: 0L) + "元"
        viewModel.getAccountInfoData().observe(viewLifecycleOwner, EventObserver { info ->
            info?.let(RechargeBalanceSuccessLambda(this))
        })
        viewModel.getErrorData().observe(viewLifecycleOwner, EventObserver(RechargeBalanceFailLambda(this)))
        addDisposable(view.findViewById<MaterialButton>(R.id.btn_complete).clicks()
            .throttleFirst(1, TimeUnit.SECONDS).subscribe(FinishActivityConsumer(this)))
        val cardInfo = MmkvPreference.getExitClearStore().getObject<CardInfoGuoBiao>("card_info")
        cardInfo?.cardNo?.let { viewModel.queryAccountInfo(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(R.string.card_recharge))
    }
}
