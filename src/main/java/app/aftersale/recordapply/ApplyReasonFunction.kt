/*
 * Posts each reason string it receives to the view model's replyReasonData.
 */
package app.aftersale.recordapply

import app.account.bind.viewmodel.ApplyViewModel

class ApplyReasonFunction(private val receiver: ApplyViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        receiver.replyReasonData.postValue(it)
    }
}
