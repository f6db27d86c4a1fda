/*
 * Reacts to card-list results according to their type. For a failed list load, ERR_NOT_FOUND shows
 * the empty hint and hides the list, and any other code shows a generic failure toast. For a
 * finished unbind, SUCCESS sets refresh_card_list and asks the view model to load the card list
 * again; a failure toasts the server message.
 */
package app.features.mine.operation.handlers

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.preference.MmkvPreference
import com.app.features.mine.operation.EtcCardListFragment
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R

class CardUnbindResultHandler(private val fragment: EtcCardListFragment) : Function1<BaseModel, Unit> {
    override fun invoke(baseModel: BaseModel) {
        // type 1: card list request failed, type 2: unbind request finished
        when (baseModel.type) {
            1 -> {
                if (baseModel.code == "ERR_NOT_FOUND") {
                    fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_empty_hint).visibility = View.VISIBLE
                    // INVISIBLE keeps the list's layout space, unlike the GONE that
                    // CardListLoadHandler uses for the hint.
                    fragment.requireView().findViewById<RecyclerView>(R.id.rl_card_list).visibility = View.INVISIBLE
                } else {
                    ToastUtils.showShort("获取绑卡列表失败")
                }
            }
            2 -> {
                if ("SUCCESS" == baseModel.code) {
                    MmkvPreference.getExitClearStore().store.putBoolean("refresh_card_list", true)
                    // The refresh flag is stored before the reload starts.
                    fragment.viewModel.loadCardList()
                } else {
                    ToastUtils.showShort("解绑失败：" + baseModel.msg)
                }
            }
        }
    }
}
