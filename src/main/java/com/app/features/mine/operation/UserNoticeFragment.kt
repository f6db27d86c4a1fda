/*
 * Shows the important-notice screen. It inflates the layout, sets the host's title on each resume,
 * and sends clicks on four entries to NoticeConsumer. Each entry gets its own code from 0 to 3 and
 * its own subscription, and each subscription is registered through addDisposable.
 */
package com.app.features.mine.operation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.base.ui.HintFragment
import app.click.ClickObservable
import com.google.android.material.circularreveal.cardview.CircularRevealCardView
import com.privevia.nmairrecharge.R
import java.util.concurrent.TimeUnit
import unnamed.NoticeConsumer

/**
 * 重要通知
 */
class UserNoticeFragment : HintFragment() {

    companion object {
        /**
         * Action code for the app entry, rl_app.
         */
        const val STATE_NONE = 0
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_notice, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume so the title comes back when this screen returns to the
        // front.
        this.viewModelActivity.setTitle(getString(com.app.features.webview.R.string.tv_mine_user_notice))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // NoticeConsumer codes are 0 for rl_app, 1 for crc_changjie, 2 for crc_etc_assistant and 3
        // for crc_mini_etc. Each stream passes only the first tap within one second, so repeated
        // taps do not open an entry twice.
        addDisposable(
            ClickObservable(requireView().findViewById<RelativeLayout>(R.id.rl_app))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(NoticeConsumer(STATE_NONE, this))
        )


        val changjieDisposable =
            ClickObservable(requireView().findViewById<CircularRevealCardView>(R.id.crc_changjie))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(NoticeConsumer(1, this))

        addDisposable(changjieDisposable)


        val etcDisposable =
            ClickObservable(requireView().findViewById<CircularRevealCardView>(R.id.crc_etc_assistant))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(NoticeConsumer(2, this))

        addDisposable(etcDisposable)


        val miniDisposable =
            ClickObservable(requireView().findViewById<CircularRevealCardView>(R.id.crc_mini_etc))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(NoticeConsumer(3, this))

        addDisposable(miniDisposable)


    }
}
