package com.app.features.card.recharge

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.base.ui.HintFragment
import app.bluetooth.scan.model.ObuBleViewModel
import app.card.menu.MenuUtils
import app.card.recharge.callbacks.AbnormalRepairSuccessCallback
import app.card.recharge.callbacks.CardAbnormalRepairLoadHandler
import app.card.recharge.callbacks.CardInfoReadLambda
import app.card.recharge.callbacks.CardSignFailureHandler
import app.card.recharge.callbacks.HandShakeResultLambda
import app.card.recharge.callbacks.ReadOrderInfoCallback
import app.card.recharge.callbacks.RechargeMoneyWriteLambda
import app.card.viewmodel.CardRechargeViewModel2
import app.protocol.card.CardInfoGuoBiao
import com.app.library.tools.components.utils.EventObserver
import com.privevia.nmairrecharge.R
import kotlin.jvm.internal.Ref
import unnamed.CardRechargeStringHandler

/**
 * 异常修复 step 2: reads the card again and repeats the unfinished load of the stored order
 * (SE handshake where needed, load authorisation, card write, confirmation); success moves to
 * step three.
 */
class CardAbnormalRepairStepTwoFragment : HintFragment(R.layout.fragment_card_recharge_step_two_step_two) {

    val logTag = "AbnormalRepairStepTwo"

    val bluetoothViewModel: ObuBleViewModel by activityViewModels { MenuUtils.createViewModelFactory(this) }
    val repairViewModel: CardRechargeViewModel2 by viewModels { MenuUtils.createViewModelFactory(this) }

    fun getObuBleViewModel(): ObuBleViewModel = bluetoothViewModel

    // Cached "card_info" card, set by CardInfoReadLambda before the load starts.
    lateinit var cardInfo: CardInfoGuoBiao
    // Card version number of the card read here.
    var currentStep = 0
    // Device number from the SE handshake response and session id of the server's handshake.
    var pendingPrimary = ""
    var pendingSecondary = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Filled by ReadOrderInfoCallback, read again by CardSignFailureHandler's retry.
        val prefix = Ref.ObjectRef<String?>()
        val suffix = Ref.ObjectRef<String?>()
        val orderNo = Ref.ObjectRef<String?>()
        val rechargeWay = Ref.ObjectRef<String?>()
        bluetoothViewModel.deviceEventData.observe(viewLifecycleOwner, EventObserver(CardInfoReadLambda(this)))
        bluetoothViewModel.textEventEData.observe(viewLifecycleOwner, EventObserver(CardRechargeStringHandler(0, this)))
        bluetoothViewModel.stringEventData.observe(viewLifecycleOwner, EventObserver(RechargeMoneyWriteLambda(this)))
        bluetoothViewModel.frameEventData.observe(viewLifecycleOwner, EventObserver(CardRechargeStringHandler(1, this)))
        bluetoothViewModel.textEventDData.observe(viewLifecycleOwner,
            EventObserver(ReadOrderInfoCallback(this, prefix, suffix, orderNo, rechargeWay)))
        repairViewModel.handShakes.observe(viewLifecycleOwner, EventObserver(HandShakeResultLambda(this)))
        repairViewModel.creditForLoads.observe(viewLifecycleOwner, EventObserver(CardAbnormalRepairLoadHandler(this)))
        repairViewModel.cardRechargeResults.observe(viewLifecycleOwner, EventObserver(AbnormalRepairSuccessCallback(this)))
        repairViewModel.failures.observe(viewLifecycleOwner,
            EventObserver(CardSignFailureHandler(this, prefix, suffix, orderNo, rechargeWay)))
        // The box is still connected from step one: read the card to start the repair.
        bluetoothViewModel.readCardSector()
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(R.string.card_recharge))
    }
}
