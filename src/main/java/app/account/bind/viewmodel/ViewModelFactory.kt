/*
 * Builds view models that take a Context and an ApiRepository, by matching the requested class
 * against a fixed list in order. Every view model it creates receives the same context and
 * repository instance. Any class not in the list makes create throw IllegalArgumentException with
 * the class name.
 */
package app.account.bind.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.attrs.ApiRepository

/**
 * 按类型创建各页面ViewModel的工厂
 */
class ViewModelFactory(private val context: Context,private val remoteRepository: ApiRepository) : ViewModelProvider.NewInstanceFactory() {

    /**
     * isAssignableFrom is true when the listed type equals modelClass or is a subtype of it. A
     * request for a shared supertype therefore gets the first listed class that fits, and the
     * unchecked cast to T is not verified here.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(SettingViewModel2::class.java) -> {
                SettingViewModel2(context,remoteRepository) as T
            }
            modelClass.isAssignableFrom(SettingViewModel::class.java) -> {
                SettingViewModel(context, remoteRepository) as T
            }
            modelClass.isAssignableFrom(ChangePwdViewModel::class.java) -> {
                ChangePwdViewModel(context, remoteRepository) as T
            }
            modelClass.isAssignableFrom(EmptyViewModel::class.java) -> {
                EmptyViewModel(context, remoteRepository) as T
            }
            modelClass.isAssignableFrom(EtcCardListViewModel::class.java) -> {
                EtcCardListViewModel(context, remoteRepository) as T
            }
            modelClass.isAssignableFrom(UpdateViewModel::class.java) -> {
                UpdateViewModel(context, remoteRepository) as T
            }
            modelClass.isAssignableFrom(AccountBindViewModel::class.java) -> {
                AccountBindViewModel(context, remoteRepository) as T
            }
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
    }
}
