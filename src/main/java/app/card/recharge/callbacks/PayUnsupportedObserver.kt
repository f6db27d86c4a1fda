/*
 * Ignores the emitted value and shows a short toast that the payment method is not supported.
 */
package app.card.recharge.callbacks

import io.reactivex.functions.Consumer

import com.blankj.utilcode.util.ToastUtils

object PayUnsupportedObserver : Consumer<Any> {
    override fun accept(t: Any?) {
        t as Unit?
        ToastUtils.showShort("暂不支持支付宝")
    }
}
