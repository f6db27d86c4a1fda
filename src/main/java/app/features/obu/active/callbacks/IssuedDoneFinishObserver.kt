/*
 * An Rx consumer that finishes the fragment's host activity on each emission, and does nothing
 * when the fragment has no activity.
 */
package app.features.obu.active.callbacks

import com.app.features.obu.active.ObuIssuedDoneFragment
import io.reactivex.functions.Consumer

class IssuedDoneFinishObserver(private val fragment: ObuIssuedDoneFragment) : Consumer<Unit> {
        override fun accept(it: Unit?) {
            fragment.activity?.finish()
        }
    }
