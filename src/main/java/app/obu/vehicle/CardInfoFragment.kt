/*
 * Shows the stored card details as a list of rows and lets the user move on to reading the OBU.
 * When the view is created it loads one saved record, builds a SparseArray of rows from its card
 * part, and hands that array to an ObuCardAdapter. Two fields are rewritten on the loaded bean
 * before display: the vehicle user type is remapped and checked against a fixed set. A button
 * row's click goes to CardInfoNavListener, which navigates with this fragment's NavController.
 */
package app.obu.vehicle

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.HintFragment
import app.obu.model.ObuAndCardInfo
import app.order.labels.CertificateType
import app.order.labels.VehicleCategory
import app.order.labels.VehicleClass
import app.blacklist.adapter.ObuCardAdapter
import app.preference.MmkvPreference
import com.app.library.remote.data.model.bean.CardInfoShowTitle
import com.app.library.remote.data.model.bean.ObuCardInfo
import com.app.library.tools.components.utils.DateUtil
import com.privevia.nmairrecharge.R

class CardInfoFragment : HintFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_card_info, container, false)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The value is declared non-null, so the record must already be saved under this key
        // before this view is created.
        val info: ObuAndCardInfo = MmkvPreference.getExitClearStore().getObject("obu_and_card_info")
        val cardInfoBean = info.cardInfo
        with(view) {
            val rvInfo = findViewById<RecyclerView>(R.id.rv_info)
            // The keys run 0 to 11 with no gaps, and SparseArray keeps them sorted by key, so each
            // put below fixes the row's place in the list.
            val array = SparseArray<ObuCardInfo>()

            // endTime must parse in DATE_FORMAT_DAY_NUMBER. A null result makes the status check
            // below report the normal status.
            val endDate = DateUtil.strToDate(cardInfoBean.endTime, DateUtil.DATE_FORMAT_DAY_NUMBER)

            // The title row puts the summary fields together: card type name, expired or normal
            // status, card number, plate, plate colour label and vehicle category name.
            array.put(
                0,
                ObuCardInfo(
                    CardInfoShowTitle(
                        cardInfoBean.getCardTypeName(),
                        if (endDate != null && endDate.time < System.currentTimeMillis()) "状态：已过期" else "状态：正常",
                        cardInfoBean.cardNo,
                        cardInfoBean.baseVehPlate,
                        when (cardInfoBean.baseVehPlateColor) {
                            0 -> "蓝色"
                            1 -> "黄色"
                            2 -> "黑色"
                            3 -> "白色"
                            4 -> "渐变绿色"
                            5 -> "黄绿双拼色"
                            6 -> "蓝白渐变色"
                            7 -> "临时牌照"
                            9 -> "未确定"
                            11 -> "绿色"
                            12 -> "红色"
                            else -> "其它"
                        },
                        VehicleCategory.findName(cardInfoBean.baseVehType)
                    ),
                    5
                )
            )
            array.put(1, ObuCardInfo("持卡人姓名", cardInfoBean.owerName, 2))
            array.put(
                2,
                ObuCardInfo("证件类型", CertificateType.labelOf(cardInfoBean.owerSfzType), 2)
            )
            array.put(3, ObuCardInfo("证件号码", cardInfoBean.owerSfz, 2))
            // This writes into the loaded bean itself, not only into the shown text. Code 28 is
            // shown as 27. For example, 28 becomes 27, then passes the check below and stays 27.
            cardInfoBean.vehUserType = if (cardInfoBean.vehUserType == 28) 27 else cardInfoBean.vehUserType
            // User types outside the supported set fall back to 0
            cardInfoBean.vehUserType = if (cardInfoBean.vehUserType == 0
                || cardInfoBean.vehUserType == 6
                || cardInfoBean.vehUserType == 8
                || cardInfoBean.vehUserType == 10
                || cardInfoBean.vehUserType == 12
                || cardInfoBean.vehUserType == 14
                || cardInfoBean.vehUserType == 24
                || cardInfoBean.vehUserType == 26
                || cardInfoBean.vehUserType == 27
            ) cardInfoBean.vehUserType else 0
            // This reads the user type after the two rewrites above. For example, a stored 5 is
            // not in the allowed set, so it becomes 0 and the row shows the name for 0.
            array.put(
                4,
                ObuCardInfo(
                    "用户类型",
                    VehicleClass.typeName(cardInfoBean.vehUserType),
                    3
                )
            )
            array.put(5, ObuCardInfo("发卡方标识", cardInfoBean.issuerString, 2))
            array.put(6, ObuCardInfo("卡类型", cardInfoBean.getCardTypeName(), 2))
            array.put(
                7,
                ObuCardInfo("卡版本", "${cardInfoBean.versionNoStr}", 2)
            )
            // The string template turns the value into text. If the value were null, the row would
            // show the word null.
            array.put(8, ObuCardInfo("卡网络号", "${cardInfoBean.networkNo}", 3))
            // Both date rows convert the stored compact day format into the display day format
            // with DateUtil.strToStr.
            array.put(
                9,
                ObuCardInfo(
                    "启用时间",
                    DateUtil.strToStr(
                        cardInfoBean.startTime,
                        DateUtil.DATE_FORMAT_DAY_NUMBER,
                        DateUtil.DATE_FORMAT_DAY
                    ),
                    2
                )
            )
            array.put(
                10,
                ObuCardInfo(
                    "到期时间",
                    DateUtil.strToStr(
                        cardInfoBean.endTime,
                        DateUtil.DATE_FORMAT_DAY_NUMBER,
                        DateUtil.DATE_FORMAT_DAY
                    ),
                    3
                )
            )
            // This last row has only a label and the number 6, with no value text.
            array.put(11, ObuCardInfo("卡信息按钮", 6))
            val linearLayoutManager = LinearLayoutManager(requireContext())
            rvInfo.layoutManager = linearLayoutManager
            val obuCardAdapter2 = ObuCardAdapter(requireContext())
            rvInfo.adapter = obuCardAdapter2
            obuCardAdapter2.updateCards(array)
            // A click on the adapter's button row runs CardInfoNavListener, which navigates away
            // from this screen.
            obuCardAdapter2.clickCallback = CardInfoNavListener(this@CardInfoFragment)
        }

    }


}
