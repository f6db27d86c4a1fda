/*
 * Draws a four-step progress header inside a given view. Each step's group, icon, title and
 * connecting line is looked up by id and styled by whether its index is at or before currentStep.
 * The arrays hold per-step resources in index order 0 to 3. The icon margin is read once, when the
 * object is first initialized.
 */
package app.invoice.steps

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.util.CommonUtils
import com.app.features.webview.R
import com.privevia.nmairrecharge.R as AppR

object StepIndicator {

    /**
     * The order must match the step indices 0 to 3 that updateSteps uses for the title views.
     */
    val stepTitles = arrayOf(
        R.string.vehicle_certification,
        R.string.product_select,
        R.string.account_sign,
        R.string.order_confirmation
    )

    /**
     * The first entry is the gold car icon, so step 0 looks active whatever currentStep is.
     */
    val stepIconsGray = arrayOf(
        R.mipmap.icon_car_gold,
        R.mipmap.icon_selectproduct_gray,
        R.mipmap.icon_signcount_gray,
        R.mipmap.icon_confirm_gray
    )

    val stepIconsGold = arrayOf(
        R.mipmap.icon_car_gold,
        R.mipmap.icon_selectproduct_gold,
        R.mipmap.icon_signcount_gold,
        R.mipmap.icon_confirm_gold
    )

    val stepIconMarginStart: Int = CommonUtils.getAppDimensionPixelSize("Utils.getApp()", R.dimen.dp_17)

    /**
     * If view is null, every lookup yields null and nothing changes. A currentStep of 3 or more
     * highlights all four steps, and a negative one highlights none.
     */
    fun updateSteps(currentStep: Int, view: View?) {
        for (step in 0..3) {
            val stepGroup = when (step) {
                0 -> view?.findViewById<Group>(AppR.id.step_group_1)
                1 -> view?.findViewById<Group>(AppR.id.step_group_2)
                2 -> view?.findViewById<Group>(AppR.id.step_group_3)
                3 -> view?.findViewById<Group>(AppR.id.step_group_4)
                else -> null
            }
            // Within 0..3 this condition always holds, so all four groups become visible.
            stepGroup?.visibility = if (step <= 3) View.VISIBLE else View.GONE
        }

        for ((index, icon) in stepIconsGold.withIndex()) {
            val stepIcon = when (index) {
                0 -> view?.findViewById<AppCompatImageView>(AppR.id.step_icon_1)
                1 -> view?.findViewById<AppCompatImageView>(AppR.id.step_icon_2)
                2 -> view?.findViewById<AppCompatImageView>(AppR.id.step_icon_3)
                3 -> view?.findViewById<AppCompatImageView>(AppR.id.step_icon_4)
                else -> null
            }
            // For example, with currentStep = 1, icons 0 and 1 get gold resources and icons 2 and
            // 3 get gray ones.
            val resourceId = if (index <= currentStep) {
                stepIconsGold[index]
            } else {
                stepIconsGray[index]
            }
            stepIcon?.setImageResource(resourceId)
            // Only icons 2 to 4 get the start margin; the first icon keeps its margin from the
            // layout.
            if (index == 1 || index == 2 || index == 3) {
                (stepIcon?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.marginStart = stepIconMarginStart
                    // The params are assigned back so the view applies the new margin.
                    stepIcon?.layoutParams = it
                }
            }
        }

        for ((index, title) in stepTitles.withIndex()) {
            val textListener = when (index) {
                0 -> view?.findViewById<AppCompatTextView>(AppR.id.step_text_1)
                1 -> view?.findViewById<AppCompatTextView>(AppR.id.step_text_2)
                2 -> view?.findViewById<AppCompatTextView>(AppR.id.step_text_3)
                3 -> view?.findViewById<AppCompatTextView>(AppR.id.step_text_4)
                else -> null
            }
            textListener?.text = view?.context?.getString(title)
            textListener?.alpha = if (index <= currentStep) 1.0f else 0.5f
        }

        for (line in 0..3) {
            val lineView = when (line) {
                1 -> view?.findViewById<View>(AppR.id.step_line_1_2)
                2 -> view?.findViewById<View>(AppR.id.step_line_2_3)
                3 -> view?.findViewById<View>(AppR.id.step_line_3_4)
                else -> null
            }
            lineView?.alpha = if (line <= currentStep) 1.0f else 0.5f
        }
    }
}
