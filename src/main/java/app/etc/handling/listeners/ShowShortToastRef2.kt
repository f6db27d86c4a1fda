/*
 * Shared function object that shows the given text as a short toast via ToastUtils.
 */
package app.etc.handling.listeners

import com.blankj.utilcode.util.ToastUtils

object ShowShortToastRef2 : Function1<CharSequence, Unit> {
    override fun invoke(text: CharSequence) {
        ToastUtils.showShort(text)
    }
}
