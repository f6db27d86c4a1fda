/*
 * Loads one recharge record detail: getRechargeRecordDetail composes the API call with the same
 * PipelineTransformer as CardCommonViewModel, passes it through applyContextFirst, and subscribes
 * CardBeansConsumer and CardBeansErrorConsumer, which write recordLiveData and errorLiveData
 * through their public fields. The subscription is registered with addDisposable.
 */
package app.card.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.remote.request.PipelineTransformer
import com.app.library.remote.data.api.ApiStrategy
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.bean.CardRechargeRecordSubject
import com.app.library.tools.components.utils.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class CardRechargeViewModel constructor(private val context: Context, private val remoteRepository: ApiRepository) : ToolbarViewModel() {
	/**
	 * simpleName gives "CardRechargeViewModel", the tag CardBeansErrorConsumer logs under.
	 */
	val tag = CardRechargeViewModel::class.java.simpleName
	/**
	 * Server errors arrive here from CardBeansErrorConsumer with 1 as the third BaseModel
	 * argument.
	 */
	val errorLiveData = MutableLiveData<Event<BaseModel>>()
	fun getErrorData(): LiveData<Event<BaseModel>> = errorLiveData

	val recordLiveData = MutableLiveData<Event<CardRechargeRecordSubject>>()
	fun getRecordData(): LiveData<Event<CardRechargeRecordSubject>> = recordLiveData

	val latestRecordLiveData = MutableLiveData<CardRechargeRecordSubject>()
	fun getLatestRecordData(): LiveData<CardRechargeRecordSubject> = latestRecordLiveData

	/** 充值记录详情: recharge/detail for the order number; the record or a server error comes back through the LiveData above. */
	fun getRechargeRecordDetail(orderNo: String) {
		// context must be a FragmentActivity for RetryOnAuthError; otherwise the cast throws
		// ClassCastException before anything is subscribed.
		ApiStrategy.getInstance().provideApiService(context).getRechargeRecordDetail(orderNo)
			.compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger))
			.let { remoteRepository.applyContextFirst(it, context) }
			.subscribe(CardBeansConsumer<Any>(this), CardBeansErrorConsumer<Any>(this))
			.also { addDisposable(it) }
	}
}
