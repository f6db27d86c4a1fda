/*
 * Confirm action for WeChat binding: it launches the WeChat login flow with the consumer's
 * fragment context.
 */
package app.features.mine.operation.handlers

import com.app.features.dependencies.WXEntryActivity

class WechatLoginAction(private val consumer: WechatBindConsumer<*>) :
    Function0<Unit> {
    override fun invoke() {
        WXEntryActivity.launchWxLogin(consumer.fragment.requireContext())
    }
}
