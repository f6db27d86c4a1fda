/*
 * Shows the two ways to start binding, reading the card or entering vehicle information. Each
 * option's clicks feed an RxJava stream that passes at most one tap per second to a
 * SelectBindCardConsumer. The consumer is built with index 0 or 1 for the row that was tapped.
 * Each subscription is handed to addDisposable.
 */
package com.app.features.etc.binding

import android.os.Bundle
import com.jakewharton.rxbinding3.view.clicks
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.HintFragment
import com.privevia.nmairrecharge.R
import kotlinx.android.synthetic.main.fragment_select_bind_card_way.*
import unnamed.SelectBindCardConsumer
import java.util.concurrent.TimeUnit

class SelectBindCardWayFragment : HintFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_bind_card_way, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Click streams throttled to one event per second
        rl_read_card_layout.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(SelectBindCardConsumer<Any>(0, this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            .also {
                addDisposable(it)
            }
        rl_input_vehicle_info_layout.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(SelectBindCardConsumer<Any>(1, this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            .also {
                addDisposable(it)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        // The toolbar style and title are set in onResume so they are applied again when this
        // screen comes back into view, for example after back from the read-card screen, which
        // makes the toolbar blue.
        viewModelActivity.setToolbarWhite()
        viewModelActivity.setTitle(getString(com.app.features.webview.R.string.tv_bind_card_title))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
