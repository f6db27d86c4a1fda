/*
 * Activity-scoped ViewModel that clears its disposables when the ViewModel is cleared, ending
 * those subscriptions.
 */
package app.base.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class ActivityStackViewModel(application: Application) :
    AndroidViewModel(application) {

    val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
