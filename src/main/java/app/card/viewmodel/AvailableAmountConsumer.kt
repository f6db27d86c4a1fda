/*
 * Rx success handler that casts the emission to DataObjectModel<String> and posts its module to
 * CardCommonViewModel.balanceLiveData; any other emission type throws ClassCastException.
 */
package app.card.viewmodel

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class AvailableAmountConsumer<T> constructor(private val viewModel: CardCommonViewModel) : Consumer<Any?> {
	override fun accept(t: Any?) {
		val model = t as DataObjectModel<String>

		viewModel.balanceLiveData.value = Event(model.module)
	}
}
