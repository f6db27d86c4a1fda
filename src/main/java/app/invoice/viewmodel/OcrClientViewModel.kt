/*
 * Holds ocrClient, built once from the application context and the inherited disposables;
 * initialize asks it to load titles with the caller's context.
 */
package app.invoice.viewmodel

import android.app.Application
import android.content.Context
import app.base.ui.ActivityStackViewModel
import app.ble.scan.getAppContext
import app.invoice.title.ComplaintConstants

class OcrClientViewModel(application: Application) : ActivityStackViewModel(application) {

    var initialized = true
    val ocrClient = ComplaintConstants(getAppContext().applicationContext, disposables)

    fun initialize(context: Context){
        ocrClient.loadTitles(context)
    }
}
