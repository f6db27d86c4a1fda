/*
 * Click listener that turns any view click into a back press on the fragment's activity.
 */
package app.base.ui

import android.view.View
import com.app.features.base.base.BaseArchitectureFragment

/**
 * 返回监听
 */
class BackClickListener(private val fragment: BaseArchitectureFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.requireActivity().onBackPressed()
    }
}
