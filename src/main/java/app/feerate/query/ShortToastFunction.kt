package app.feerate.query

import com.blankj.utilcode.util.ToastUtils
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Has no bound receiver, so every call goes straight to ToastUtils.showShort.
 */
// kotlin: ToastUtils::showShort
object ShortToastFunction : Function1<CharSequence, Unit> {
    override fun invoke(p1: CharSequence) {
        ToastUtils.showShort(p1)
    }
}
