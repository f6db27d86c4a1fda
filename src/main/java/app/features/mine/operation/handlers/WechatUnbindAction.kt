/*
 * Confirm action for WeChat unbinding. It sets the fragment's authType to 1 and passes it to
 * unbindThirdAccount with the WeChat bind id, which is null when no bind info is loaded.
 */
package app.features.mine.operation.handlers

class WechatUnbindAction(private val unbindConsumer: WechatUnbindConsumer<*>) :
    Function0<Unit> {
    override fun invoke() {
        unbindConsumer.fragment.authType = 1
        unbindConsumer.fragment.bindViewModel.unbindThirdAccount(
            unbindConsumer.fragment.requireContext(),
            unbindConsumer.fragment.authType,
            unbindConsumer.fragment.bindInfo?.wxBindId
        )
    }

}
