/*
 * For any value it receives, it asks for confirmation to bind. Cancel does nothing, and confirm
 * starts the WeChat login through WechatLoginAction.
 */
package app.features.mine.operation.handlers

import app.hintdialog.HintDialogs
import com.app.features.mine.operation.AccountBindFragment

class WechatBindConsumer<T>(val fragment: AccountBindFragment) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        HintDialogs.showHintOneOptional(
            fragment,
            "确定要绑定吗?",
            EmptyAction,
            WechatLoginAction(this)
        )
    }

}
