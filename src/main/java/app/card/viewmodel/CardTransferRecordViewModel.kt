/*
 * Holds the state of a card transfer record screen as MutableLiveData fields with read-only
 * LiveData getters. It covers a month-level date range, a zero amount and count, and an
 * event-wrapped card number. None of its code loads data. recordsEvent, subjectsEvent and
 * recordEvent are public, so other code writes them directly. The setters skip writes when the
 * value is unchanged, except setPair, which always writes.
 */
package app.card.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.CardTransferRecordSubject
import com.app.library.remote.data.model.bean.CardTransferRecords
import com.app.library.tools.components.utils.Event
import java.text.SimpleDateFormat
import java.util.Calendar

class CardTransferRecordViewModel(
    val context: Context,
    val remoteRepository: ApiRepository
) : ToolbarViewModel() {
    val tag = CardTransferRecordViewModel::class.java.simpleName

    private val cardNoEvent: MutableLiveData<Event<String>>
    val cardNoLive: LiveData<Event<String>> get() = cardNoEvent

    private val pairEvent: MutableLiveData<Pair<Boolean, String>>
    val pairLive: LiveData<Pair<Boolean, String>> get() = pairEvent

    val startDateEvent: MutableLiveData<String>
    val startDateLive: LiveData<String> get() = startDateEvent

    private val endDateEvent: MutableLiveData<String>
    val endDateLive: LiveData<String> get() = endDateEvent

    private val amountEvent: MutableLiveData<Float>
    val amountLive: LiveData<Float> get() = amountEvent

    private val countEvent: MutableLiveData<Int>
    val countLive: LiveData<Int> get() = countEvent

    val recordEvent: MutableLiveData<Event<BaseModel>>
    val recordLive: LiveData<Event<BaseModel>> get() = recordEvent

    val recordsEvent: MutableLiveData<Event<DataObjectModel<CardTransferRecords>>>
    val recordsLive: LiveData<Event<DataObjectModel<CardTransferRecords>>> get() = recordsEvent

    val subjectsEvent: MutableLiveData<MutableList<CardTransferRecordSubject>>
    val subjectsLive: LiveData<MutableList<CardTransferRecordSubject>> get() = subjectsEvent

    init {
        cardNoEvent = MutableLiveData()
        pairEvent = MutableLiveData()
        recordEvent = MutableLiveData()
        recordsEvent = MutableLiveData()
        subjectsEvent = MutableLiveData()

        val calendar = Calendar.getInstance()

        // With no day in the pattern, both dates format to the current month.
        val formatter = SimpleDateFormat("yyyy-MM")
        endDateEvent = MutableLiveData<String>().also {
            try {
                it.value = formatter.format(calendar.time)
            } catch (e: Exception) {
                it.value = ""
            }
        }

        // Moving to day 1 leaves the formatted start month unchanged, so start and end are equal
        // by default.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        startDateEvent = MutableLiveData<String>().also {
            try {
                it.value = formatter.format(calendar.time)
            } catch (e: Exception) {
                it.value = ""
            }
        }

        amountEvent = MutableLiveData<Float>().also { it.value = 0F }

        countEvent = MutableLiveData<Int>().also { it.value = 0 }

    }

    /**
     * Compares against peekContent so re-sending the same card number does not create a fresh
     * Event; a null current value compares as different, so the first call always sets.
     */
    fun setCardNo(cardNo: String) {
        if (cardNoEvent.value?.peekContent() != cardNo) {
            cardNoEvent.value = Event(cardNo)
        }
    }

    /**
     * Always writes, so observers are notified even when an equal pair is set again.
     */
    fun setPair(pair: Pair<Boolean, String>) {
        pairEvent.value = pair
    }

    /**
     * Writes only when the count differs from the current value.
     */
    fun setCount(count: Int) {
        if (countEvent.value == null || countEvent.value != count) {
            countEvent.value = count
        }
    }

    /**
     * Because the amount starts at 0F, calling this with 0F does not notify observers.
     */
    fun setAmount(count: Float) {
        if (amountEvent.value != count) {
            amountEvent.value = count
        }
    }
}
