/*
 * On each emission, shows a hint dialog about removing the Alipay authorization; its first lambda
 * is empty, so only the trailing one acts.
 */
package app.features.mine.operation.handlers

import app.hintdialog.HintDialogs
import com.app.features.mine.operation.AccountBindFragment
import io.reactivex.functions.Consumer

class AlipayUnbindConsumer(private val fragment: AccountBindFragment) : Consumer<Unit> {
    override fun accept(t: Unit) {
        HintDialogs.showHintOneOptional(fragment,"解绑后,系统解除与支付宝的授权绑定。", { /*空函数*/ }) {
            // authType is stored on the fragment before the unbind call, which receives it
            // together with the Alipay bind id, or null when bindInfo is null.
            fragment.authType = 2
            fragment.bindViewModel.unbindThirdAccount(fragment.requireContext(), fragment.authType, fragment.bindInfo?.alipayBindId)
        }
    }
}
