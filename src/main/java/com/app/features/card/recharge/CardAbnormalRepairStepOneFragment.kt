package com.app.features.card.recharge

import app.card.recharge.callbacks.CardInfoCallback
import app.preference.MmkvPreference
import app.protocol.card.CardInfoGuoBiao

/**
 * 异常修复 step 1: the balance query's box connection and card read; the card must be the card of
 * the unfinished order (write_card_recharge_card_no), then the repair write follows.
 */
class CardAbnormalRepairStepOneFragment : CardBalanceQueryFragment() {
    val TAG2: String = CardAbnormalRepairStepOneFragment::class.java.simpleName

    override fun onResume() {
        super.onResume()
        getViewModelActivity().setTitle(getString(com.app.features.webview.R.string.card_recharge))
    }

    override fun cardInfoHandler(): (CardInfoGuoBiao) -> Unit = CardInfoCallback(this,
        MmkvPreference.getExitClearStore().store.decodeString("write_card_recharge_card_no", "") ?: "")
}
