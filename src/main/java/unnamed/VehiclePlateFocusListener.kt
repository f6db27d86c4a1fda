/*
 * Handles focus changes for the vehicle plate input fields, with one kind per field. Kinds 0 to 2
 * serve vehicleplate6 to vehicleplate8, kind 3 serves vehicleplate1, and kinds 4 to 7 serve
 * vehicleplate2 to vehicleplate5. On gaining focus, each kind makes the shared keyboardUtil show
 * the layout its field needs if that input type is not already active. It then marks the field as
 * the current edit target and moves the cursor to the end. Losing focus does nothing, except in
 * kind 2, which also refreshes the vehicleplate8 hint on every focus change.
 */
package unnamed

import android.view.View
import com.app.features.etc.handling.VehiclePlateInfoFragment

class VehiclePlateFocusListener(
    val kind: Int,
    val target: Any,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> if (hasFocus) {
                val plateInfo = target as VehiclePlateInfoFragment
                // Every field except vehicleplate1 uses input type 6, and the layout is re-shown
                // only when the keyboard's current inputType differs. So if inputType is already
                // 6, showKeyBoardLayout is skipped and only the focus target and cursor change.
                if (plateInfo.keyboardUtil.inputType != 6) {
                    plateInfo.keyboardUtil.showKeyBoardLayout(
                        plateInfo.viewBinding.vehicleplate6,
                        6,
                        -1
                    )
                }

                // This runs on every focus gain, even when the layout was not re-shown, so
                // keyboardUtil's target follows the field that just gained focus.
                plateInfo.keyboardUtil.setCurrentFocusEditTextView(plateInfo.viewBinding.vehicleplate6, 1)
                // Setting the selection at length() puts the cursor after the last character, so
                // for a field holding "AB" the cursor goes to position 2 and typed input is
                // appended.
                plateInfo.viewBinding.vehicleplate6.setSelection(plateInfo.viewBinding.vehicleplate6.length())
            }

            1 -> if (hasFocus) {
                val plateInfo = target as VehiclePlateInfoFragment
                if (plateInfo.keyboardUtil.inputType != 6) {
                    plateInfo.keyboardUtil.showKeyBoardLayout(
                        plateInfo.viewBinding.vehicleplate7,
                        6,
                        -1
                    )
                }

                plateInfo.keyboardUtil.setCurrentFocusEditTextView(plateInfo.viewBinding.vehicleplate7, 1)
                plateInfo.viewBinding.vehicleplate7.setSelection(plateInfo.viewBinding.vehicleplate7.length())
            }

            // Unlike the other kinds, the hint update below runs on both gaining and losing focus.
            // Gaining focus hides the hint, while losing focus shows it only when isNullOrBlank
            // holds, for example when the field is empty or holds only spaces.
            2 -> {
                if (hasFocus) {
                    val plateInfo = target as VehiclePlateInfoFragment
                    if (plateInfo.keyboardUtil.inputType != 6) {
                        plateInfo.keyboardUtil.showKeyBoardLayout(
                            plateInfo.viewBinding.vehicleplate8,
                            6,
                            -1
                        )
                    }

                    plateInfo.keyboardUtil.setCurrentFocusEditTextView(plateInfo.viewBinding.vehicleplate8, 1)
                    plateInfo.viewBinding.vehicleplate8.setSelection(plateInfo.viewBinding.vehicleplate8.length())
                }

                val plateInfo = target as VehiclePlateInfoFragment
                // The hint is only shown while the field is unfocused and empty
                plateInfo.viewBinding.vehicleplate8HintGroup.visibility =
                    if (plateInfo.viewBinding.vehicleplate8.isFocused || !plateInfo.viewBinding.vehicleplate8.text.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            3 -> if (hasFocus) {
                val plateInfo = target as VehiclePlateInfoFragment
                // vehicleplate1 is the only field that needs input type 9. If the keyboard is
                // still on type 6 from another field, then 6 != 9, so the type-9 layout is shown.
                if (plateInfo.keyboardUtil.inputType != 9) {
                    plateInfo.keyboardUtil.showKeyBoardLayout(
                        plateInfo.viewBinding.vehicleplate1,
                        9,
                        -1
                    )
                }

                plateInfo.keyboardUtil.setCurrentFocusEditTextView(plateInfo.viewBinding.vehicleplate1, 1)
                plateInfo.viewBinding.vehicleplate1.setSelection(plateInfo.viewBinding.vehicleplate1.length())
            }

            4 -> if (hasFocus) {
                val plateInfo = target as VehiclePlateInfoFragment
                if (plateInfo.keyboardUtil.inputType != 6) {
                    plateInfo.keyboardUtil.showKeyBoardLayout(
                        plateInfo.viewBinding.vehicleplate2,
                        6,
                        -1
                    )
                }

                plateInfo.keyboardUtil.setCurrentFocusEditTextView(plateInfo.viewBinding.vehicleplate2, 1)
                plateInfo.viewBinding.vehicleplate2.setSelection(plateInfo.viewBinding.vehicleplate2.length())
            }

            5 -> if (hasFocus) {
                val plateInfo = target as VehiclePlateInfoFragment
                if (plateInfo.keyboardUtil.inputType != 6) {
                    plateInfo.keyboardUtil.showKeyBoardLayout(
                        plateInfo.viewBinding.vehicleplate3,
                        6,
                        -1
                    )
                }

                plateInfo.keyboardUtil.setCurrentFocusEditTextView(plateInfo.viewBinding.vehicleplate3, 1)
                plateInfo.viewBinding.vehicleplate3.setSelection(plateInfo.viewBinding.vehicleplate3.length())
            }

            6 -> if (hasFocus) {
                val plateInfo = target as VehiclePlateInfoFragment
                if (plateInfo.keyboardUtil.inputType != 6) {
                    plateInfo.keyboardUtil.showKeyBoardLayout(
                        plateInfo.viewBinding.vehicleplate4,
                        6,
                        -1
                    )
                }

                plateInfo.keyboardUtil.setCurrentFocusEditTextView(plateInfo.viewBinding.vehicleplate4, 1)
                plateInfo.viewBinding.vehicleplate4.setSelection(plateInfo.viewBinding.vehicleplate4.length())
            }

            7 -> if (hasFocus) {
                val plateInfo = target as VehiclePlateInfoFragment
                if (plateInfo.keyboardUtil.inputType != 6) {
                    plateInfo.keyboardUtil.showKeyBoardLayout(
                        plateInfo.viewBinding.vehicleplate5,
                        6,
                        -1
                    )
                }

                plateInfo.keyboardUtil.setCurrentFocusEditTextView(plateInfo.viewBinding.vehicleplate5, 1)
                plateInfo.viewBinding.vehicleplate5.setSelection(plateInfo.viewBinding.vehicleplate5.length())
            }

            else -> throw NullPointerException()
        }
    }
}
