/*
 * Restyles the replaceCard, replaceObu and replaceCardobu buttons of
 * AfterSaleOrderApplyOperationFragment on each change. A button whose view model check is true
 * (isTypeFour, isTypeThree and isTypeFive respectively) gets the color_4565fa tint, white text and
 * a visible icon. Any other button gets a white background, color_333333 text and a hidden icon.
 */
package app.aftersale.recordapply

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.app.features.mine.operation.aftersaleorder.AfterSaleOrderApplyOperationFragment
import com.app.features.webview.R

class ApplyButtonStateObserver<T>(
    private val fragment: AfterSaleOrderApplyOperationFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        // The cast throws ClassCastException when the value is not an Int; the styling below reads
        // the view model's checks, not this value.
        value as Int
        /*cardType*/
        fragment.viewBinding.replaceCardBtn.backgroundTintList = ColorStateList.valueOf(
            if (fragment.viewModel.isTypeFour()) ContextCompat.getColor(
                fragment.requireContext(),
                R.color.color_4565fa
            ) else Color.WHITE
        )
        fragment.viewBinding.replaceCardBtn.setTextColor(
            if (fragment.viewModel.isTypeFour()) Color.WHITE else ContextCompat.getColor(
                fragment.requireContext(),
                R.color.color_333333
            )
        )
        // The tick icon shows only on the selected button.
        fragment.viewBinding.replaceCardIcon.isVisible = fragment.viewModel.isTypeFour()
        // Same selected or unselected styling, keyed on isTypeThree.
        fragment.viewBinding.replaceObuBtn.backgroundTintList = ColorStateList.valueOf(
            if (fragment.viewModel.isTypeThree()) ContextCompat.getColor(
                fragment.requireContext(),
                R.color.color_4565fa
            ) else Color.WHITE
        )
        fragment.viewBinding.replaceObuBtn.setTextColor(
            if (fragment.viewModel.isTypeThree()) Color.WHITE else ContextCompat.getColor(
                fragment.requireContext(),
                R.color.color_333333
            )
        )
        fragment.viewBinding.replaceObuIcon.isVisible = fragment.viewModel.isTypeThree()
        // Same again for the combined button, keyed on isTypeFive.
        fragment.viewBinding.replaceCardobuBtn.backgroundTintList = ColorStateList.valueOf(
            if (fragment.viewModel.isTypeFive()) ContextCompat.getColor(
                fragment.requireContext(), R.color.color_4565fa
            ) else Color.WHITE
        )
        fragment.viewBinding.replaceCardobuBtn.setTextColor(
            if (fragment.viewModel.isTypeFive()) Color.WHITE else ContextCompat.getColor(
                fragment.requireContext(),
                R.color.color_333333
            )
        )

        fragment.viewBinding.replaceCardobuIcon.isVisible = fragment.viewModel.isTypeFive()
    }
}
