package com.app.library.tools.components.utils

/**
 * 为防止Event每次被消费的机制
 *
 */
open class Event<out T>(private val content : T) {
    var hasBeenHandled = false
    private set

    /**
     * DESC:主动还原标识的状态
     *
     */
    fun actionEvent(){
        // This clears the flag so the next getContentIfNotHandled call returns content again.
        hasBeenHandled = false
    }

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled() : T?{
        // A null content of a nullable T cannot be told apart from an already handled event.
        return if(hasBeenHandled) null
        else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent() : T = content
}
