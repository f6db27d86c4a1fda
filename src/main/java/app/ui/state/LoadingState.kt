/*
 * A second payload-free singleton case of the sealed UiState hierarchy.
 */
package app.ui.state

object LoadingState : UiState()
