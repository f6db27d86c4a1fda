/*
 * Slides a view horizontally into its laid-out position from the right over 400 ms, easing out
 * strongly.
 */
package app.ui.animation.effects

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInFromRightEffect : AnimationEffect {

    override fun createAnimators(view: View): Array<Animator> {
        // Starts one root-view width to the right, e.g. +1080 for a 1080 px root; an unmeasured
        // root has width 0, so the view would not move.
        val slideIn = ObjectAnimator.ofFloat(view, "translationX", view.rootView.width.toFloat(), 0f)
        slideIn.duration = 400
        slideIn.interpolator = DecelerateInterpolator(1.8f)

        return arrayOf(slideIn)
    }
}
