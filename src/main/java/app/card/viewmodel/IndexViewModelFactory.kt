/*
 * Builds the card screens' view models for a ViewModelProvider by testing the requested class
 * against each known type in order and constructing the first match. Every card view model
 * receives the same context and ApiRepository given to the factory, while ObuBleViewModel receives
 * only the optional application, which is null unless one was passed in.
 */
package app.card.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.attrs.ApiRepository
import app.bluetooth.scan.model.ObuBleViewModel

class IndexViewModelFactory(private val context: Context, private val remoteRepository: ApiRepository,
                            private val application: Application? = null) :
    ViewModelProvider.NewInstanceFactory() {

    /**
     * isAssignableFrom is true when the listed class is the requested class or a subclass of it. A
     * request for a shared supertype therefore gets the first listed subtype, so branch order
     * decides the result. Any class not listed ends in IllegalArgumentException.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {

        return when {
            modelClass.isAssignableFrom(CardRechargeViewModel2::class.java) -> CardRechargeViewModel2(context, remoteRepository)
            modelClass.isAssignableFrom(CardBaseViewModel::class.java) -> CardBaseViewModel(context, remoteRepository)
            modelClass.isAssignableFrom(CardCommonViewModel::class.java) -> CardCommonViewModel(context, remoteRepository)
            modelClass.isAssignableFrom(ResultViewModel::class.java) -> ResultViewModel(context, remoteRepository)
            modelClass.isAssignableFrom(CardTransactionRecordViewModel::class.java) -> CardTransactionRecordViewModel(context, remoteRepository)
            modelClass.isAssignableFrom(CardRechargeRecordViewModel::class.java) -> CardRechargeRecordViewModel(context, remoteRepository)
            modelClass.isAssignableFrom(CardTransferRecordViewModel::class.java) -> CardTransferRecordViewModel(context, remoteRepository)
            modelClass.isAssignableFrom(CardRechargeViewModel::class.java) -> CardRechargeViewModel(context, remoteRepository)
            modelClass.isAssignableFrom(CardTransferRecordDetailViewModel::class.java) -> CardTransferRecordDetailViewModel(context, remoteRepository)
            modelClass.isAssignableFrom(CardTransferRecordDetailViewModel::class.java) -> CardTransferRecordDetailViewModel(context, remoteRepository)
            modelClass.isAssignableFrom(ObuBleViewModel::class.java)            -> ObuBleViewModel(application)
            else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        } as T
    }


}
