/*
 * Shows the stored OBU system information as a list of rows. When the view is created it loads the
 * same saved record that the card screen uses, takes its OBU system part, and builds a SparseArray
 * of six rows keyed 0 to 5. That array goes to an ObuCardAdapter. A button row's click is sent to
 * ObuSystemNavListener for navigation.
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
import app.ble.viewmodel.BoxCommandUtil
import app.blacklist.adapter.ObuCardAdapter
import app.preference.MmkvPreference
import com.app.library.remote.data.model.bean.ObuCardInfo
import com.app.library.remote.data.model.bean.ObuSystemInfoShowTitle
import com.app.library.tools.components.utils.DateUtil
import com.app.library.tools.components.utils.StringUtil
import com.privevia.nmairrecharge.R

class ObuSystemFragment : HintFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_obu_system, container, false)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The value is declared non-null, so the record must already be saved under this key
        // before this view is created.
        val info: ObuAndCardInfo = MmkvPreference.getExitClearStore().getObject("obu_and_card_info")
        val obuSystemInfo = info.obuSystemInfo
        with(view) {
            val rvInfo = findViewById<RecyclerView>(R.id.rv_info)
            val array = SparseArray<ObuCardInfo>()
            array.put(
                0,
                ObuCardInfo(
                    ObuSystemInfoShowTitle(StringUtil.formatCardNumber(obuSystemInfo.contractSerialNo)),
                    1
                )
            )
            // The issuer needs at least 16 characters, or substring throws. The first eight hex
            // characters are turned into bytes and decoded as GBK text. Characters 8 to 15 are
            // then appended as they are. If hexToBytes returns null, the !! throws.
            array.put(
                1,
                ObuCardInfo(
                    "服务商提供编号",
                    BoxCommandUtil.hexToBytes(obuSystemInfo.issuer.substring(0, 8))!!.toString(
                        charset("GBK")
                    ) + obuSystemInfo.issuer.substring(8, 16),
                    2
                )
            )
            array.put(2, ObuCardInfo("版本号", obuSystemInfo.industryDefine, 2))
            array.put(
                3,
                ObuCardInfo(
                    "OBU有效期", DateUtil.strToStr(
                        obuSystemInfo.contractEndDate,
                        DateUtil.DATE_FORMAT_DAY_NUMBER,
                        DateUtil.DATE_FORMAT_DAY
                    ), 2
                )
            )
            // Only the exact string "00" gives the first label. Any other value, null included,
            // gives the second.
            array.put(
                4,
                ObuCardInfo(
                    "防拆标识",
                    if ("00" == obuSystemInfo.obuStatus) "已拆卸" else "未拆卸",
                    3
                )
            )
            // This last row is the button row, with only a label and the number 4.
            array.put(5, ObuCardInfo("OBU系统信息按钮", 4))
            val linearLayoutManager = LinearLayoutManager(requireContext())
            rvInfo.layoutManager = linearLayoutManager
            val obuCardAdapter = ObuCardAdapter(requireContext())
            rvInfo.adapter = obuCardAdapter
            obuCardAdapter.updateCards(array)
            obuCardAdapter.clickCallback = ObuSystemNavListener(fragment = this@ObuSystemFragment)
        }
    }


}
