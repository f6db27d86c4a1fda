/*
 * Restyles the vehicle type buttons and plate color images of a VehiclePlateInfoFragment whenever
 * an observed Int? selection changes; the fragment arrives as Any and is cast at each use. Kind 0
 * walks VehicleType.codes, highlights the button whose code equals the value, resets the rest, and
 * moves the selection icon onto the highlighted button. Kind 1 walks PlateColor.colorCodes and
 * gives each plate color image its selected or unselected drawable. Each change repaints every
 * entry, so a previously selected entry is reset without having to remember it.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.order.labels.PlateColor
import app.order.labels.VehicleType
import com.app.features.etc.handling.VehiclePlateInfoFragment
import com.app.features.webview.R

class PlateSelectObserver<T>(private val kind: Int, private val fragment: Any) : Observer<T> {
     override fun onChanged(value: T) {
         when (kind) {
             0 -> {
                 val selectType = value as Int?
                 for (code in VehicleType.codes){
                     // Only codes 1, 2 and 3 map to buttons; for any other code the button is
                     // null, so the styling calls below do nothing.
                     val button = when (code) {
                         1 -> (fragment as VehiclePlateInfoFragment).viewBinding.firstVehicleTypeButton
                         2 -> (fragment as VehiclePlateInfoFragment).viewBinding.secondVehicleTypeButton
                         3 -> (fragment as VehiclePlateInfoFragment).viewBinding.thirdVehicleTypeButton
                         else -> null
                     }
                     // A null value matches no code, so every button falls to the unselected
                     // style.
                     if (selectType != null && selectType == code){
                         button?.backgroundTintList =
                             ColorStateList.valueOf(
                                 ContextCompat.getColor(
                                     (fragment as VehiclePlateInfoFragment).requireContext(),
                                     R.color.color_3474f3
                                 )
                             )
                         // Selected buttons get the color_3474f3 fill, a dp_0 stroke and white
                         // text.
                         button?.strokeWidth =
                             com.blankj.utilcode.util.Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_0)
                         button?.setTextColor(Color.WHITE)

                         // 动态调整前方标识的位置
                         val identifier = (fragment as VehiclePlateInfoFragment).viewBinding.passengerCarAndTrucksTypeSelectIcon
                         // The safe cast leaves the params null if the icon's params are not
                         // ConstraintLayout params, and in that case the icon is not moved.
                         val constraintLayoutParams = identifier.layoutParams as? ConstraintLayout.LayoutParams
                         val identifierID = button?.id
                         if (identifierID != null && constraintLayoutParams != null){
                             // circleConstraint positions the icon relative to the selected
                             // button, using the circle radius and angle held in the same params.
                             constraintLayoutParams.circleConstraint = identifierID
                         }
                         // Assigning the params back requests a new layout, so the changed
                         // constraint takes effect.
                         constraintLayoutParams?.let {
                             (fragment as VehiclePlateInfoFragment).viewBinding.passengerCarAndTrucksTypeSelectIcon.layoutParams = it
                         }
                     }else{
                         // Unselected buttons get the color_ffffff fill, a dp_1 stroke and
                         // color_333333 text.
                         button?.backgroundTintList =
                             ColorStateList.valueOf(
                                 ContextCompat.getColor(
                                     (fragment as VehiclePlateInfoFragment).requireContext(),
                                     R.color.color_ffffff
                                 )
                             )
                         button?.strokeWidth =
                             com.blankj.utilcode.util.Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_1)
                         button?.setTextColor(ContextCompat.getColor((fragment as VehiclePlateInfoFragment).requireContext(), R.color.color_333333))
                     }
                 }
             }
             1 -> {
                 val selectType = value as Int?
                 for (code in PlateColor.colorCodes){
                     // Only the entry whose code equals a non-null value reads from
                     // selectedImages; every other entry reads from unselectedImages.
                     val imageBox = if (selectType != null && selectType == code) PlateColor.selectedImages else PlateColor.unselectedImages
                     // Each listed code updates its own binding image; a code in colorCodes with
                     // no case here changes nothing.
                     when (code) {
                         0 ->
                             (fragment as VehiclePlateInfoFragment).viewBinding.plateColorImage0.setImageResource(
                                 PlateColor.pickImage(imageBox, 0) ?: 0
                             )
                         1 ->
                             (fragment as VehiclePlateInfoFragment).viewBinding.plateColorImage1.setImageResource(
                                 PlateColor.pickImage(imageBox, 1) ?: 0
                             )
                         4 ->
                             (fragment as VehiclePlateInfoFragment).viewBinding.plateColorImage4.setImageResource(
                                 PlateColor.pickImage(imageBox, 4) ?: 0
                             )
                         2 ->
                             (fragment as VehiclePlateInfoFragment).viewBinding.plateColorImage2.setImageResource(
                                 PlateColor.pickImage(imageBox, 2) ?: 0
                             )
                         3 ->
                             (fragment as VehiclePlateInfoFragment).viewBinding.plateColorImage3.setImageResource(
                                 PlateColor.pickImage(imageBox, 3) ?: 0
                             )
                         6 ->
                             (fragment as VehiclePlateInfoFragment).viewBinding.plateColorImage6.setImageResource(
                                 PlateColor.pickImage(imageBox, 6) ?: 0
                             )
                         5 ->
                             (fragment as VehiclePlateInfoFragment).viewBinding.plateColorImage5.setImageResource(
                                 PlateColor.pickImage(imageBox, 5) ?: 0
                             )
                         11 ->
                             (fragment as VehiclePlateInfoFragment).viewBinding.plateColorImage11.setImageResource(
                                 PlateColor.pickImage(imageBox, 11) ?: 0
                             )
                         12 ->
                             (fragment as VehiclePlateInfoFragment).viewBinding.plateColorImage12.setImageResource(
                                 PlateColor.pickImage(imageBox, 12) ?: 0
                             )
                     }
                 }
             }
         }
     }
}
