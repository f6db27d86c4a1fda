/*
 * Ignores its Unit argument and asks the fragment's view model to load stations using the
 * fragment's context, which requires the fragment to be attached.
 */
package app.feerate.query

import com.app.features.query.service.feerate.FeerateQueryFragment
import kotlin.jvm.internal.Lambda

class QueryViewModelInit(private val fragment: FeerateQueryFragment) :
    Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fragment.viewModel.loadStations(fragment.requireContext())
    }
}
