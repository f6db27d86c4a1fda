/*
 * Rx success callback that takes the module of a DataObjectModel response and publishes it,
 * wrapped in an Event, to the view model's cardPhoneResult stream.
 */
package app.bindcard.viewmodel

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.CardPhoneResult
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

internal class CardPhoneResultConsumer<T> internal constructor(
    private val viewModel: BindCardReadCardViewModel
) : Consumer<DataObjectModel<CardPhoneResult>> {

    override fun accept(result: DataObjectModel<CardPhoneResult>) {
        viewModel.cardPhoneResult.value = Event(result.module)
    }
}
