/*
 * Updates the report-loss screen from a card-bind response. The response module is cast to
 * CardBindInfoBean, and either the normal or the error state panel is shown, with a card or OBU
 * title chosen by the view model's state value. The apply button is enabled only when the card
 * state is normal, and the bottom area always swaps the vehicle-plate check button for the apply
 * button. When the selected type is the car-number option, the face card number is shown and the
 * scroll view moves to its bottom.
 */
package app.etc.aftersales.obu

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import com.app.features.etc.after.sales.KOBUReportLossFragment
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.CardBindInfoBean
import com.privevia.nmairrecharge.R

class CardBindStateHandler(val fragment: KOBUReportLossFragment) : (DataObjectModel<*>) -> Unit {

    override fun invoke(it: DataObjectModel<*>) {
        // The cast throws ClassCastException if the module has any other type, so this handler may
        // only receive card-bind responses.
        val model = it.module as CardBindInfoBean
        model.run {
            //显示卡状态
            val postId = fragment.viewModel.state.value
            if (cardState == CardBindInfoBean.CardState_Normal) { //获取卡状态正常
                //正常状态显示
                fragment.view?.findViewById<ViewGroup>(R.id.cl_card_error_state)?.visibility = View.GONE
                fragment.view?.findViewById<ViewGroup>(R.id.cl_card_state)?.visibility = View.VISIBLE
                if (postId == R.id.rb_card) {
                    fragment.view?.findViewById<TextView>(R.id.tv_card_state_title)?.text = fragment.getString(com.app.features.webview.R.string.tv_card_state)
                } else if (postId == R.id.rb_obu) {
                    fragment.view?.findViewById<TextView>(R.id.tv_card_state_title)?.text = fragment.getString(com.app.features.webview.R.string.tv_obu_state)
                }
                fragment.setApplyButtonEnabled(true)
            } else {
                //异常状态显示
                fragment.view?.findViewById<ViewGroup>(R.id.cl_card_error_state)?.visibility = View.VISIBLE
                fragment.view?.findViewById<ViewGroup>(R.id.cl_card_state)?.visibility = View.GONE
                if (postId == R.id.rb_card) {
                    fragment.view?.findViewById<TextView>(R.id.tv_card_error_state_title)?.text = fragment.getString(com.app.features.webview.R.string.tv_card_state)
                } else if (postId == R.id.rb_obu) {
                    fragment.view?.findViewById<TextView>(R.id.tv_card_error_state_title)?.text = fragment.getString(com.app.features.webview.R.string.tv_obu_state)
                }
                fragment.setApplyButtonEnabled(false)
            }
            //显示底部按钮
            fragment.view?.findViewById<Button>(R.id.btn_check_vehicle_plate)?.visibility = View.GONE
            fragment.view?.findViewById<Button>(R.id.btn_apply_report_loss)?.visibility = View.VISIBLE

            when (fragment.viewModel.type.value) {
                R.id.rb_car_number -> { //按照车牌挂失类型显示卡号信息
                    fragment.view?.findViewById<ViewGroup>(R.id.cl_card_num_by_carnumber)?.visibility = View.VISIBLE
                    fragment.view?.findViewById<TextView>(R.id.tv_card_num_by_carnumber)?.text = faceCardNum
                    // Posting defers fullScroll until after the pending layout, so the newly shown
                    // card-number section has been measured and FOCUS_DOWN reaches it.
                    fragment.view?.findViewById<ScrollView>(R.id.sv_report_loss)!!.post {
                        fragment.view?.findViewById<ScrollView>(R.id.sv_report_loss)!!
                            .fullScroll(View.FOCUS_DOWN)
                    }
                }
                else -> {}
            }
        }
    }
}
