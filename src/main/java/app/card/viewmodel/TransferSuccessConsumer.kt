/*
 * Casts the emission to BaseModel and posts it unchanged, wrapped in Event, to
 * CardCommonViewModel.transferLiveData.
 */
package app.card.viewmodel

import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class TransferSuccessConsumer<T> constructor(private val viewModel: CardCommonViewModel) : Consumer<Any?> {
	override fun accept(t: Any?) {
		val model = t as BaseModel

		viewModel.transferLiveData.value = Event(model)
	}
}
