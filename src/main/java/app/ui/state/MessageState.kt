/*
 * UiState case carrying optional text, null when none is given.
 */
package app.ui.state

class MessageState(val text: String? = null) : UiState()
