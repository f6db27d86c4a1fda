/*
 * Reacts to a date picked for the recharge record range on CardRechargeRecordFragment: type 0
 * handles the start date, type 1 the end date, and any other type throws. Each branch posts the
 * new date to the view model and reloads records for the current card once both ends of the range
 * are set.
 */
package unnamed

import app.card.recharge.callbacks.CardRechargeRecordFragment
import kotlin.jvm.internal.Lambda

class DateRangeObserver(val type: Int, val target: Any) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(it: String) {
        when (type) {
            0 -> {
                target as CardRechargeRecordFragment
                target.run {
                    val dateViewModel = viewModel
                    // The event is posted only when the date differs from startDateLive, so
                    // picking the same date posts nothing, but the reload check below still runs.
                    if (dateViewModel.startDateLive.value != it) {
                        dateViewModel.startDateEvent.value = it
                    }
                    // Reload only once the other end of the range is chosen
                    val endDate = viewModel.endDateLive.value
                    if (endDate != null) {
                        // No reload happens if cardNoLive has no value or its content is null.
                        viewModel.cardNoLive.value?.peekContent()
                            ?.let { CardRechargeRecordFragment.reloadRecords(this, it) }
                    }
                }
            }
            1 -> {
                target as CardRechargeRecordFragment
                target.run {
                    val dateViewModel = viewModel
                    if (dateViewModel.endDateLive.value != it) {
                        dateViewModel.endDateEvent.value = it
                    }
                    val startDate = viewModel.startDateLive.value
                    if (startDate != null) {
                        viewModel.cardNoLive.value?.peekContent()
                            ?.let { CardRechargeRecordFragment.reloadRecords(this, it) }
                    }
                }
            }
            else -> throw NullPointerException()
        }

    }
}
