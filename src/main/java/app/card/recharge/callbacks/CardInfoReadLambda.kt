/*
 * Handles card info read over BLE during abnormal repair. It loads the stored card info from MMKV
 * into the fragment and rejects a card whose number differs. It then either starts the first auth
 * step or issues a secure write of the stored recharge amount, depending on device type and the
 * card's version number.
 */
package app.card.recharge.callbacks

import app.preference.MmkvPreference
import app.protocol.card.CardInfoGuoBiao
import com.app.features.card.recharge.CardAbnormalRepairStepTwoFragment
import com.blankj.utilcode.util.ToastUtils
import com.privevia.log.LogUtil

/**
 * 卡片信息读取
 */
class CardInfoReadLambda(val fragment: CardAbnormalRepairStepTwoFragment) : Function1<CardInfoGuoBiao, Unit> {

    override fun invoke(p1: CardInfoGuoBiao) {
        LogUtil.i(
            fragment.logTag,
            "cardInfo:$p1"
        )
        // The cast throws if the "card_info" entry is absent or of another type.
        val cardInfoMmkv = MmkvPreference.getInstance()
            .getObject("card_info") as CardInfoGuoBiao

        fragment.cardInfo = cardInfoMmkv

        if (p1.cardNo != fragment.cardInfo.cardNo) {
            ToastUtils.showShort("卡号不一致")
            return
        }
        fragment.currentStep = p1.versionNo
        // versionNo becomes currentStep. For example, versionNo 70 on a non-test device starts
        // auth, while 72 or above, or any test device, goes straight to the write.
        when (fragment.getObuBleViewModel().isNotTestDevice() && fragment.currentStep < 72) {
            true -> fragment.getObuBleViewModel().sendFirstAuthStep()
            else -> {

                val writeCardRechargeMoney = MmkvPreference.getInstance()
                    .store.getString("write_card_recharge_money", "0")

                fragment.getObuBleViewModel().issueCardCommandSecure(
                    "313233343536",
                    "000440101001",
                    writeCardRechargeMoney.toInt(),
                    when {
                        // RechargeMoneyWriteLambda makes the same choice of final byte from
                        // currentStep.
                        fragment.currentStep >= 80 -> 0x41.toByte()
                        else -> 0x01.toByte()
                    }
                )
            }
        }

    }
}
