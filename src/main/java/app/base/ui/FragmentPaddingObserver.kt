/*
 * Casts each value to Int and sets it as the bottom padding of the fragment's view, keeping the
 * other sides. A non-Int value throws ClassCastException.
 */
package app.base.ui

import android.view.View
import androidx.lifecycle.Observer
import com.app.features.base.base.BaseArchitectureFragment

/**
 * 导航栏高度变化时设置底部padding
 */
class FragmentPaddingObserver<T>(private val fragment: BaseArchitectureFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val dp = t as Int
        fragment.requireView().setPadding(
            fragment.requireView().paddingLeft,
            fragment.requireView().paddingTop,
            fragment.requireView().paddingRight,
            dp
        )
    }
}
