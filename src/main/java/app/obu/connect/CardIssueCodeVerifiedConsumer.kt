/*
 * Ignores the emitted item. It clears the view model's name, then posts a success Result holding
 * Unit to submitResult.
 */
package app.obu.connect

import com.app.library.tools.components.utils.Event

class CardIssueCodeVerifiedConsumer<T>(val viewModel: ObuCodeViewModel) : io.reactivex.functions.Consumer<T> {

    @Throws(Exception::class)
    override fun accept(it: T) {
        viewModel.name = ""
        viewModel.submitResult.value = Event(kotlin.runCatching { })
    }
}
