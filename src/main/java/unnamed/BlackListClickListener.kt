package unnamed

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import com.app.features.query.service.BlackListQueryFragment
import com.privevia.nmairrecharge.R

/**
 * Click handlers of the blacklist query screen: 0 opens card binding, 1 goes to card account selection.
 */
class BlackListClickListener(
    @JvmField val classId: Int,
    @JvmField val target: Any
) : View.OnClickListener {

    /**
     * Dispatches on classId; any value other than 0 or 1 throws NullPointerException.
     */
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                val fragment = target as BlackListQueryFragment
                // The refresh flag is set before the binding screen is started.
                fragment.serviceViewModel.initialized = true
                val context = fragment.requireContext()
                // Opens the binding screen inside this app
                val intent = Intent("com.app.features.etc.binding.open").setPackage(context.packageName)
                fragment.toStartNewAtcityThisNoFinish(intent)
            }
            // The action is declared from blackListQueryFragment; Navigation throws if the current
            // destination has no such action.
            1 -> (target as BlackListQueryFragment).findNavController()
                .navigate(R.id.action_blackListQueryFragment_to_selectCardAccountFragment)
            else -> throw NullPointerException()
        }
    }
}
