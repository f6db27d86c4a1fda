/*
 * Success consumer for VehiclePlateAuthViewModel: it casts the value to BaseModel and posts a new
 * BaseModel with the same code and msg, and 2 as third argument, to baseResult.
 */
package app.blacklist.query

import io.reactivex.functions.Consumer

import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event

class BaseModelResultConsumer<T>(
    private val viewModel: VehiclePlateAuthViewModel
) : Consumer<T> {
    override fun accept(t: T) {
        val baseModel = t as BaseModel
        val content = BaseModel(
            baseModel.code,
            baseModel.msg,
            2
        )
        viewModel.baseResult.value = Event(content)
    }
}
