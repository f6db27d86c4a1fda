/*
 * Bottom sheet that lets the user pick one of the fixed CHANNELS on a wheel and reports the chosen
 * code once through selectionEvents. The wheel starts on the item matching the ChannelCode
 * argument. Confirm publishes that item's code and closes the sheet, while cancel only closes it.
 */
package app.obu.issue.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.features.webview.R
import com.app.library.tools.components.utils.Event
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zyyoona7.wheel.WheelView

class ChannelSelectDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * The list order is the wheel order, and wheel positions index back into this list on
         * confirm.
         */
        @JvmField
        val CHANNELS = arrayListOf(
            ChannelItem(217, "发行监管平台"),
            ChannelItem(237, "山东信联"),
        )
    }

    private val selectionEvent = MutableLiveData<Event<Int>>()
    val selectionEvents: LiveData<Event<Int>>
        get() = selectionEvent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_normal_selector, container, false)
        val wheelView = view.findViewById<WheelView<ChannelItem>>(R.id.wv_selector)
        wheelView.setData(CHANNELS)
        // getInt returns 0 for a missing key and null when there are no arguments. Neither matches
        // a listed code, so the wheel starts at index 0. With 237 it starts at index 1.
        val channelCode = arguments?.getInt("ChannelCode")
        var selectItem: ChannelItem? = null
        // 选中第一个与传入渠道编码相同的条目
        for (channel in CHANNELS) {
            if (channel.code == channelCode) {
                selectItem = channel
                break
            }
        }
        wheelView.setSelectedItemPosition(selectItem?.let { CHANNELS.indexOf(it) } ?: 0)
        view.findViewById<TextView?>(com.privevia.nmairrecharge.R.id.tv_cancel)?.setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView?>(com.privevia.nmairrecharge.R.id.tv_confirm)?.setOnClickListener {
            val selectCode = CHANNELS[wheelView.getSelectedItemPosition()].code
            selectionEvent.value = Event(selectCode)
            dismiss()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
