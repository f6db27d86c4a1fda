/*
 * Success handler for CardRechargeViewModel.getRechargeRecordDetail: casts the emission to
 * DataObjectModel<CardRechargeRecordSubject> and posts its module to recordLiveData, so it must
 * run on the main thread.
 */
package app.card.viewmodel

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.CardRechargeRecordSubject
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class CardBeansConsumer<T> constructor(private val viewModel: CardRechargeViewModel) : Consumer<Any?> {
	override fun accept(t: Any?) {
		val model = t as DataObjectModel<CardRechargeRecordSubject>

		viewModel.recordLiveData.value = Event(model.module)
	}
}
