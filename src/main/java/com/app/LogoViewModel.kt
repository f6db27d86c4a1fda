package com.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event

/**
 * Steps of the start screen shared by its host activity: asking for permissions, and going on to the guide or home.
 */
class LogoViewModel : ToolbarViewModel() {
    private val navigationLive = MutableLiveData<Event<BaseModel>>()
    val navigation: LiveData<Event<BaseModel>> = navigationLive
    private val permissionLive = MutableLiveData<Event<Unit>>()
    val permission: LiveData<Event<Unit>> = permissionLive

    /** Asks (again) for the runtime permissions; the version check follows. */
    fun oauth() {
        permissionLive.value = Event(Unit)
    }

    /** Leaves the start screen for the guide (first open) or home. */
    fun proceed() {
        navigationLive.value = Event(BaseModel("SUCCESS", "", 1))
    }

    /** The update dialog was closed without updating: go on. */
    fun dismissGuide() {
        proceed()
    }
}
