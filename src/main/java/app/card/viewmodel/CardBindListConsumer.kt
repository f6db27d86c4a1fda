/*
 * Success handler that casts the emission to DataList<CardBindBean> and hands it, together with
 * CardCommonViewModel.cardBindListLiveData, to CommonUtils.postDataListEvent.
 */
package app.card.viewmodel

import app.util.CommonUtils
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.remote.data.model.DataList
import io.reactivex.functions.Consumer

class CardBindListConsumer<T> constructor(private val viewModel: CardCommonViewModel) : Consumer<Any?> {
	override fun accept(t: Any?) {
		val dataList = t as DataList<CardBindBean>

		CommonUtils.postDataListEvent(dataList, viewModel.cardBindListLiveData)
	}
}
