package app.card.viewmodel

import android.content.Context
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.bean.CardRechargeRecordSubject
import com.app.library.tools.components.utils.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class CardRechargeViewModel constructor(private val context: Context, private val remoteRepository: ApiRepository) : ToolbarViewModel() {
	/**
	 * The consumers log under this simple class name.
	 */
	val tag = CardRechargeViewModel::class.java.simpleName
	/**
	 * Receives code 1 from CardBeansErrorConsumer.
	 */
	val errorLiveData = MutableLiveData<Event<BaseModel>>()
	fun getErrorData(): LiveData<Event<BaseModel>> = errorLiveData

	val recordLiveData = MutableLiveData<Event<CardRechargeRecordSubject>>()
	fun getRecordData(): LiveData<Event<CardRechargeRecordSubject>> = recordLiveData

	/**
	 * Holds the plain value, not an Event, so each new observer receives the current record again.
	 */
	val latestRecordLiveData = MutableLiveData<CardRechargeRecordSubject>()
	fun getLatestRecordData(): LiveData<CardRechargeRecordSubject> = latestRecordLiveData
}
