/*
 * Builds view models that take a Context and an ApiRepository, handing the factory's two stored
 * values to each constructor.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.bind.viewmodel.UpdateViewModel
import app.attrs.ApiRepository

class RepositoryViewModelFactory(
    private val context: Context,
    private val remoteRepository: ApiRepository)
    : ViewModelProvider.NewInstanceFactory() {


    /**
     * Checks run in the order B, A, UpdateViewModel, and a branch matches when its class is the
     * requested class or a subtype of it. Asking for RepositoryViewModelA fails the B test and
     * builds A, while asking for ToolbarViewModel matches B first. Classes that match no branch
     * throw IllegalArgumentException naming the requested class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return with(modelClass) {
            when {
                isAssignableFrom(RepositoryViewModelB::class.java) -> {
                    RepositoryViewModelB(context, remoteRepository)
                }

                isAssignableFrom(RepositoryViewModelA::class.java) -> {
                    RepositoryViewModelA(context, remoteRepository)
                }

                isAssignableFrom(UpdateViewModel::class.java) -> {
                    UpdateViewModel(context, remoteRepository)
                }
                else -> {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
            }
        } as T
    }
}
