/*
 * Creates RefundViewModel instances with the activity context for ViewModelProvider; a requested
 * class that RefundViewModel cannot be assigned to throws IllegalArgumentException.
 */
package app.ble.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(val activityContext: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // The check passes for RefundViewModel and for any of its supertypes, such as ViewModel
        // itself.
        if (modelClass.isAssignableFrom(RefundViewModel::class.java))
            return RefundViewModel(activityContext) as T
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
