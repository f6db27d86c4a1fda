/*
 * Slides a view up into its laid-out position from below, by its own height, over 400 ms with
 * easing out.
 */
package app.ui.animation.effects

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideUpEffect : AnimationEffect {

    override fun createAnimators(view: View): Array<Animator> {
        // The offset is the view's measured height, e.g. 200 px starts it 200 px lower; an
        // unmeasured view gives 0 and no motion.
        val slideUp = ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f)
        slideUp.duration = 400
        slideUp.interpolator = DecelerateInterpolator(1.3f)

        return arrayOf(slideUp)
    }
}
