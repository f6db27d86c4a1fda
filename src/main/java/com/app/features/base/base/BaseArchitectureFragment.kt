/*
 * Base fragment that inflates the layout given to its constructor and finds the shared toolbar,
 * title and status-bar views by id. It then runs the subclass setup hooks in a fixed order. Once
 * loadData has been called, a view-lifecycle observer calls loadData(true) again on every later
 * start of the view. When needObserve is true, the root view also receives window insets and
 * relays itself out whenever StatusBarController reports a new width or height.
 */
package com.app.features.base.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.features.webview.R
import com.app.library.tools.components.utils.Event
import com.google.android.material.appbar.AppBarLayout
import com.privevia.log.LogUtil
import kotlinx.coroutines.launch
import lib.core.app.common.window.ContentInsetsListener
import lib.core.app.common.window.StatusBarController
import lib.support.app.status.StatusHelper

/**
 * 基类Fragment
 */
abstract class BaseArchitectureFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    var statusHelper: StatusHelper? = null
    /**
     * Looked up by id in onViewCreated and stays null when the subclass layout has no such view,
     * so every use of it must be null-safe.
     */
    var toolbar: Toolbar? = null
    var titleView: AppCompatTextView? = null

    /*标识是否 需要适配全面屏*/
    @Volatile
    var needObserve = false

    /**
     * Null until loadData is first called, then true; from then on each start of the view calls
     * loadData(true), which sets it to true again.
     */
    @Volatile
    var pendingLoad: Boolean? = null

    val unitEvent = MutableLiveData<Event<Unit>>()

    abstract fun initView()
    abstract fun initArguments()
    abstract fun initListeners()
    abstract fun initLiveData()
    abstract fun initObservers()

    /*状态栏高度占位View*/
    var statusBarView: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the navigation bar colour on the host activity's window, so the change applies to
        // the whole activity, not only this fragment, each time a view is created.
        requireActivity().window.run {
            navigationBarColor = Color.WHITE
        }


        // findViewById returns null when the layout lacks an id, so these lookups work with
        // layouts that omit the common app bar.
        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.abl_layout)
        toolbar = requireView().findViewById<Toolbar>(R.id.common_toolbar)
        titleView = requireView().findViewById<AppCompatTextView>(R.id.tv_title)
        val rightIcon = requireView().findViewById<AppCompatImageView>(R.id.iv_right_icon)

        statusBarView = requireView().findViewById<View>(R.id.vv_status_bar)

        // The back arrow hands off to the activity's own back handling rather than acting on this
        // fragment directly.
        toolbar?.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }


        // Arguments are read first so that initView and the later hooks can rely on them;
        // listeners and observers are attached only after the views exist.
        initArguments()
        initView()
        initLiveData()
        initListeners()
        initObservers()

        // 视图启动时，若之前已请求过则重新执行
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Runs on every start of the view lifecycle, including a return from the background,
            // not only the first. Because it is registered on viewLifecycleOwner, it is dropped
            // along with the view.
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                if (pendingLoad == true) {
                    loadData(true)
                }
            }
        })

        // 适配 全面屏：直接监听 contentView 的 insets 变化
        if (needObserve) {
            // needObserve is read only at this point, so a subclass must set it before this method
            // runs for the insets handling to apply to the current view.
            ViewCompat.setOnApplyWindowInsetsListener(requireView(), ContentInsetsListener)
            // Both observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed. Each reported size change forces a relayout so that the insets are
            // applied again.
            StatusBarController.liveWidth.observe(viewLifecycleOwner, Observer {
                requireView().requestLayout()
                LogUtil.d("base fragment layout request: width")
            })
            StatusBarController.liveHeight.observe(viewLifecycleOwner, Observer {
                requireView().requestLayout()
                LogUtil.d("base fragment layout request: height")
            })
        }
    }


    /* 绑定 Activity 的状态栏，视图每次启动时会重新执行 */
    fun loadData(delayed: Boolean) {
        // The flag is set before the coroutine starts, so even a call made before the view starts
        // turns on the re-run in onStart.
        pendingLoad = true
        // Runs in the fragment's lifecycleScope, so requireActivity is called inside the coroutine
        // and the work is cancelled if the fragment is destroyed first.
        lifecycleScope.launch {
            val activity = requireActivity()
            StatusBarController.bindActivity(activity, true)
            if (delayed) {
                activity.lifecycleScope.launch {
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Flushes the log appender on every pause, so buffered output is written before the app
        // may go to the background.
        LogUtil.appenderFlush(false)
    }
}
