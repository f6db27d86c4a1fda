package app.features.obu.active.callbacks

import androidx.navigation.Navigation
import com.app.features.obu.active.ObuIssuedGuideFragment
import com.privevia.nmairrecharge.R
import io.reactivex.functions.Consumer

/**
 * Unit consumer: pops two back stack entries and navigates to the first issue page.
 */
class IssuedGuideCompleteConsumer(
    private val fragment: ObuIssuedGuideFragment
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        fragment.view?.apply {
            // Two entries are popped before navigating, so back from the issue page skips both.
            // Nothing happens without a view.
            Navigation.findNavController(this).popBackStack()
            Navigation.findNavController(this).popBackStack()
            Navigation.findNavController(this).navigate(R.id.obuIssuedOneFragment)
        }
    }
}
