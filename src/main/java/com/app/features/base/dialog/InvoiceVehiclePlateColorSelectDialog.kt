/*
 * Shows a bottom sheet offering ten plate colors, each drawn as the same formatted plate number
 * beside a selection marker, and reports the tapped color through vehiclePlateColor. A caller sets
 * the preselected color id and plate number through the one-argument constructor or
 * refreshSelectedColor, and both store them in the fragment arguments. onCreateView reads those
 * arguments, binds the views into selectList and tvList, and highlights the preselected entry
 * through refreshViewByArg and changeIndexByInt. It then wires every text view to post a color id
 * and dismiss, and position i in both lists matches vehiclePlateColors[i].
 */
package com.app.features.base.dialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.features.webview.R
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.StringUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The no-argument primary constructor is the one the framework uses to recreate a fragment, so the
 * chosen values are kept in arguments rather than in constructor fields.
 */
class InvoiceVehiclePlateColorSelectDialog() : BottomSheetDialogFragment() {
    companion object {
        const val VehiclePlateColorSelectDialogTAG = "VehiclePlateColorSelectDialog"
        private const val Extra_DefaultId = "DefaultId"
        private const val Extra_PlateNo = "plateno"
        /**
         * Display names in the order shared with selectList and tvList; a tap on tvList[i] turns
         * vehiclePlateColors[i] into its numeric id through StringUtil.getVehPlateColorInt.
         */
        val vehiclePlateColors = arrayListOf(
            "蓝色",
            "黄色",
            "黑色",
            "白色",
            "渐变绿色",
            "黄绿双拼色",
            "蓝白渐变色",
            "临时牌照",
            "绿色",
            "红色"
        )
        val vehiclePlateColorUnSelectedRes = arrayListOf(
            R.mipmap.img_blue_unslected,
            R.mipmap.img_yellow_unslected,
            R.mipmap.img_black_unslected,
            R.mipmap.img_white_unslected,
            R.mipmap.img_greengre_unslected,
            R.mipmap.img_yegreen_unslected,
            R.mipmap.img_bluewhite_unslected,
            R.mipmap.img_green_unslected,
            R.mipmap.img_red_unslected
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
         * Returns an empty string for null, otherwise whatever name StringUtil gives for that id.
         */
        fun getVehiclePlateColorText(index: Int?): String {
            if(index == null) {
                return ""
            }
            return StringUtil.getVehPlateColorString(index)
        }
    }
    lateinit var selectBlue: AppCompatImageView
    lateinit var selectjbl: AppCompatImageView
    lateinit var selectyellow: AppCompatImageView
    lateinit var selectBlack: AppCompatImageView
    lateinit var selectwhite: AppCompatImageView
    lateinit var selecthl: AppCompatImageView
    lateinit var selectlb: AppCompatImageView
    lateinit var selectLs: AppCompatImageView
    lateinit var selectGreen: AppCompatImageView
    lateinit var selectred: AppCompatImageView
    /**
     * Filled in onCreateView in the order blue, yellow, black, white, jbl, hl, lb, Ls, Green, red,
     * which differs from the order in which the views are looked up.
     */
    var selectList = arrayListOf<AppCompatImageView>()

    lateinit var tvBlue: AppCompatTextView
    lateinit var tvjbl: AppCompatTextView
    lateinit var tvyellow: AppCompatTextView
    lateinit var tvBlack: AppCompatTextView
    lateinit var tvwhite: AppCompatTextView
    lateinit var tvhl: AppCompatTextView
    lateinit var tvlb: AppCompatTextView
    lateinit var tvLs: AppCompatTextView
    lateinit var tvGreen: AppCompatTextView
    lateinit var tvred: AppCompatTextView
    var tvList = arrayListOf<AppCompatTextView>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_platecolor_selector, container, false)
        val ivColse = view?.findViewById<AppCompatImageView>(R.id.iv_close)
        ivColse?.setOnClickListener {
            dismiss()
        }
        selectBlue = view.findViewById(R.id.select1)
        selectjbl = view.findViewById(R.id.select2)
        selectyellow = view.findViewById(R.id.select3)
        selectBlack = view.findViewById(R.id.select_black)
        selectwhite = view.findViewById(R.id.select_white)
        selecthl = view.findViewById(R.id.select_hl)
        selectlb = view.findViewById(R.id.select_lb)
        selectred = view.findViewById(R.id.select_red)
        selectGreen = view.findViewById(R.id.select_green)
        selectLs = view.findViewById(R.id.select_ls)
        selectList = arrayListOf(
            selectBlue,
            selectyellow,
            selectBlack,
            selectwhite,
            selectjbl,
            selecthl,
            selectlb,
            selectLs,
            selectGreen,
            selectred,
        )
        tvBlue = view.findViewById(R.id.blue_tv)
        tvjbl = view.findViewById(R.id.jbl_tv)
        tvyellow = view.findViewById(R.id.yellow_tv)
        tvBlack = view.findViewById(R.id.black_tv)
        tvwhite = view.findViewById(R.id.white_tv)
        tvhl = view.findViewById(R.id.hl_tv)
        tvlb = view.findViewById(R.id.lb_tv)
        tvred = view.findViewById(R.id.red_tv)
        tvGreen = view.findViewById(R.id.green_tv)
        tvLs = view.findViewById(R.id.ls_tv)
        tvList = arrayListOf(
            tvBlue,
            tvyellow,
            tvBlack,
            tvwhite,
            tvjbl,
            tvhl,
            tvlb,
            tvLs,
            tvGreen,
            tvred,
        )

        // With no arguments the id defaults to 0, and a missing plate number, as after the
        // one-argument constructor, falls back to a built-in sample string.
        refreshViewByArg(
            arguments?.getInt(Extra_DefaultId, 0) ?: 0,
            arguments?.getString(Extra_PlateNo,"蒙X12345")?: "蒙X12345"
        )

        // Each listener posts the numeric id of its color, not its list position, then closes the
        // sheet; observers of vehiclePlateColor receive that id.
        tvBlue.setOnClickListener {
            _vehiclePlateColor.value =
                Event(StringUtil.getVehPlateColorInt(vehiclePlateColors[0]).toInt())
            dismiss()
        }
        tvyellow.setOnClickListener {
            _vehiclePlateColor.value =
                Event(StringUtil.getVehPlateColorInt(vehiclePlateColors[1]).toInt())
            dismiss()
        }

        tvBlack.setOnClickListener {
            _vehiclePlateColor.value =
                Event(StringUtil.getVehPlateColorInt(vehiclePlateColors[2]).toInt())
            dismiss()
        }
        tvwhite.setOnClickListener {
            _vehiclePlateColor.value =
                Event(StringUtil.getVehPlateColorInt(vehiclePlateColors[3]).toInt())
            dismiss()
        }
        tvjbl.setOnClickListener {
            _vehiclePlateColor.value =
                Event(StringUtil.getVehPlateColorInt(vehiclePlateColors[4]).toInt())
            dismiss()
        }
        tvhl.setOnClickListener {
            _vehiclePlateColor.value =
                Event(StringUtil.getVehPlateColorInt(vehiclePlateColors[5]).toInt())
            dismiss()
        }
        tvlb.setOnClickListener {
            _vehiclePlateColor.value =
                Event(StringUtil.getVehPlateColorInt(vehiclePlateColors[6]).toInt())
            dismiss()
        }
        tvLs.setOnClickListener {
            _vehiclePlateColor.value =
                Event(StringUtil.getVehPlateColorInt(vehiclePlateColors[7]).toInt())
            dismiss()
        }
        tvGreen.setOnClickListener {
            _vehiclePlateColor.value =
                Event(StringUtil.getVehPlateColorInt(vehiclePlateColors[8]).toInt())
            dismiss()
        }

        tvred.setOnClickListener {
            _vehiclePlateColor.value =
                Event(StringUtil.getVehPlateColorInt(vehiclePlateColors[9]).toInt())
            dismiss()
        }

        return view
    }

    /**
     * Writes the id and plate number into the existing arguments bundle, or creates one when there
     * is none, and returns this for chaining. The values are read only in onCreateView, so a call
     * made after the view exists changes nothing on screen until the view is created again.
     */
    fun refreshSelectedColor(defaultId: Int,plateno: String):InvoiceVehiclePlateColorSelectDialog{
        if(arguments != null) {
            arguments?.putInt(Extra_DefaultId,defaultId)
            arguments?.putString(Extra_PlateNo,plateno)
        } else {
            arguments = bundleOf(Extra_DefaultId to defaultId,Extra_PlateNo to plateno)
        }
        return this
    }

    /**
     * Resets every entry to unselected, with the marker hidden, the text dimmed to 0.4 alpha and
     * the same plate text, and then undoes that for the single entry that changeIndexByInt picks.
     * For example, defaultId 11 maps to index 8, which shows selectGreen and sets tvGreen back to
     * full opacity.
     */
    private fun refreshViewByArg(defaultId: Int,plateno: String) {
        Log.e("TAG","refreshViewByArg:"+defaultId+plateno + " ")
        selectBlue.visibility = View.GONE
        selectjbl.visibility = View.GONE
        selectyellow.visibility = View.GONE
        selectBlack.visibility = View.GONE
        selectwhite.visibility = View.GONE
        selecthl.visibility = View.GONE
        selectlb.visibility = View.GONE
        selectred.visibility = View.GONE
        selectGreen.visibility = View.GONE
        selectLs.visibility = View.GONE
        var plateNo = "蒙A12345"
        // An empty plate number falls back to a second sample string, so the entries never show
        // blank text.
        if(plateno.isNotEmpty()) {
            plateNo = plateno
        }
        val plateFormat = StringUtil.formatVelPoint(plateNo)
        tvBlue.text = plateFormat
        tvjbl.text = plateFormat
        tvyellow.text = plateFormat
        tvBlack.text = plateFormat
        tvwhite.text = plateFormat
        tvhl.text = plateFormat
        tvlb.text = plateFormat
        tvred.text = plateFormat
        tvGreen.text = plateFormat
        tvLs.text = plateFormat
        tvBlue.alpha = 0.4f
        tvjbl.alpha = 0.4f
        tvyellow.alpha = 0.4f
        tvBlack.alpha = 0.4f
        tvwhite.alpha = 0.4f
        tvhl.alpha = 0.4f
        tvlb.alpha = 0.4f
        tvred.alpha = 0.4f
        tvGreen.alpha = 0.4f
        tvLs.alpha = 0.4f
        val defIndex = changeIndexByInt(defaultId)
        // Indexing both lists with the same defIndex relies on their matching order, so the marker
        // and the highlighted text always belong to the same color.
        selectList[defIndex].visibility = View.VISIBLE
        tvList[defIndex].alpha = 1f
    }

    /**
     * Backing field for the selection; only this class posts to it, while callers observe the
     * read-only vehiclePlateColor.
     */
    private val _vehiclePlateColor = MutableLiveData<Event<Int>>()
    val vehiclePlateColor: LiveData<Event<Int>> = _vehiclePlateColor
    /**
     * Stores only the default id; the plate number is left unset and takes its default when the
     * view is built.
     */
    constructor(defaultId: Int) : this() {
        val data = Bundle().apply {
            putInt(Extra_DefaultId, defaultId)
        }
        arguments = data
    }

    // Maps a plate color id to its position in selectList / tvList; unknown ids fall back to 0
    private fun changeIndexByInt(defaultId: Int): Int {
        // Ids 0 through 7 equal their position, so id 3 selects the fourth entry, white, while 11
        // and 12 map to 8 and 9. Ids 8, 9, 10 and anything above 12 go to 0, and negative ids are
        // returned unchanged.
        return if (defaultId < 7) {
            defaultId
        } else {
            if (defaultId == 7)
                7
            else if (defaultId == 11)
                8
            else if (defaultId == 12)
                9
            else
                0
        }
    }

    /**
     * Adds nothing beyond the base class behavior.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
