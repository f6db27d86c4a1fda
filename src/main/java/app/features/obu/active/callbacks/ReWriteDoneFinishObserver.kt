/*
 * An Rx consumer that finishes the fragment's host activity on each emission, and does nothing
 * when the fragment has no activity.
 */
package app.features.obu.active.callbacks

import com.app.features.obu.active.ReWriteDoneFragment
import io.reactivex.functions.Consumer

class ReWriteDoneFinishObserver(private val fragment: ReWriteDoneFragment) : Consumer<Unit> {
        override fun accept(it: Unit?) {
            fragment.activity?.finish()
        }
    }
