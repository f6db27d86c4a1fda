/*
 * For any value it receives, it shows a dialog explaining that unbinding removes the WeChat
 * authorization. Cancel does nothing, and confirm runs WechatUnbindAction.
 */
package app.features.mine.operation.handlers

import app.hintdialog.HintDialogs
import com.app.features.mine.operation.AccountBindFragment

class WechatUnbindConsumer<T>(val fragment: AccountBindFragment) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        HintDialogs.showHintOneOptional(
            fragment,
            "解绑后,系统解除与微信的授权绑定。",
            EmptyAction, WechatUnbindAction(this)
        )
    }
}
