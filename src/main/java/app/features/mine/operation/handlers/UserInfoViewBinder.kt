/*
 * Wires the picker's custom confirm and cancel views to click listeners that act on the fragment's
 * presenter.
 */
package app.features.mine.operation.handlers

import android.view.View
import com.app.features.mine.operation.UserInfoFragment
import com.privevia.nmairrecharge.R

class UserInfoViewBinder(private val fragment: UserInfoFragment) : com.bigkoo.pickerview.listener.CustomListener {
    override fun customLayout(view: View) {
        val tvConfirm = view.findViewById<View>(R.id.tv_confirm)
        val tvCancel = view.findViewById<View>(R.id.tv_cancel)

        // Type 0 marks confirm and type 1 marks cancel; ButtonClickListener switches on this
        // value.
        tvConfirm.setOnClickListener(ButtonClickListener(0))
        tvCancel.setOnClickListener(ButtonClickListener(1))
    }

    inner class ButtonClickListener(private val type: Int) : android.view.View.OnClickListener {
        override fun onClick(v: android.view.View) {
            when (type) {
                0 -> {
                    // Confirm returns data before dismissing; with a null presenter neither call
                    // runs and the click does nothing.
                    fragment.presenter?.returnData()
                    fragment.presenter?.dismiss()
                }
                1 -> {
                    fragment.presenter?.dismiss()
                }
            }
        }
    }
}
