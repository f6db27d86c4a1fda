/*
 * Ignores the emitted value and sets Result.success(Unit) on dropUnitResult to mark the drop-unit
 * call done.
 */
package app.obu.connect

import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class DropUnitSuccessConsumer constructor(
    private val viewModel: ObuDropActiveViewModel
) : Consumer<Any> {
    override fun accept(it: Any?) {
        viewModel.dropUnitResult.value = Event(content = Result.success(Unit))
    }
}
