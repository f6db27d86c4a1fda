/*
 * Contract for building the property animators that bring a given view into place.
 */
package app.ui.animation.effects

import android.animation.Animator
import android.view.View

interface AnimationEffect {

    fun createAnimators(view: View): Array<Animator>

}
