package app.bindcard.callbacks

import androidx.fragment.app.Fragment
import app.attrs.ApiRepository
import app.bindcard.viewmodel.BindCardViewModelFactory

/**
 * Builds the factory from the fragment's context and ApiRepository.getInstance(); requireContext
 * throws when the fragment is detached.
 */
fun Fragment.createViewModelFactory(): BindCardViewModelFactory {
    return BindCardViewModelFactory(requireContext(), ApiRepository.getInstance())
}
