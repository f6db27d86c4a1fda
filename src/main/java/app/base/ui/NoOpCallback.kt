/*
 * Lambda that does nothing, for callers that need an empty callback.
 */
package app.base.ui

val NoOpCallback: () -> Unit = {}
