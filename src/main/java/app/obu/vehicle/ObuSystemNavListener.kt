/*
 * Navigates from the OBU system screen to the read-OBU screen, using the held fragment's
 * NavController, when the adapter's button is clicked.
 */
package app.obu.vehicle

import androidx.navigation.fragment.findNavController
import app.blacklist.adapter.ObuCardAdapter
import com.privevia.nmairrecharge.R

class ObuSystemNavListener(val fragment: ObuSystemFragment): ObuCardAdapter.ButtonClickCallback {
    override fun onClick() {
        fragment.findNavController().navigate(R.id.action_obuInformationFragment_to_readObuInfoFragment)
    }
}
