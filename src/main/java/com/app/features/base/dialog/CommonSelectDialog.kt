/*
 * Bottom-sheet wheel picker over pairs of an Int code and a String label, with a title. The three
 * refresh methods each merge one value into the arguments, so they can be chained in any order
 * before the dialog is shown. onCreateView shows only the labels on the wheel, preselects the row
 * whose code matches the default value and sets the title. On confirm, the pair at the wheel's
 * position is published as an Event on itemSelectedEvent and the dialog closes.
 */
package com.app.features.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.features.webview.R
import com.app.library.tools.components.utils.Event
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zyyoona7.wheel.WheelView

class CommonSelectDialog : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "CommonSelectDialog"
        private const val Extra_Title = "Title"
        private const val Extra_SelectData = "Select_Data"
        private const val Extra_DefaultValue = "Default_Value"
    }

    /**
     * Only the labels reach the wheel, so this list maps a wheel position back to its full
     * code-and-label pair.
     */
    private var mSelectList: List<Pair<Int, String>>? = null


    private val _itemSelectedEvent: MutableLiveData<Event<Pair<Int, String>>> = MutableLiveData()
    val itemSelectedEvent: LiveData<Event<Pair<Int, String>>> = _itemSelectedEvent

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_common_select, container, false)
        val mSelectorView = view.findViewById<WheelView<String>>(R.id.wv_selector)

        // 获取传递过来的值
        val selectData = arguments?.getSerializable(Extra_SelectData) as? List<Pair<Int, String>>
            ?: emptyList()
        mSelectList = selectData
        // 设置滚轮显示数据
        val wheelData = selectData.map { it.second }
        mSelectorView.setData(wheelData)

        // 设置默认选中
        val defaultType = arguments?.getInt(Extra_DefaultValue, 0) ?: 0
        // Matches by code, not by index. With data [(1,"A"),(2,"B")] and a default of 2, the wheel
        // selects position 1. If several pairs share the code, the last match wins; if none
        // matches, the wheel keeps its initial position.
        selectData.forEachIndexed { index, pair ->
            if (pair.first == defaultType)
                mSelectorView.setSelectedItemPosition(index)
        }
        // 设置标题
        val title = view.findViewById<AppCompatTextView>(R.id.common_select_box_title)
        // The title is empty when refreshTitle was never called.
        val titleStr = arguments?.getString(Extra_Title) ?: ""
        title.text = titleStr
        // 取消按钮
        view.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_cancel)?.setOnClickListener {
            dismiss()
        }
        // 确定按钮
        view.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_confirm)?.setOnClickListener {
            // Any exception from reading an out-of-range position, such as any position on an
            // empty list, becomes null, so confirm then emits nothing.
            val selectEvent: Pair<Int, String>? = try {
                mSelectList?.get(mSelectorView.selectedItemPosition)
            } catch (e: Throwable) {
                null
            }
            selectEvent?.let {
                _itemSelectedEvent.value = Event(it)
            }
            // Confirm dismisses the dialog even when nothing was emitted.
            dismiss()
        }

        return view
    }

    fun refreshDefaultValue(
        defaultValue: Int
    ): CommonSelectDialog {
        // Merges into the existing arguments instead of replacing them, so the other refresh
        // values survive; calling it again overwrites only this key.
        val bundle = bundleOf(Extra_DefaultValue to defaultValue)

        if (arguments != null)
            arguments?.putAll(bundle)
        else
            arguments = bundle
        return this
    }

    fun refreshSelectedData(
        list: List<Pair<Int, String>>
    ): CommonSelectDialog {
        // bundleOf stores a list only when it is Serializable, and onCreateView reads it back with
        // getSerializable.
        val bundle = bundleOf(Extra_SelectData to list)

        if (arguments != null)
            arguments?.putAll(bundle)
        else
            arguments = bundle
        return this
    }

    fun refreshTitle(
        titleStr: String
    ): CommonSelectDialog {
        val bundle = bundleOf(Extra_Title to titleStr)

        if (arguments != null)
            arguments?.putAll(bundle)
        else
            arguments = bundle
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
