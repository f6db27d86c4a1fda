/*
 * Factory that builds BindCardReadCardViewModel from the context and repository it was given.
 * create checks whether the requested class is assignable from BindCardReadCardViewModel and casts
 * the new instance to T. Any other class throws IllegalArgumentException naming that class.
 */
package app.bindcard.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.attrs.ApiRepository

class BindCardViewModelFactory(
    private val context: Context,
    private val remoteRepository: ApiRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        with(modelClass) {
            when {
                isAssignableFrom(BindCardReadCardViewModel::class.java) ->
                    BindCardReadCardViewModel(context, remoteRepository) as T
                else -> throw IllegalArgumentException("Unknown ViewModel class: $name")
            }
        }
}
