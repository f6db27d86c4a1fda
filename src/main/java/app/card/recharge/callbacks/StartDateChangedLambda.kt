/*
 * Stores a new start date in the view model. When an end date and a card number are both present,
 * it calls CardTransferRecordFragment.applyEndDate with that card number.
 */
package app.card.recharge.callbacks

/**
 * 起始日期变化后更新起始日期，
 * 已选截止日期时用当前事件内容调用 applyEndDate
 */
class StartDateChangedLambda(
    val fragment: CardTransferRecordFragment
) : Function1<String, Unit> {

    override fun invoke(startDate: String) {
        fragment.getViewModel().run {
            // The equality check stops an unchanged date from being emitted again.
            if (startDateEvent.value != startDate) startDateEvent.setValue(startDate)
            endDateLive.value?.also { _ ->
                cardNoLive.value?.peekContent()?.also {
                    CardTransferRecordFragment.applyEndDate(fragment, it)
                }
            }
        }
    }

}
