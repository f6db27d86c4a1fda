/*
 * Function object that shows the given text as a short toast via ToastUtils.
 */
package app.etc.handling.listeners

import com.blankj.utilcode.util.ToastUtils

internal object ShowShortToastRef : Function1<CharSequence, Unit> {
    override fun invoke(message: CharSequence) = ToastUtils.showShort(message)

}
