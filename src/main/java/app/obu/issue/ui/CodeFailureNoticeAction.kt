package app.obu.issue.ui

import app.hintdialog.HintDialogs

/** Shows a failed code request in a hint dialog where a toast would not be seen (notifications off). */
internal class CodeFailureNoticeAction(private val message: String, private val handler: CodeResultHandler) : (String) -> Unit {
    override fun invoke(text: String) = HintDialogs.showMessage(handler.fragment, text.ifEmpty { message })
}
