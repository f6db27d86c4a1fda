/*
 * Grows a view to full size with two decelerating animators, one per axis, both 300 ms long so
 * width and height stay in step.
 */
package app.ui.animation.effects

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class ScaleInEffect(private val startScale: Float = 0.5f) : AnimationEffect {

    override fun createAnimators(view: View): Array<Animator> {
        // The default 0.5 starts the view at half its width and height.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1.0f)
        scaleX.duration = 300
        scaleX.interpolator = DecelerateInterpolator()

        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1.0f)
        scaleY.duration = 300
        scaleY.interpolator = DecelerateInterpolator()

        return arrayOf(scaleX, scaleY)
    }
}
