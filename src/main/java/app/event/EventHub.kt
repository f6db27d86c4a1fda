package app.event

import androidx.lifecycle.MutableLiveData

/** In-app event channels by key; a channel is LiveData that observers watch and senders post to. */
class EventHub {
    val channels = HashMap<String, EventChannel<Any>>()

    inner class EventChannel<T>(val key: String) : MutableLiveData<T>() {
        fun post(value: T) = postValue(value)
    }

    object Holder {
        val hub = EventHub()
    }
}
