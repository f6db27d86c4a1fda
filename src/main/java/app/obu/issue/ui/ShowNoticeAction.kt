/*
 * Shows, through HintDialogs on the owner's fragment, the message captured at construction rather
 * than the string passed to invoke.
 */
package app.obu.issue.ui

import app.hintdialog.HintDialogs

class ShowNoticeAction(private val owner: ShowMessageHandler, private val message: String) : (String) -> Unit {
    override fun invoke(p1: String) {
        HintDialogs.showMessage(owner.fragment, message)
    }
}
