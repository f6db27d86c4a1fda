package app.features.mine.operation.handlers

class AlipayBindAction(private val consumer: AlipayBindConsumer<Unit>) : Function0<Unit> {

    override fun invoke() {
        // Requests the Alipay auth URL; the fragment must be attached for requireContext.
        consumer.fragment.bindViewModel.alipayAuthHelper.requestAuthUrl(consumer.fragment.requireContext())
    }
}
