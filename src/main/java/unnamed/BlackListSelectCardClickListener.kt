/*
 * Click listener for the card-account selection screen. Kind 0 applies the view model's filter.
 * Kind 1 confirms the choice: it posts a select event, saves only the cards marked isSelected as
 * JSON in cardListJson, and then pops the back stack.
 */
package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.GsonUtils
import com.app.features.query.service.BillSelectCardAccountFragment
import com.app.library.tools.components.utils.Event

class BlackListSelectCardClickListener(private val kind: Int, private val owner: BillSelectCardAccountFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                owner.viewModel.applyFilter()
            }
            1 -> {
                owner.viewModel.selectEvent.postValue(Event(Unit))
                val viewModel = owner.viewModel
                val selectedList = viewModel.allCards.filter { it.isSelected }
                viewModel.cardListJson = GsonUtils.toJson(selectedList)
                owner.findNavController().popBackStack()
            }
            else -> throw NullPointerException()
        }
    }
}
