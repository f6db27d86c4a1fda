package app.base.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class ActivityStackViewModel(application: Application) :
    AndroidViewModel(application) {

    val disposables = k4.a.u.b_2()

    /**
     * Disposes all subscriptions in disposables once the owner is gone for good.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.d()
    }
}
