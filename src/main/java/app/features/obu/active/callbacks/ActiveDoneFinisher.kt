/*
 * RxJava Consumer that ignores its value and finishes the fragment's activity, doing nothing when
 * that activity is null.
 */
package app.features.obu.active.callbacks

import com.app.features.obu.active.ObuActiveDoneFragment
import io.reactivex.functions.Consumer

class ActiveDoneFinisher<T>(private val fragment: ObuActiveDoneFragment) : Consumer<T> {
    override fun accept(tt: T) {
        fragment.activity?.finish()
    }
}
