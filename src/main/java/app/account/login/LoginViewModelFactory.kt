/*
 * Builds view models that need a Context and an ApiRepository. Only ThirdPartyLoginViewModel, or a
 * class it extends, can be requested; any other class throws IllegalArgumentException.
 */
package app.account.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.attrs.ApiRepository

class LoginViewModelFactory(
    val context: Context,
    val remoteRepository: ApiRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ThirdPartyLoginViewModel::class.java)) {
            return ThirdPartyLoginViewModel(context, remoteRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass)
    }
}
