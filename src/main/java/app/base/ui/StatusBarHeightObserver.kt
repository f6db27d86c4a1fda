/*
 * Casts each value to Int and uses it as the height of the fragment's statusBarView. Nothing
 * happens if that view or its params are null, and a non-Int value throws ClassCastException.
 */
package app.base.ui

import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.app.features.base.base.BaseArchitectureFragment

/**
 * 状态栏高度变化监听
 */
class StatusBarHeightObserver<T>(private val fragment: BaseArchitectureFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val second = t as Int
        fragment.statusBarView?.let {
            val layoutParams: ViewGroup.LayoutParams? = it.layoutParams
            layoutParams?.let { params ->
                params.height = second
                fragment.statusBarView?.layoutParams = params
            }
        }

    }
}
