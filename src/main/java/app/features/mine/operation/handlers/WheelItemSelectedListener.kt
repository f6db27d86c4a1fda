/*
 * Stores the wheel's selected position in a shared index ref, which GenderSelectClickListener
 * reads on confirm.
 */
package app.features.mine.operation.handlers

import com.zyyoona7.wheel.WheelView
import kotlin.jvm.internal.Ref

class WheelItemSelectedListener<T>(private val selectedIndex: Ref.IntRef) : WheelView.OnItemSelectedListener<T> {
    override fun onItemSelected(wheelView: WheelView<T>, item: T, position: Int) {
        selectedIndex.element = position
    }
}
