/*
 * Builds the ToolbarViewModel subclasses and passes each one the same context and repository.
 * create checks the classes in order with isAssignableFrom, which also matches a requested
 * supertype. For example, asking for ToolbarViewModel returns a ReportLossViewModel, because that
 * is the first branch. Any other class, including VehicleInfoViewModel, throws
 * IllegalArgumentException, and the final cast to T is unchecked.
 */
package app.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.CommonUtils
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel

/**
 * 构造 ViewModel 工厂
 *
 */
class ViewModelFactory(
        private val context: Context,
        private val repository: ApiRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        val viewModel: ToolbarViewModel = when {
            modelClass.isAssignableFrom(ReportLossViewModel::class.java) -> ReportLossViewModel(context, repository)
            modelClass.isAssignableFrom(SmsVerifyViewModel::class.java) -> SmsVerifyViewModel(context, repository)
            modelClass.isAssignableFrom(TerminationViewModel::class.java) -> TerminationViewModel(context, repository)
            modelClass.isAssignableFrom(AfterSalesViewModel::class.java) -> AfterSalesViewModel(context, repository)
            else -> throw IllegalArgumentException(CommonUtils.appendClassName(modelClass, CommonUtils.newBuilderWith("Unknown ViewModel class: ")))
        }
        return viewModel as T
    }
}
