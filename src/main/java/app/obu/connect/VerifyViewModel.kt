/*
 * Holds verification screen state: a countdown value, a string stream seeded in init, and a
 * one-shot string Result that TelConsumer and InitErrorConsumer fill. Each mutable field is
 * exposed through a read-only LiveData getter.
 */
package app.obu.connect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ui.ToolbarViewModel
import com.app.library.tools.components.utils.Event

class VerifyViewModel : ToolbarViewModel() {
    val tag: String = VerifyViewModel::class.java.simpleName

    val countdownSeconds = MutableLiveData<Int>()

    val countdownLiveData: LiveData<Int>
        get() = countdownSeconds

    /** First character of the plate (province), "蒙" at start. */
    val maskedPhone = MutableLiveData<String>()

    val maskedPhones: LiveData<String>
        get() = maskedPhone

    val verifyResult =
        MutableLiveData<Event<Result<String>>>()

    val verifyResults: LiveData<Event<Result<String>>>
        get() = verifyResult

    /**
     * Casts the read-only view back to its MutableLiveData backing field. postValue delivers the
     * seed on the main thread after construction, and LiveData replays the latest value to
     * observers that attach later.
     */
    init {

        maskedPhones.let { it as MutableLiveData<String> }.postValue("蒙")
    }
}
