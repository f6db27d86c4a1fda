/*
 * Builds one linear 300 ms animator that fades a view's alpha from a chosen start value up to
 * fully opaque.
 */
package app.ui.animation.effects

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeInEffect(private val startAlpha: Float = 0.0f) : AnimationEffect {

    override fun createAnimators(view: View): Array<Animator> {
        // With the default start of 0.0 the view begins invisible; a start of 1.0 would leave
        // nothing to animate.
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1.0f)
        fadeIn.duration = 300
        fadeIn.interpolator = LinearInterpolator()

        return arrayOf(fadeIn)
    }
}
