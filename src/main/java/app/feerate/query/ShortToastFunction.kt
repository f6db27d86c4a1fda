package app.feerate.query

import com.blankj.utilcode.util.ToastUtils
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Has no bound receiver, so every call goes straight to ToastUtils.showShort.
 */
object ShortToastFunction : FunctionReferenceImpl(
    1,
    ToastUtils::class.java,
    "showShort",
    "showShort(Ljava/lang/CharSequence;)V",
    0
), Function1<CharSequence, Unit> {
    override fun invoke(p1: CharSequence) {
        ToastUtils.showShort(p1)
    }
}
