/*
 * Rx consumer that ignores each emitted value and shows a fixed short toast instead.
 */
package app.features.index.mine

import com.blankj.utilcode.util.ToastUtils
import io.reactivex.functions.Consumer

internal class ComingSoonToastConsumer<T> : Consumer<T> {
    override fun accept(value: T) = ToastUtils.showShort("敬请期待")

    companion object {

        // Stateless, so one Any-typed instance serves every caller.
        @JvmField
        val instance: ComingSoonToastConsumer<Any> = ComingSoonToastConsumer()
    }
}
