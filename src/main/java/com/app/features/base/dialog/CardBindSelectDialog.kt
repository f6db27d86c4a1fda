/*
 * Bottom-sheet wheel picker for choosing one CardBindBean. The caller supplies the list and the
 * preselected index through refreshWheelViewData before showing the dialog, and these values are
 * stored in the fragment's arguments. onCreateView reads them back, fills the wheel and selects
 * the index. On confirm, the card at the wheel's position is published once as an Event on
 * selectedCard and the dialog closes.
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
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.tools.components.utils.Event
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zyyoona7.wheel.WheelView

class CardBindSelectDialog : BottomSheetDialogFragment() {

    companion object {
        const val CardBindSelectDialogTAG = "CardBindSelectDialog"
        private const val Extra_CardBindList = "CardBindList"
        private const val Extra_DefaultIndex = "DefaultIndex"
    }

    /**
     * Keeps the list so the confirm click can map the wheel position back to a bean; after
     * onCreateView it is never null because of the emptyList fallback.
     */
    private var mCardBindList: List<CardBindBean>? = null


    /**
     * Private mutable source behind the read-only selectedCard; the Event wrapper lets an observer
     * handle each confirmation only once.
     */
    private val _selectedCard: MutableLiveData<Event<CardBindBean>> = MutableLiveData()
    val selectedCard: LiveData<Event<CardBindBean>> = _selectedCard

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_normal_selector, container, false)
        val mSelectorView = view.findViewById<WheelView<CardBindBean>>(R.id.wv_selector)

        // 获取传递过来的值
        mCardBindList =
            arguments?.getSerializable(Extra_CardBindList) as? List<CardBindBean> ?: emptyList()
        // 设置绑卡数据
        mSelectorView.setData(mCardBindList!!)
        // 设置默认选中
        val defaultIndex = arguments?.getInt(Extra_DefaultIndex, 0) ?: 0
        // The index comes straight from arguments and is 0 when none was set.
        mSelectorView.setSelectedItemPosition(defaultIndex)
        // 取消按钮
        view.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_cancel)?.setOnClickListener {
            dismiss()
        }
        // 确定按钮
        view.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_confirm)?.setOnClickListener {
            // getOrNull guards against a position outside the list. With an empty list, position 0
            // yields null, so nothing is emitted and the dialog stays open.
            mCardBindList?.getOrNull(mSelectorView.selectedItemPosition)?.let {
                _selectedCard.value = Event(it)
                dismiss()
            }
        }

        return view
    }

    fun refreshWheelViewData(
        cardBindList: List<CardBindBean>,
        defaultIndex: Int = 0
    ): CardBindSelectDialog {
        // Replaces the whole arguments bundle, so a second call drops the values of the first.
        // Call it before the dialog is shown, because a Fragment rejects new arguments once its
        // state has been saved.
        arguments = bundleOf(
            Extra_CardBindList to cardBindList,
            Extra_DefaultIndex to defaultIndex
        )
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
