/*
 * Bottom sheet that lets the user pick a plate color code on a wheel. The starting wheel position
 * travels in the fragment arguments under DefaultId. Either the one-argument constructor or
 * refreshSelectedColor sets it, and onCreateView reads it once. On confirm, the chosen label is
 * turned back into a code through StringUtil and published on vehiclePlateColor, then the sheet
 * closes.
 */
package com.app.features.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.features.webview.R
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.StringUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zyyoona7.wheel.WheelView

class VehiclePlateColorSelectDialog : BottomSheetDialogFragment {

    /**
     * Each confirm posts a new Event holding the color code; observers read it through the
     * read-only vehiclePlateColor.
     */
    private val _vehiclePlateColor = MutableLiveData<Event<Int>>()
    val vehiclePlateColor: LiveData<Event<Int>> = _vehiclePlateColor

    companion object {
        const val VehiclePlateColorSelectDialogTAG = "VehiclePlateColorSelectDialog"
        private const val Extra_DefaultId = "DefaultId"

        /**
         * A null index gives an empty string; any other value is passed to
         * StringUtil.getVehPlateColorString.
         */
        fun getVehiclePlateColorText(index: Int?): String {
            return when (index) {
                null -> ""
                else -> StringUtil.getVehPlateColorString(index)
            }
        }

        val vehiclePlateColorUnSelectedRes = arrayListOf(
            R.mipmap.img_blue_unslected,
            R.mipmap.img_yellow_unslected,
            R.mipmap.img_black_unslected,
            R.mipmap.img_white_unslected,
            R.mipmap.img_greengre_unslected,
            R.mipmap.img_yegreen_unslected,
            R.mipmap.img_bluewhite_unslected,
            R.mipmap.img_green_unslected,
            R.mipmap.img_red_unslected,
        )

        val vehiclePlateColorSelectedRes = arrayListOf(
            R.mipmap.img_blue_slected,
            R.mipmap.img_yellow_slected,
            R.mipmap.img_black_slected,
            R.mipmap.img_white_slected,
            R.mipmap.img_greengre_slected,
            R.mipmap.img_yegreen_slected,
            R.mipmap.img_bluewhite_slected,
            R.mipmap.img_green_slected,
            R.mipmap.img_red_slected,
        )

        /**
         * Wheel labels, indexed by wheel position; the confirm handler converts the label at the
         * selected position into a code.
         */
        val vehiclePlateColors = arrayListOf(
            "\u84dd\u8272",
            "\u9ec4\u8272",
            "\u9ed1\u8272",
            "\u767d\u8272",
            "\u6e10\u53d8\u7eff\u8272",
            "\u9ec4\u7eff\u53cc\u62fc\u8272",
            "\u84dd\u767d\u6e10\u53d8\u8272",
            "\u4e34\u65f6\u724c\u7167",
            "\u7eff\u8272",
            "\u7ea2\u8272"
        )
    }

    constructor()

    /**
     * Stores defaultId in the arguments as given, so it is used directly as the wheel position
     * without the mapping that refreshSelectedColor applies.
     */
    constructor(defaultId: Int) : this() {
        this.arguments = bundleOf(Pair(Extra_DefaultId, defaultId))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.dialog_normal_selector,
            container, false
        )
        val wheelView = view.findViewById<WheelView<String>>(R.id.wv_selector)
        wheelView.setData(vehiclePlateColors)
        // Falls back to position 0 when no arguments or no DefaultId are present.
        wheelView.setSelectedItemPosition(arguments?.getInt(Extra_DefaultId, 0) ?: 0)
        view.findViewById<TextView?>(R.id.tv_cancel)?.apply {
            setOnClickListener {
                dismiss()
            }
        }
        view.findViewById<TextView?>(R.id.tv_confirm)?.apply {
            setOnClickListener {
                val vehPlateColor =
                    StringUtil.getVehPlateColorInt(vehiclePlateColors[wheelView.selectedItemPosition])
                _vehiclePlateColor.value = Event(vehPlateColor)
                dismiss()
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Maps the code through changeIndexByInt, e.g. 12 becomes position 9, and returns this for
     * chaining. Since the position is read only in onCreateView, a call made after the view exists
     * moves the wheel only when the view is recreated.
     */
    fun refreshSelectedColor(defaultId: Int): VehiclePlateColorSelectDialog {
        val tempVal = changeIndexByInt(defaultId)
        // Creates the bundle when absent, otherwise overwrites DefaultId in the existing one.
        when (arguments == null) {
            true -> this.arguments = bundleOf(Pair(Extra_DefaultId, tempVal))
            false -> this.arguments?.putInt(Extra_DefaultId, tempVal)
        }
        return this
    }

    // Maps a color code to its wheel position: 11 -> 8, 12 -> 9, other codes above 7 -> 0
    private fun changeIndexByInt(defaultId: Int): Int {
        var defaultId = defaultId
        // Codes up to 7 pass through unchanged as positions, e.g. 3 stays 3.
        if (defaultId > 7) {
            defaultId = if (defaultId == 11) {
                8
            } else if (defaultId == 12) {
                9
            } else {
                0
            }
        }
        return defaultId
    }
}
