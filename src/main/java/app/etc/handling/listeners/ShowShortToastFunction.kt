/*
 * A shared function object that shows its text as a short toast.
 */
package app.etc.handling.listeners

import com.blankj.utilcode.util.ToastUtils

internal class ShowShortToastFunction private constructor() : (CharSequence?) -> Unit {
    override fun invoke(p1: CharSequence?) {
        ToastUtils.showShort(p1)
    }
    companion object {
        /**
         * The private constructor makes this the only instance.
         */
        val instance = ShowShortToastFunction()
    }
}
