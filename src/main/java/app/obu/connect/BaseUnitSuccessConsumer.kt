/*
 * Ignores the emitted value and reports success by setting Result.success(Unit) on the
 * card-connect view model's unitResult.
 */
package app.obu.connect

import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class BaseUnitSuccessConsumer constructor(
    private val viewModel: ObuCardConnectViewModel
) : Consumer<Any> {
    override fun accept(it: Any?) {
        viewModel.unitResult.value = Event(content = Result.success(Unit))
    }
}
