/*
 * Mirrors each checked-state change of a compound button into a shared BooleanRef that other
 * callbacks read.
 */
package app.bindcard.callbacks

import kotlin.jvm.internal.Ref

class AgreementCheckListener(
    private val agreedRef: Ref.BooleanRef
) : android.widget.CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: android.widget.CompoundButton, isChecked: Boolean) {
        agreedRef.element = isChecked
    }
}
