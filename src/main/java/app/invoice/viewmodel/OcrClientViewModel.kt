package app.invoice.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.ble.scan.getAppContext
import app.invoice.title.ComplaintConstants
import io.reactivex.disposables.CompositeDisposable

class OcrClientViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts true even though initialize has not run.
     */
    var initialized = true
    val disposables = CompositeDisposable()
    /**
     * Built with the application context and this model's disposables, so clearing them also ends
     * the client's requests.
     */
    val ocrClient = ComplaintConstants(getAppContext().applicationContext, disposables)

    /**
     * The context passed here is separate from the application context held by ocrClient.
     */
    fun initialize(context: Context){
        ocrClient.loadTitles(context)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
