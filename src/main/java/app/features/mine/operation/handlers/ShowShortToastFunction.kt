/*
 * A function that shows its text argument as a short toast.
 */
package app.features.mine.operation.handlers

import com.blankj.utilcode.util.ToastUtils

object ShowShortToastFunction : Function1<CharSequence, Unit> {
    override fun invoke(message: CharSequence) {
        ToastUtils.showShort(message)
    }
}
