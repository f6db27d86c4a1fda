/*
 * Shows the details of one Npoint taken from the fragment arguments and wires a throttled
 * navigation button to a MapChooserAction for that point. The text fields are filled once in
 * onViewCreated. Each onResume posts a command to make the toolbar visible, calls setToolbarBlue
 * and sets the title.
 */
package com.app.features.query.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.base.ui.HintFragment
import app.base.ui.KeyValueCommand
import app.features.query.service.listeners.MapChooserAction
import com.jakewharton.rxbinding3.view.clicks
import com.app.library.remote.data.model.bean.Npoint
import com.app.library.tools.components.utils.Event
import com.privevia.nmairrecharge.R
import java.util.concurrent.TimeUnit
import io.reactivex.internal.functions.Functions

class OutletsQueryDetailsFragment : HintFragment() {
    var flags = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_outlets_query_details, container, false
        )
    }

    override fun onResume() {
        super.onResume()
        // View.VISIBLE is 0, so the command's value is the string "0". The list fragment sends
        // View.GONE, "8", under the same key.
        viewModelActivity.events.value = Event(
            KeyValueCommand(
                "setToolBarVisibility", View.VISIBLE.toString()
            )
        )
        viewModelActivity.setToolbarBlue()
        viewModelActivity.setTitle(getString(com.app.features.webview.R.string.outlets_details_info))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Requires arguments holding a serializable Npoint under "nPoint". Missing arguments fail
        // at !!, and a missing or differently typed value fails the cast.
        val npoint = arguments!!.getSerializable("nPoint") as Npoint
        requireView().findViewById<AppCompatTextView>(R.id.tv_shop_name).text =
            npoint.npointName
        requireView().findViewById<AppCompatTextView>(R.id.tv_shop_address).text =
            npoint.address
        // This is a fixed literal, unlike the other fields, which come from the Npoint.
        requireView().findViewById<AppCompatTextView>(R.id.tv_shop_business_scope).text =
            "正在营业"
        requireView().findViewById<AppCompatTextView>(R.id.tv_shop_business_scope_time).text =
            npoint.businessTime
        requireView().findViewById<AppCompatTextView>(R.id.tv_shop_phone).text = npoint.mobile
        requireView().findViewById<AppCompatTextView>(R.id.tv_business_scope_text).text =
            npoint.businessScope
        // throttleFirst passes the first click and drops any others within the next second, so a
        // double tap starts one MapChooserAction. The subscription is handed to addDisposable.
        addDisposable(
            requireView().findViewById<AppCompatTextView>(R.id.tv_shop_navigation).clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(
                    MapChooserAction(this, npoint),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val defaultFlags = 0
    }
}
