package app.features.obu.active.callbacks

import androidx.fragment.app.Fragment
import app.attrs.ApiRepository
import app.obu.connect.ObuViewModelFactory

/**
 * Throws IllegalStateException when the fragment is not attached, so call it only while attached.
 */
fun Fragment.getViewModelFactory(): ObuViewModelFactory {
    val context = requireContext()
    val repository = ApiRepository.getInstance()
    return ObuViewModelFactory(
        context,
        repository
    )
}

/** Factory of the OBU issuing view models for a given fragment (same as Fragment.getViewModelFactory). */
object IssueViewModelFactories {
    @JvmStatic
    fun createViewModelFactory(fragment: Fragment): ObuViewModelFactory = fragment.getViewModelFactory()
}
