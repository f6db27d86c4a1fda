/*
 * UiState case whose nullable message is a constructor parameter only, not kept as a property.
 */
package app.ui.state

class ErrorState(message: String?) : UiState()
