package app.etc.aftersales.obu

import androidx.fragment.app.Fragment
import app.attrs.ApiRepository
import app.ui.viewmodel.ViewModelFactory

/**
 * Must be called while the fragment is attached; requireContext throws otherwise.
 */
fun Fragment.getViewModelFactory(): ViewModelFactory {
    val appContext = requireContext()
    val apiRepository = ApiRepository.getInstance()
    return ViewModelFactory(appContext, apiRepository)
}

/** The after-sales factory for a given fragment (same as Fragment.getViewModelFactory). */
fun createViewModelFactory(fragment: Fragment): ViewModelFactory = fragment.getViewModelFactory()
