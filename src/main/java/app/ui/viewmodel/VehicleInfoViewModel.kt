/*
 * Exposes vehicle info as an Event-wrapped Result, which the two VehicleInfo consumer classes set.
 * This view model is not a ToolbarViewModel, so it keeps its own CompositeDisposable. Callers add
 * subscriptions to it, and onCleared disposes them.
 */
package app.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.library.remote.data.model.bean.VehilceInfo
import com.app.library.tools.components.utils.Event
import io.reactivex.disposables.CompositeDisposable

class VehicleInfoViewModel(application: Application) : AndroidViewModel(application) {
    val disposables = CompositeDisposable()

    val tag: String = VehicleInfoViewModel::class.java.simpleName

    val vehicleInfoLive = MutableLiveData<Event<Result<VehilceInfo>>>()
    val vehicleInfo: LiveData<Event<Result<VehilceInfo>>> = vehicleInfoLive

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels every subscription added so far. After this, RxJava disposes any
        // Disposable added to the container straight away.
        disposables.dispose()
    }
}
