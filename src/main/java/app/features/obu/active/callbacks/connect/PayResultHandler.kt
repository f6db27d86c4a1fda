package app.features.obu.active.callbacks.connect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.obu.connect.ObuIssuedConnectViewModel2

/** Makes the issue screen's view model starting at the given step (the order's NextInterface). */
class PayResultHandler(private val step: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = ObuIssuedConnectViewModel2(step) as T
}
