/*
 * Builds five view models for ViewModelProvider: four from this package plus
 * SelectCardAccountViewModel, each given the same context and repository. create tests the
 * requested class against the known types in a fixed order and throws IllegalArgumentException for
 * anything else.
 */
package app.blacklist.query

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.attrs.ApiRepository
import app.selectcard.SelectCardAccountViewModel
import app.util.CommonUtils

/**
 * ViewModel提供者实例
 */
class ViewModelFactory(
    private val context: Context,
    private val remoteRepository: ApiRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when the listed class equals or extends modelClass, so a
        // supertype shared by several listed classes is answered by the earliest branch.
        val viewModel = when {
            modelClass.isAssignableFrom(ObuInformationViewModel::class.java) -> {
                ObuInformationViewModel(context, remoteRepository)
            }
            modelClass.isAssignableFrom(VehiclePlateAuthViewModel::class.java) -> {
                VehiclePlateAuthViewModel(context, remoteRepository)
            }
            modelClass.isAssignableFrom(BlackListViewModel::class.java) -> {
                BlackListViewModel(context, remoteRepository)
            }
            modelClass.isAssignableFrom(OutletsQueryViewModel::class.java) -> {
                OutletsQueryViewModel(context, remoteRepository)
            }
            modelClass.isAssignableFrom(SelectCardAccountViewModel::class.java) -> {
                SelectCardAccountViewModel(context, remoteRepository)
            }
            else -> throw IllegalArgumentException(
                CommonUtils.appendClassName(modelClass, CommonUtils.newBuilderWith("Unknown ViewModel class: "))
            )
        }
        // Each branch creates a class assignable to modelClass, so this unchecked cast holds.
        return viewModel as T
    }
}
