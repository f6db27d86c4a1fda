/*
 * Extension that gives any fragment a ViewModelFactory built from its context and
 * ApiRepository.getInstance().
 */
package app.features.mine.operation.handlers

import androidx.fragment.app.Fragment
import app.account.bind.viewmodel.ViewModelFactory
import app.attrs.ApiRepository

internal fun Fragment.getViewModelFactory() =
    ViewModelFactory(requireContext(), ApiRepository.getInstance())
