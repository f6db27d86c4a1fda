package app.card.recharge.callbacks

import com.blankj.utilcode.util.ToastUtils

object PayUnsupportedObserver : k4.a.x.d<Any> {
    /**
     * The emitted value is ignored; every call shows the same fixed toast.
     */
    override fun accept(t: Any?) {
        t as Unit?
        ToastUtils.e("暂不支持支付宝")
    }
}
