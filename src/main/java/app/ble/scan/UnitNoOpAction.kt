/*
 * Function object that does nothing, passed as a dialog action.
 */
package app.ble.scan

object UnitNoOpAction : () -> Unit {
        override fun invoke() {}
    }
