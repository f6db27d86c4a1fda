/*
 * Checks a date picked in RefundQueryFragment against the other end of the range, then queries the
 * refund records again. Mode 0 takes a new start date and compares it with the end date; mode 1
 * takes a new end date and compares it with the start date. Dates are compared as Strings, so
 * ordering is lexicographic and matches calendar order only for fixed-width formats. Any other
 * mode throws NullPointerException.
 */
package unnamed

import com.app.features.refund.query.RefundQueryFragment
import com.blankj.utilcode.util.ToastUtils

class RefundDateValidator(val mode: Int, val owner: Any) : Function1<Any, Unit> {
    override fun invoke(selectedDate: Any) {
        when (mode) {
            0 -> {
                (selectedDate as String).let { date ->
                    val fragment = owner as RefundQueryFragment
                    // If no end date is set, the pick is dropped with no toast and no update.
                    fragment.viewModel.endDate.value?.let {
                        // Equal dates pass; only a start that sorts after the end is rejected with
                        // a toast.
                        if (date > it) {
                            ToastUtils.showShort("起始时间不能大于结束时间")
                        } else {
                            val viewModel = fragment.viewModel
                            // The start date is written only when it differs, which avoids a
                            // redundant set.
                            if (viewModel.mutableStartDate.value != date) viewModel.mutableStartDate.value = date
                            // Records are queried only when a card message is present, and they
                            // are queried even if the date did not change.
                            fragment.viewModel.message.value?.let { card ->
                                with(RefundQueryFragment) { fragment.queryRefundRecords(card) }
                            }
                        }
                    }
                }
            }
            1 -> {
                (selectedDate as String).let { date ->
                    val fragment = owner as RefundQueryFragment
                    // Mirrors mode 0 with the check reversed: an end date that sorts before the
                    // start is rejected, and nothing happens while no start date is set.
                    fragment.viewModel.startDate.value?.let {
                        if (date < it) {
                            ToastUtils.showShort("结束时间不能小于起始时间")
                        } else {
                            val viewModel = fragment.viewModel
                            if (viewModel.mutableEndDate.value != date) viewModel.mutableEndDate.value = date
                            fragment.viewModel.message.value?.let { card ->
                                with(RefundQueryFragment) { fragment.queryRefundRecords(card) }
                            }
                        }
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
