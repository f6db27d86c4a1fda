/*
 * Shows stored OBU vehicle details as a list of cards. onCreateView inflates the layout.
 * onViewCreated then reads an ObuAndCardInfo from MmkvPreference's exit-clear store and checks the
 * vehicle type against the passenger, goods and special-working categories. It fills a SparseArray
 * keyed 0 to 8 with ObuCardInfo rows for that category. The array is handed to an ObuCardAdapter
 * on rv_info, whose clicks go to ObuInfoNavListener.
 */
package app.obu.vehicle

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.HintFragment
import app.blacklist.adapter.ObuCardAdapter
import app.obu.model.ObuAndCardInfo
import app.order.labels.VehicleCategory
import app.order.labels.VehicleClass
import app.preference.MmkvPreference
import com.app.library.remote.data.model.bean.ObuCardInfo
import com.app.library.remote.data.model.bean.ObuVehInfoShoTitle
import com.privevia.nmairrecharge.R
import kotlinx.android.synthetic.main.fragment_obu_vehicle.*

class ObuVehicleFragment : HintFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing entry, or one of another type, makes this cast throw. The store must hold an
        // ObuAndCardInfo under this key before the view is created.
        val obuAndCardInfo =
            MmkvPreference.getExitClearStore().getObject("obu_and_card_info") as ObuAndCardInfo
        val vehilceInfo = obuAndCardInfo.vehicleInfo
        val vehicleType = vehilceInfo.vehicleType
        // Only the first element of each passenger type pair is kept, giving the list of codes
        // that vehicleType is matched against.
        val toBeDelivered =
            VehicleCategory.passengerCarTypes.map { it.first }
        // Keys double as row order in both branches: 0 is the plate title card, 1 to 7 are field
        // rows and 8 is the button row.
        val sparseArray = SparseArray<ObuCardInfo>()
        //1.客运车辆：车牌号，车牌颜色，车辆类型，车辆用户类型，车辆尺寸，车轮数，车轴数，座位数，车辆特征描述，车辆发动机号
        //2.货运/特种作业：车牌号，车牌颜色，车辆类型，车辆用户类型，车辆尺寸，核定载质量，整备质量，总质量，车辆识别代号，车辆特征描述
        //----------------------------------------客运车各项信息-----------------------------------------------------------
        if (toBeDelivered.contains(vehicleType)) {
            //车牌号
            sparseArray.put(
                0,
                ObuCardInfo(
                    ObuVehInfoShoTitle(
                        vehilceInfo.plateNumber,
                        vehilceInfo.palteColorString, VehicleCategory.findName(vehilceInfo.vehicleType)
                    ), 7
                )
            )
            //车辆用户类型
            sparseArray.put(
                1,
                ObuCardInfo("车辆用户类型", VehicleClass.typeName(vehilceInfo.userType), 2)
            )
            //车辆尺寸  长(dm) 宽（dm） 高(dm)
            sparseArray.put(
                2,
                ObuCardInfo(
                    "车辆尺寸",
                    "${vehilceInfo.vehicleLong_dm / 10}x${vehilceInfo.vehicleWidth_dm / 10}x${vehilceInfo.vehicleHeight_dm / 10}cm",
                    2
                )
            )
            //车轮数
            sparseArray.put(3, ObuCardInfo("车轮数", "${vehilceInfo.vehicleWheels}", 2))
            //车轴数
            sparseArray.put(4, ObuCardInfo("车轴数", "${vehilceInfo.vehicleAxles}", 2))
            //座位数
            sparseArray.put(
                5,
                ObuCardInfo("座位数", "${vehilceInfo.vehicleWeightLimits_kg}座", 2)
            )
            //车辆特征描述信息
            sparseArray.put(
                6,
                ObuCardInfo("车辆特征描述", vehilceInfo.vehicleSpecificInformation, 2)
            )
            //车辆发动机号
            sparseArray.put(7, ObuCardInfo("车辆发动机号", vehilceInfo.vehicleEngineNumber, 3))

            // The button row carries no value text, unlike the rows above.
            sparseArray.put(8, ObuCardInfo("OBU车辆信息按钮", 6))

        } else {//----------------------------------------货车/专项作业车各项信息-----------------------------------------------------------
            // The goods and special-working code lists are built only when the type is not a
            // passenger type.
            val cargovan = VehicleCategory.goodsVehicleTypes.map { it.first }
            // If the type is in none of the three categories, nothing is added and the adapter
            // gets an empty array.
            val specialoperations =
                VehicleCategory.specialWorkingVehicleTypes.map { it.first }
            //货车或专项作业车
            if (cargovan.contains(vehicleType) || specialoperations.contains(vehicleType)) {
                //车牌号
                sparseArray.put(
                    0,
                    ObuCardInfo(
                        ObuVehInfoShoTitle(
                            vehilceInfo.plateNumber,
                            vehilceInfo.palteColorString, VehicleCategory.findName(vehilceInfo.vehicleType)
                        ), 7
                    )
                )

                //车辆用户类型
                sparseArray.put(
                    1,
                    ObuCardInfo("车辆用户类型", VehicleClass.typeName(vehilceInfo.userType), 2)
                )
                //车辆尺寸  长(dm) 宽（dm） 高(dm)
                sparseArray.put(
                    2,
                    ObuCardInfo(
                        "车辆尺寸",
                        "${vehilceInfo.vehicleLong_dm / 10}x${vehilceInfo.vehicleWidth_dm / 10}x${vehilceInfo.vehicleHeight_dm / 10}cm",
                        2
                    )
                )
                //核定载质量
                sparseArray.put(
                    3,
                    ObuCardInfo("核定载质量", "${vehilceInfo.vehicleWeightLimits_kg}kg", 2)
                )
                // This is the curb mass row, shown in kg like the rated load and total mass rows
                // around it.
                sparseArray.put(
                    4,
                    ObuCardInfo("整备质量", "${vehilceInfo.maintenanceMass}kg", 2)
                )
                //车辆总质量
                sparseArray.put(5, ObuCardInfo("车辆总质量", "${vehilceInfo.totalMass}kg", 2))
                //车辆识别代号
                sparseArray.put(6, ObuCardInfo("车辆识别代号", vehilceInfo.vin, 2))
                //车辆特征描述信息
                sparseArray.put(
                    7,
                    ObuCardInfo("车辆特征描述", vehilceInfo.vehicleSpecificInformation, 3)
                )

                // This is the same button row at key 8 as in the passenger branch.
                sparseArray.put(8, ObuCardInfo("OBU车辆信息按钮", 6))
            }
        }
        //初始化
        val obuCardAdapter = ObuCardAdapter(requireContext())

        // rv_info is looked up in the view returned by onCreateView, which is why this setup runs
        // here.
        rv_info.layoutManager = LinearLayoutManager(requireContext())
        rv_info.adapter = obuCardAdapter
        // The adapter receives the cards after it is attached to rv_info.
        obuCardAdapter.updateCards(sparseArray)
        // Card clicks go to an ObuInfoNavListener built with this fragment.
        obuCardAdapter.clickCallback = ObuInfoNavListener(this)
    }

    // Only calls super, with no extra teardown.
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_obu_vehicle, container, false)
    }

    override fun onResume() {
        super.onResume()

    }
}
