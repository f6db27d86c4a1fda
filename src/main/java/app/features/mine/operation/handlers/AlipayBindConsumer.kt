/*
 * Whatever value it receives, it shows a confirmation dialog asking whether to bind. Cancel does
 * nothing, and confirm runs AlipayBindAction with this consumer's fragment.
 */
package app.features.mine.operation.handlers

import app.hintdialog.HintDialogs
import com.app.features.mine.operation.AccountBindFragment

class AlipayBindConsumer<T>(val fragment: AccountBindFragment) : io.reactivex.functions.Consumer<T> {
    override fun accept(unit: T) {
        HintDialogs.showHintOneOptional(
            fragment,
            "确定要绑定吗?",
            NoOpAction,
            AlipayBindAction(this)
        )
    }

}
