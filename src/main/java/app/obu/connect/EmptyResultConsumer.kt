/*
 * RxJava success callback that casts the emission to BaseModel, throwing if it is not one. It
 * ignores the model's contents and posts a success Result holding an empty string to resultEvent.
 */
package app.obu.connect

import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event

class EmptyResultConsumer<T>(private val viewModel: BaseStringViewModel) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        t.run { t as BaseModel }
            .also {
                viewModel.resultEvent.value = Event(Result.success(""))
            }
    }
}
