/*
 * Builds CustomerServiceViewModel from the stored context and repository when a ViewModelProvider
 * asks for that class, and throws IllegalArgumentException naming the requested class for any
 * other. The context given here becomes appContext, so it must be a FragmentActivity for the view
 * model's request methods to work.
 */
package app.customerservice.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.attrs.ApiRepository
import app.util.CommonUtils

class CustomerServiceViewModelFactory(
        private val context: Context,
        private val remoteRepository: ApiRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CustomerServiceViewModel::class.java)) {
            // The cast to T holds because the check above guarantees modelClass is this class or
            // one of its supertypes.
            return CustomerServiceViewModel(
                    context,
                    remoteRepository
            ) as T
        }
        throw IllegalArgumentException(
                CommonUtils.appendClassName(
                        modelClass,
                        CommonUtils.newBuilderWith("Unknown ViewModel class: ")
                )
        )
    }
}
