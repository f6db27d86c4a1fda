/*
 * Runs the callback at most once per Event, because getContentIfNotHandled marks it handled.
 */
package com.app.library.tools.components.utils

import androidx.lifecycle.Observer

/**
 * 使用方法是：
 * viewModel.xxxLiveData.observe(this, EventObserver { it ->
 *          todo doSth
 * })
 */
class EventObserver<T>(private val onEventUnhandledContent : (T) -> Unit)
    : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        // A null event or already-handled content skips the callback.
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
