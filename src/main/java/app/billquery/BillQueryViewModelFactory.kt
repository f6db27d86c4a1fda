/*
 * Builds BillQueryViewModel from the context and repository it was given. Because the check is
 * isAssignableFrom, asking for ViewModel::class.java also returns a BillQueryViewModel, while any
 * unrelated class throws IllegalArgumentException with that class appended to the message.
 */
package app.billquery

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.attrs.ApiRepository
import app.util.CommonUtils

/**
 * Des : ViewModelFactory
 */
class BillQueryViewModelFactory (private val context:Context,private val remoteRepository: ApiRepository):ViewModelProvider.NewInstanceFactory(){
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BillQueryViewModel::class.java)){
            return BillQueryViewModel(context,remoteRepository)as T
        }
        throw  IllegalArgumentException(CommonUtils.appendClassName(modelClass, CommonUtils.newBuilderWith("Unknown ViewModel class: ")))
    }
}
