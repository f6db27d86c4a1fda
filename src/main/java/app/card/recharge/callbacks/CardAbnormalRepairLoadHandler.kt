/*
 * Sends the card load command received from the server to the card over Bluetooth during abnormal
 * repair, after saving the order list number under the key that ReadOrderInfoCallback later reads.
 */
package app.card.recharge.callbacks

import android.text.TextUtils
import app.preference.MmkvPreference
import com.app.features.card.recharge.CardAbnormalRepairStepTwoFragment
import com.app.library.remote.data.model.bean.CreditForLoad
import com.blankj.utilcode.util.ToastUtils

class CardAbnormalRepairLoadHandler(private val repairFragment: CardAbnormalRepairStepTwoFragment) :
    (CreditForLoad) -> Unit {
    override fun invoke(p1: CreditForLoad) {

        if (!TextUtils.isEmpty(p1.instructions) && !TextUtils.isEmpty(p1.respMac)) {

            MmkvPreference.getExitClearStore().store.putString("write_card_recharge_order", p1.listNo)
            // True only when Bluetooth reports a connection and currentStep is below 72; for
            // example, step 72 gives false even while connected.
            val v = repairFragment.bluetoothViewModel.isConnected() && repairFragment.currentStep < 72
            repairFragment.bluetoothViewModel.sendCipherCommand(
                v,
                p1.instructions + p1.respMac,
            )

        } else {

            // Reached when either the instructions or the MAC is empty, so nothing is sent.
            ToastUtils.showShort("获取圈存指令为空");
        }
    }
}
