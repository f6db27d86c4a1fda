/*
 * Builds the connect-flow view models for ViewModelProvider. create matches the requested class
 * against a fixed list and constructs it with the factory's context and ApiRepository, or with
 * application for ObuBleViewModel.
 */
package app.obu.connect

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.attrs.ApiRepository
import app.bluetooth.scan.model.ObuBleViewModel
import app.util.CommonUtils.appendClassName
import app.util.newBuilderWith

/**
 * application is optional and defaults to null; only the ObuBleViewModel branch reads it, so that
 * view model receives null when none is given.
 */
class ObuViewModelFactory(
    val context: Context,
    val remoteRepository: ApiRepository, val application: Application? = null
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * A class that matches no branch throws IllegalArgumentException, with a message built by
     * appendClassName from the class. Any match is returned through an unchecked cast to T.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Branches are tried from the top, and the first match wins. isAssignableFrom also matches
        // a supertype, so asking for ViewModel itself returns an AccountCertifyViewModel.
        return when {
            modelClass.isAssignableFrom(AccountCertifyViewModel::class.java) -> {
                AccountCertifyViewModel(context, remoteRepository)
            }
            modelClass.isAssignableFrom(ObuInfoViewModel::class.java) -> {
                ObuInfoViewModel(context, remoteRepository)
            }
            modelClass.isAssignableFrom(PlaceholderViewModel::class.java) -> {
                PlaceholderViewModel(context, remoteRepository)
            }
            modelClass.isAssignableFrom(ObuCardConnectViewModel::class.java) -> {
                ObuCardConnectViewModel(context, remoteRepository)
            }
            modelClass.isAssignableFrom(ObuBleViewModel::class.java) -> {
                ObuBleViewModel(application)
            }
            else -> throw IllegalArgumentException(
                appendClassName(modelClass, newBuilderWith("Unknown ViewModel class: "))
            )
        } as T
    }
}
