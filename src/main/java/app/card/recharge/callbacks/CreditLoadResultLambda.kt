/*
 * Takes the server's load instructions. When the instructions and the response MAC are both
 * present, it stores the order number and sends both over BLE.
 */
package app.card.recharge.callbacks

import android.text.TextUtils
import app.preference.MmkvPreference
import com.app.features.card.recharge.CardRechargeStepTwoStepTwoFragment
import com.app.library.remote.data.model.bean.CreditForLoad
import com.blankj.utilcode.util.ToastUtils

class CreditLoadResultLambda(
    private val fragment: CardRechargeStepTwoStepTwoFragment
) : (CreditForLoad) -> Unit {
    override fun invoke(load: CreditForLoad) {
        // 获取圈存指令结果，进行封装，
        if (TextUtils.isEmpty(load.getInstructions()) || TextUtils.isEmpty(load.getRespMac())) {
            ToastUtils.showShort("获取圈存指令为空")
        } else {
            // 执行圈存指令
            MmkvPreference.getExitClearStore().store.encode(
                "write_card_recharge_order",
                load.getListNo()
            )

            // True only for a non-test device whose sequence is below 72: sequence 71 gives true,
            // 72 gives false.
            val senSeAuth =
                (fragment.obuBleViewModel.isNotTestDevice && fragment.sequence < 72)
            fragment.obuBleViewModel.sendCipherCommand(
                senSeAuth,
                load.getInstructions() + load.getRespMac()
            )
        }
    }
}
