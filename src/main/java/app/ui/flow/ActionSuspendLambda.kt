package app.ui.flow

/**
 * Handlers get one untyped, nullable argument and may suspend.
 */
typealias ActionSuspendLambda = suspend (Any?) -> Unit

// Wraps a plain callback so it can run where a suspending lambda is expected; the argument is ignored.
fun suspendAction(action: () -> Unit): ActionSuspendLambda = {
    action()
}
