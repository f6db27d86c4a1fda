/*
 * Shows the preparation screen that comes before issuing and activating: an illustration, a
 * confirm button and a guide link. Clicks on each control are throttled and passed to
 * ObuIssuedNavConsumer with index 0 or 1 together with this fragment. The subscriptions are handed
 * to addDisposable. A connect-flag event stream from a fragment-scoped view model is observed with
 * NoOpBooleanHandler.
 */
package com.app.features.obu.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.base.ui.HintFragment
import app.features.obu.active.callbacks.NoOpBooleanHandler
import app.obu.connect.ConnectFlagViewModel
import com.app.library.tools.components.utils.EventObserver
import com.bumptech.glide.Glide
import com.privevia.nmairrecharge.R
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_obu_issued_ready.*
import unnamed.ObuIssuedNavConsumer

class ObuIssuedReadyFragment : HintFragment() {

    private val viewModel: ConnectFlagViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_obu_issued_ready, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /*激活准备*/
    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(com.app.features.webview.R.string.index_issue_and_active))
        // Because this runs in onResume, the white toolbar is reapplied every time the screen
        // comes back into view.
        viewModelActivity.setToolbarWhite()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // asBitmap decodes the mipmap as a still bitmap, so an animated resource would show only
        // its first frame.
        Glide.with(this)
            .asBitmap()
            .load(com.app.features.webview.R.mipmap.ic_obu_issue_ready)
            .into(iv_issued_ready)

        // throttleFirst lets the first click through and drops any others for one second, so a
        // double tap triggers the consumer only once.
        addDisposable(
            tv_issued_prompt_confirm.clicks()
                .throttleFirst(1L,TimeUnit.SECONDS)
                .subscribe(ObuIssuedNavConsumer<Any>(0,this))
        )

        // The guide link uses index 1, while the confirm button uses index 0.
        addDisposable(
            tv_issued_guide.clicks()
                .throttleFirst(1L,TimeUnit.SECONDS)
                .subscribe(ObuIssuedNavConsumer<Any>(1,this))
        )

        viewModel.connectFlagLive.observe(viewLifecycleOwner, EventObserver(NoOpBooleanHandler))
    }
}
