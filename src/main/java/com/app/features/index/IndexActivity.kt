/*
 * Hosts the main screen: a bottom navigation bar bound to a Navigation controller, plus an
 * IndexViewModel kept in this activity's store that carries Event values to observers. Key-value
 * commands and a stored refresh flag checked in onResume both post new Events into that view
 * model's LiveData. Tab switch requests also arrive as strings on the "tab_index" and "nav_index"
 * channels. The back key exits only on a second press within two seconds. Exiting finishes every
 * tracked activity and then ends the process.
 */
package com.app.features.index

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.preference.MmkvPreference
import app.attrs.ApiRepository
import app.base.ui.BaseActivity
import app.base.ui.KeyValueCommand
import app.core.bootstrap.ActivityStack
import app.features.index.mine.DelayedTabObserver
import app.features.index.mine.IndexNavigationListener
import app.features.index.mine.IndexTabSwitchObserver
import app.webview.viewmodel.IndexViewModel
import app.webview.viewmodel.ViewModelFactory
import app.hintdialog.getOrCreateChannel
import app.utils.statusbar.StatusBarUtil
import com.app.library.tools.components.utils.Event
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R
import kotlinx.android.synthetic.main.activity_index.*
import java.util.UUID
import kotlin.system.exitProcess

class IndexActivity : BaseActivity() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    // 退出标记
    private var lastBackPressTime = 0L

    /**
     * Scoped to this activity's viewModelStore and built by ViewModelFactory with the shared
     * ApiRepository instance.
     */
    val viewModel: IndexViewModel by ViewModelLazy(
        IndexViewModel::class,
        { viewModelStore },
        { ViewModelFactory(this, ApiRepository.getInstance()) }
    )

    /**
     * 处理页面操作指令
     */
    override fun activityOperator(operation: KeyValueCommand) {
        super.activityOperator(operation)
        when (operation.key) {
            // 切换到第二个tab并传递子页索引
            "setFoundNavItem" -> {
                // The value must be an integer string, or toInt throws NumberFormatException. For
                // example, "2" selects the second tab and posts Event(2).
                val index = operation.value.toInt()
                bottom_nv.currentItem = 1
                viewModel.mutableIndex.value = Event(index)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_index)

        bottom_nv.apply {
            // 禁止动画效果
            enableAnimation(false)
            // 显示文字
            labelVisibilityMode = BottomNavigationView.LABEL_VISIBILITY_LABELED
            // 选中不变化大小
            isItemHorizontalTranslationEnabled = false
        }

        // 底部导航栏 setupWithNavController
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val controller = host.navController
        NavigationUI.setupWithNavController(bottom_nv, controller)
        // Set after setupWithNavController, so it replaces the selection listener that call
        // installed. Item selection then goes through IndexNavigationListener with the same
        // controller.
        bottom_nv.setOnNavigationItemSelectedListener(IndexNavigationListener(this, controller))
        // 设置首页激活图片
        val indexItem = bottom_nv.menu.findItem(R.id.index_fragment)
        // The home item's icon is set explicitly here instead of coming from the menu resource.
        indexItem.setIcon(R.mipmap.icon_navigation_homeb)

        //监听tab切换事件
        getOrCreateChannel("tab_index", String::class.java)
            .observe(this, IndexTabSwitchObserver(this))
        getOrCreateChannel("nav_index", String::class.java)
            .observe(this, DelayedTabObserver(this))

        //设置toolbar
        initViewToolbar()
        setToolbarBlue()
        // The toolbar is still set up and colored, but starts hidden.
        setToolBarVisibility(View.GONE)
    }


    /**
     * 重写按返回键退出
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            val currentTime = System.currentTimeMillis()
            // Example: presses at 10000 ms and 11500 ms differ by 1500, so the app exits. The
            // first press compares against 0, so it always shows the toast instead.
            if (currentTime - lastBackPressTime <= 2000) {
                //退出应用
                LogUtil.appenderClose()

                // Finishes each tracked activity, then clears the list before exitProcess(0) stops
                // the process.
                ActivityStack.getInstance().activityStack.forEach {
                    it.finish()
                }
                ActivityStack.getInstance().activityStack.clear()
                exitProcess(0)
            } else {
                ToastUtils.showShort("再按一次退出程序")
                // 更新最后一次点击时间
                lastBackPressTime = currentTime
                // Consuming the first press keeps the default back handling from finishing this
                // activity.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        //需要刷新卡片列表时通知页面更新
        if (MmkvPreference.getExitClearStore().store
                .getBoolean("refresh_card_list", false)
        ) {
            // The flag is reset before the event is posted, so one set flag triggers only one
            // refresh.
            MmkvPreference.getExitClearStore().store
                .putBoolean("refresh_card_list", false)

            //对 MutableLiveData 赋新值时都会触发变更事件
            viewModel.mutableMessage.value = Event(UUID.randomUUID().toString())
        }

    }

    override fun setToolbarBlue() {
        commonToolbar?.setNavigationIcon(R.mipmap.icon_login_back)
        commonToolbar?.setBackgroundColor(
            ContextCompat.getColor(this, R.color.color_0088FE)
        )
        tvTitle?.setTextColor(
            ContextCompat.getColor(this, R.color.color_ffffff)
        )
        // The status bar uses the same blue as the toolbar background.
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_0088FE))
    }
}
