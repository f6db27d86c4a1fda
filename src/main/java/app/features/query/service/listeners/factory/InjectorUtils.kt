package app.features.query.service.listeners.factory

import androidx.fragment.app.Fragment
import app.attrs.ApiRepository
import app.blacklist.query.ViewModelFactory

/** Factories of the query-service screens' view models. */
object InjectorUtils {
    @JvmStatic
    fun provideOutletsQueryViewModelFactory(fragment: Fragment): ViewModelFactory =
        ViewModelFactory(fragment.requireContext(), ApiRepository.getInstance())
}
