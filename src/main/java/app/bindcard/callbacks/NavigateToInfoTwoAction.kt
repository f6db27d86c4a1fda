/*
 * Takes a card-and-phone lookup result, bundles it with the entered plate and the fragment's
 * selections, and navigates to the second info screen.
 */
package app.bindcard.callbacks

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.app.features.etc.binding.BindCardInputInfoOneFragment
import com.app.library.remote.data.model.bean.CardPhoneResult
import com.app.library.tools.components.utils.StringUtil
import com.privevia.nmairrecharge.R
import kotlin.jvm.internal.Ref

class NavigateToInfoTwoAction(
    private val fragment: BindCardInputInfoOneFragment,
    private val plateRef: Ref.ObjectRef<String>
) : (CardPhoneResult) -> Unit {
    override fun invoke(result: CardPhoneResult) {
        val args = Bundle().apply {
            putString("cardNo", result.cardNo)
            putString("tel", result.tel)
            putString("vehPlate", plateRef.element)
            // The numeric color index is turned back into a string by StringUtil before it is
            // passed on.
            putString("vehPlateColor", StringUtil.getVehPlateColorString(fragment.plateColorIndex))
            // plateTypeIndex must be a valid index into selectedList, or this lookup throws before
            // navigation happens.
            putString("orgDesc", fragment.selectedList[fragment.plateTypeIndex])
        }
        fragment.findNavController().navigate(
            R.id.action_bindCardInputInfoOneFragment_to_bindCardInputInfoTwoFragment,
            args
        )
    }
}
