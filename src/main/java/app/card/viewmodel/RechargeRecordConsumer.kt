/*
 * Success handler that posts the whole DataObjectModel<CardTransferRecords>, not just its module,
 * wrapped in Event to CardTransferRecordViewModel.recordsEvent; any other emission type throws
 * ClassCastException.
 */
package app.card.viewmodel

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.CardTransferRecords
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class RechargeRecordConsumer<T> constructor(private val viewModel: CardTransferRecordViewModel) : Consumer<Any?> {
	override fun accept(t: Any?) {
		val model = t as DataObjectModel<CardTransferRecords>

		viewModel.recordsEvent.setValue(Event(model))
	}
}
