/*
 * Handles the server's handshake reply by keeping its session id in the fragment's lastMoney field
 * and writing the handshake data to the SE over BLE.
 */
package app.card.recharge.callbacks

import com.app.features.card.recharge.CardRechargeStepTwoStepTwoFragment
import com.app.library.remote.data.model.bean.HandShake

class HandShakeLambda(
    private val fragment: CardRechargeStepTwoStepTwoFragment
) :
    (HandShake) -> Unit {
    override fun invoke(resp: HandShake) {
        val sessionId = resp.getSessionId()
        // 暂记sessionId
        fragment.lastMoney = sessionId
        // The six fields are joined in a fixed order into one command string, from workKey first
        // to signData last.
        val workKey = resp.getWorkKey()
        val workKeyMac = resp.getWorkKeyMac()
        val macKey = resp.getMacKey()
        val macKeyMac = resp.getMacKeyMac()
        val random2 = resp.getRandom2()
        val signData = resp.getSignData()
        // 写入 SE 安全认证 HandShake数据
        fragment.obuBleViewModel.sendCardCommand(
            workKey + workKeyMac + macKey + macKeyMac + random2 + signData
        )
    }
}
