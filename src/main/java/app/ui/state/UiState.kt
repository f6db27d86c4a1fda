/*
 * Sealed root of the state cases; the empty companion lets extension members be called as
 * UiState.something.
 */
package app.ui.state

sealed class UiState {
    companion object
}
