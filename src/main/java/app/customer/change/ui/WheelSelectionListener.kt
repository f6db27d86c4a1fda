/*
 * Wheel listener that stores each newly selected position in a shared Ref.IntRef, so any holder of
 * the same reference sees the latest position.
 */
package app.customer.change.ui

import com.zyyoona7.wheel.WheelView
import kotlin.jvm.internal.Ref

class WheelSelectionListener(private val indexRef: Ref.IntRef) : WheelView.OnItemSelectedListener<String> {

    override fun onItemSelected(view: WheelView<String>?, data: String?, position: Int) {
        this.indexRef.element = position
    }
}
