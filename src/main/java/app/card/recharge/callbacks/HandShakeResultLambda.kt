/*
 * After a handshake response, stores its sessionId in the fragment's pendingSecondary. It then
 * sends one card command built by joining the key, MAC, random and signature fields in a fixed
 * order.
 */
package app.card.recharge.callbacks

import com.app.features.card.recharge.CardAbnormalRepairStepTwoFragment
import com.app.library.remote.data.model.bean.HandShake

class HandShakeResultLambda(
    val fragment: CardAbnormalRepairStepTwoFragment,
) : Function1<HandShake, Unit> {

    override fun invoke(handShake: HandShake) {
        fragment.pendingSecondary = handShake.sessionId


        // The concatenation order forms the payload, so reordering the fields changes what the
        // card receives.
        fragment.getObuBleViewModel().sendCardCommand(
            handShake.workKey
                    + handShake.workKeyMac
                    + handShake.macKey
                    + handShake.macKeyMac
                    + handShake.random2
                    + handShake.signData
        )
    }
}
