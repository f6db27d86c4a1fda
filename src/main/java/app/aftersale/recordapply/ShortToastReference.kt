/*
 * Shows text as a short toast through ToastUtils and can be passed around as a function value.
 */
package app.aftersale.recordapply

import com.blankj.utilcode.util.ToastUtils

/**
 * 短暂提示消息.
 */
internal object ShortToastReference : (CharSequence) -> Unit {
    override fun invoke(text: CharSequence) {
        ToastUtils.showShort(text)
    }
}
