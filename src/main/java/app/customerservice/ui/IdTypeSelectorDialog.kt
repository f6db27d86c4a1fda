/*
 * Shows a bottom sheet with a wheel of four fixed ID-type labels and reports the confirmed choice
 * as its zero-based position. The caller may pass a starting position under the argument key
 * DefaultId. Confirm publishes the wheel's current position on selectionEvents and then closes the
 * sheet; cancel only closes it, so nothing is emitted.
 */
package app.customerservice.ui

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

class IdTypeSelectorDialog : BottomSheetDialogFragment() {

    /**
     * Each confirm tap sets a new Event holding a position that indexes into idTypes, for example
     * 2 for the third label.
     */
    val selectionEvents = MutableLiveData<Event<Int>>()
    val selectionEventsLive: LiveData<Event<Int>> = selectionEvents

    companion object {
        val idTypes = arrayListOf(
            "身份证",
            "军官证",
            "护照",
            "入境证（限港台居民）"
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.dialog_normal_selector, container, false)

        val wheelView = view.findViewById<WheelView<String>>(R.id.wv_selector)
        wheelView.data = idTypes
        // With no arguments, or with no DefaultId key, the wheel starts at position 0.
        val defaultSelection = arguments?.getInt("DefaultId", 0) ?: 0
        wheelView.selectedItemPosition = defaultSelection

        view.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.tv_confirm)?.apply {
            setOnClickListener {
                selectionEvents.value = Event(wheelView.selectedItemPosition)
                dismiss()
            }
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
