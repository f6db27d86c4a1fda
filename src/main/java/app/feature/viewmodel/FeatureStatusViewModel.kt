/*
 * View model exposing two BaseModel event streams, each as a public MutableLiveData for writers
 * and a read-only LiveData alias for observers.
 */
package app.feature.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event

class FeatureStatusViewModel(
    context: Context,
    remoteRepository: ApiRepository
) : ToolbarViewModel() {
    val baseModelEvents = MutableLiveData<Event<BaseModel>>()
    val statusEvents = MutableLiveData<Event<BaseModel>>()

    /**
     * Each alias is the same object as its mutable field, so a value set on the field is seen
     * through the alias.
     */
    val publicStatusEvents: LiveData<Event<BaseModel>> = statusEvents
    val publicBaseModelEvents: LiveData<Event<BaseModel>> = baseModelEvents
}
