package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer

/**
 * Variant 0 shows or hides a view, variant 1 enables or disables an edit text.
 */
class ViewStateObserver<T>(val variant: Int, val target: Any) : Observer<T> {
    override fun onChanged(value: T) {
        // Both variants cast the value to Boolean and the target to a fixed view type; other
        // variants throw NullPointerException.
        when (this.variant) {
            0 -> (target as View).visibility = if (value as Boolean) View.VISIBLE else View.GONE
            1 -> (target as AppCompatEditText).isEnabled = value as Boolean
            else -> throw NullPointerException()
        }
    }
}
