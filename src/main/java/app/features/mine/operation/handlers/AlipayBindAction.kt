/*
 * Confirm action for Alipay binding: it asks the bind view model's Alipay helper to load the auth
 * URL.
 */
package app.features.mine.operation.handlers

class AlipayBindAction(private val consumer: AlipayBindConsumer<*>) : Function0<Unit> {

    override fun invoke() {
        consumer.fragment.bindViewModel.alipayAuthHelper.loadAliUrl(consumer.fragment.requireContext())
    }
}
