package com.app.features.card.recharge

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.base.ui.HintFragment
import app.bluetooth.scan.model.ObuBleViewModel
import app.card.menu.MenuUtils
import app.card.recharge.callbacks.CardInfoVerifyLambda
import app.card.recharge.callbacks.CreditLoadResultLambda
import app.card.recharge.callbacks.ExecuteCommandResultLambda
import app.card.recharge.callbacks.HandShakeLambda
import app.card.recharge.callbacks.RechargeBalanceLambda
import app.card.recharge.callbacks.RechargeMoneySubmitObserver
import app.card.recharge.callbacks.RechargeSuccessHandler
import app.card.recharge.callbacks.RingErrorDialogLambda
import app.card.recharge.callbacks.RingStatusQueryFailLambda
import app.card.viewmodel.CardCommonViewModel
import app.card.viewmodel.CardRechargeViewModel2
import app.protocol.card.CardInfoGuoBiao
import com.app.library.tools.components.utils.EventObserver
import com.privevia.nmairrecharge.R
import kotlin.jvm.internal.Ref
import unnamed.CardRechargeStepTwoLambda

/**
 * 圈存 step 2.2: reads the card again (it must be the cached "card_info" card), checks the card's
 * load status with the server, authenticates the SE where needed, then loads the stored amount
 * onto the card and confirms it; success moves to step three.
 */
class CardRechargeStepTwoStepTwoFragment : HintFragment(R.layout.fragment_card_recharge_step_two_step_two) {

    val logTag = "StepTwoStepTwo"

    val obuBleViewModel: ObuBleViewModel by activityViewModels { MenuUtils.createViewModelFactory(this) }
    val cardViewModel: CardRechargeViewModel2 by viewModels { MenuUtils.createViewModelFactory(this) }
    val rechargeViewModel: CardCommonViewModel by viewModels { MenuUtils.createViewModelFactory(this) }

    // Card read in this step; set by CardInfoVerifyLambda from the cached "card_info".
    var cardInfo: CardInfoGuoBiao? = null
    // Card version number; below 72 the SE is authenticated, from 80 on the key flag is 0x41.
    var sequence = 0
    // Device number from the handshake response and session id from the server's handshake.
    var lastCardNo = ""
    var lastMoney = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        obuBleViewModel.deviceEventData.observe(viewLifecycleOwner, EventObserver(CardInfoVerifyLambda(this)))
        obuBleViewModel.messageEventData.observe(viewLifecycleOwner, EventObserver { CardRechargeStepTwoLambda(0, this).invoke(it) })
        obuBleViewModel.textEventEData.observe(viewLifecycleOwner, EventObserver { CardRechargeStepTwoLambda(1, this).invoke(it) })
        obuBleViewModel.frameEventData.observe(viewLifecycleOwner, EventObserver { CardRechargeStepTwoLambda(2, this).invoke(it) })
        obuBleViewModel.stringEventData.observe(viewLifecycleOwner, RechargeMoneySubmitObserver(this))
        // The load command's data, MAC, order and way: set by the command result, read again by the confirm retry.
        val dataRef = Ref.ObjectRef<String>(); val macRef = Ref.ObjectRef<String>(); val orderRef = Ref.ObjectRef<String>(); val wayRef = Ref.ObjectRef<String>()
        obuBleViewModel.textEventDData.observe(viewLifecycleOwner, EventObserver(ExecuteCommandResultLambda(this,
            dataRef, macRef, orderRef, wayRef)))
        rechargeViewModel.getRechargeData().observe(viewLifecycleOwner, EventObserver { it?.let(RechargeBalanceLambda(this)) })
        rechargeViewModel.getErrorData().observe(viewLifecycleOwner, EventObserver(RingStatusQueryFailLambda(this)))
        cardViewModel.handShakes.observe(viewLifecycleOwner, EventObserver(HandShakeLambda(this)))
        cardViewModel.creditForLoads.observe(viewLifecycleOwner, EventObserver(CreditLoadResultLambda(this)))
        cardViewModel.cardRechargeResults.observe(viewLifecycleOwner, EventObserver(RechargeSuccessHandler(this)))
        cardViewModel.failures.observe(viewLifecycleOwner, EventObserver(RingErrorDialogLambda(this,
            dataRef, orderRef, macRef, wayRef)))
        // The box is still connected from step 2.1: read the card to start the load.
        obuBleViewModel.readCardSector()
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(R.string.card_recharge))
    }
}
