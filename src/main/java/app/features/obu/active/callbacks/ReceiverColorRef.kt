/*
 * Writes each received Int into the view model's stepStatusValue, and skips the assignment when it
 * already holds that value.
 */
package app.features.obu.active.callbacks

import app.obu.connect.CardIssueViewModel

class ReceiverColorRef(private val receiver: CardIssueViewModel) : (Int) -> Unit {
        override fun invoke(value: Int) {
            if (receiver.stepStatusValue.value != value) {
                receiver.stepStatusValue.value = value
            }
        }
    }
