/*
 * A callable that shows its stored text as a hint on the handler's fragment and ignores its
 * argument.
 */
package app.obu.issue.ui

import app.hintdialog.HintDialogs

internal class TextSubmitAction(
    private val text: String,
    private val target: CodeResultHandler
) : (String) -> Unit {
    override fun invoke(p1: String) {
        HintDialogs.showMessage(target.fragment, text)
    }

}
