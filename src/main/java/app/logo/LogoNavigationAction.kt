/*
 * Routes a BaseModel by its type. Type 1 leads on to the guide or to the main screen. Type 2
 * replaces any open dialog with a hint dialog that carries the model's message and two actions
 * built on this object. Any other type does nothing.
 */
package app.logo

import android.content.Intent
import androidx.navigation.fragment.findNavController
import app.preference.MmkvPreference
import com.app.LogoFragment
import com.app.library.remote.data.model.BaseModel
import com.privevia.nmairrecharge.R
import unnamed.LogoFragmentAction

class LogoNavigationAction(
    val fragment: LogoFragment,
) : (BaseModel) -> Unit {

    override fun invoke(model: BaseModel) {
        when (model.type) {
            1 -> navigateToPrivacyGuide()
            2 -> {
                fragment.dialog?.dismiss()
                fragment.showHintDialog(model.msg, "重试", LogoFragmentAction(0, this), LogoFragmentAction(1, this))
            }
        }
    }

    private fun navigateToPrivacyGuide() {
        // first_open_app defaults to true, so the first run goes to the guide. The flag is cleared
        // before navigating, so every later run takes the else branch.
        if (MmkvPreference.getPerpetualSaveStore().store.decodeBool("first_open_app", true)) {
            MmkvPreference.getPerpetualSaveStore().store.encode("first_open_app", false)
            fragment.findNavController().navigate(R.id.action_logo_to_guide)
        } else {
            MmkvPreference.getExitClearStore().store.decodeBool("is_login", false)
            // The intent is limited to this app's own package, so only a component inside the app
            // can receive the action.
            val navIntent = Intent("com.app.features.index.open")
                .setPackage(fragment.requireContext().packageName)
            fragment.toStartNewAtcityThisFinishTwo(navIntent)
        }
    }
}
