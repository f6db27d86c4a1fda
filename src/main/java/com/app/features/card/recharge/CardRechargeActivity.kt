/*
 * Hosts the card recharge navigation graph and owns the activity-scoped Bluetooth model and
 * payment result model. The fragments reach these models through the activity. onCreate wires the
 * connection state, two named payment result channels, destination changes and the toolbar back
 * button to callback objects. Results from a payment screen started with payRequestCode become
 * "success", "fail" or "cancel" messages on the payment model. Back first pops the navigation
 * stack and closes the activity only when nothing is left. Stopping the activity disconnects the
 * Bluetooth model.
 */
package com.app.features.card.recharge

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.attrs.ApiRepository
import app.base.ui.BaseActivity
import app.bluetooth.scan.model.ObuBleViewModel
import app.card.recharge.callbacks.BackClickListener
import app.card.recharge.callbacks.CardRechargeNavListener
import app.card.recharge.callbacks.ConnectionStateObserver
import app.card.recharge.callbacks.PostalPayResultObserver
import app.card.recharge.callbacks.WechatPayResultObserver
import app.card.viewmodel.IndexViewModelFactory
import app.card.viewmodel.ResultViewModel
import app.hintdialog.getOrCreateChannel
import app.utils.statusbar.StatusBarUtil
import com.app.features.webview.R as WebviewR
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R

class CardRechargeActivity : BaseActivity() {
    /**
     * JvmField exposes tag to Java as a plain public field with no getter.
     */
    @JvmField
    var tag: String = CardRechargeActivity::class.java.simpleName
    private lateinit var navController: NavController
    /**
     * Built in this activity's viewModelStore with the default class key. Unlike payViewModel's
     * factory, this one also receives the application.
     */
    val viewModel: ObuBleViewModel by ViewModelLazy(
        ObuBleViewModel::class,
        { viewModelStore },
        {
            IndexViewModelFactory(
                this,
                ApiRepository.getInstance(), application
            )
        }
    )
    /**
     * onActivityResult only reads results that come back with this code.
     */
    val payRequestCode: Int = 10
    /**
     * The generated getter would have the same JVM signature as getPayViewModel below, so it is
     * renamed to avoid the clash.
     */
    @get:JvmName("payViewModelLazy")
    val payViewModel: ResultViewModel by ViewModelLazy(
        ResultViewModel::class,
        { viewModelStore },
        { IndexViewModelFactory(this, ApiRepository.getInstance()) }
    )

    fun getPayViewModel(): ResultViewModel {
        return payViewModel
    }

    override fun backListener() {
        // popBackStack returns false when there is nothing to pop, so back on the start
        // destination finishes the activity. navController is lateinit, so this needs onCreate to
        // have run.
        if (!navController.popBackStack()) {
            finish()
        }
    }

    override fun onBackPressed() {
        backListener()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_recharge)
        initViewToolbar()
        setToolbarTransparent()
        // Connection state is observed for the activity's lifetime, not per fragment.
        viewModel.bleManager.state.observe(this, ConnectionStateObserver(this))

        // Each channel carries String results for its own payment method, and each has its own
        // observer.
        getOrCreateChannel("wxpay", String::class.java)
            .observe(this, WechatPayResultObserver(this))
        getOrCreateChannel("youzheng", String::class.java)
            .observe(this, PostalPayResultObserver(this))

        // The nav host comes from the layout set above, so setContentView must come first.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        navController.addOnDestinationChangedListener(
            CardRechargeNavListener(this));

        commonToolbar?.setNavigationOnClickListener(
            BackClickListener(this)
        )
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.i(tag, "onActivityResult:$requestCode,resultCode;$resultCode")
        // A missing Intent posts "fail". Otherwise pay_result is matched ignoring case, so
        // "SUCCESS" posts "success". A missing or unknown value posts nothing.
        if (requestCode == payRequestCode) {
            if (data == null) {
                getPayViewModel().postMessage("fail")
            } else {
                val bundle = data.extras
                val result = bundle?.getString("pay_result")
                if (result.equals("success", ignoreCase = true)) {
                    getPayViewModel().postMessage("success")
                } else if (result.equals("fail", ignoreCase = true)) {
                    getPayViewModel().postMessage("fail")
                } else if (result.equals("cancel", ignoreCase = true)) {
                    getPayViewModel().postMessage("cancel")
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStop() {
        super.onStop()
        // Each stop drops the box connection, so when the activity comes back the earlier
        // connection is gone.
        viewModel.disconnect()
    }

    override fun setToolbarTransparent() {
        // The app bar and toolbar are both made transparent, which leaves the white title and back
        // icon over whatever lies behind.
        ablLayout?.setBackgroundColor(ContextCompat.getColor(this, WebviewR.color.color_00ffffff));
        commonToolbar?.setNavigationIcon(WebviewR.mipmap.icon_login_back)//设置左侧返回图标
        commonToolbar?.setBackgroundColor(
            ContextCompat.getColor(
                this,
                WebviewR.color.color_00ffffff
            )
        )//toolbar背景是透明的
        tvTitle?.setTextColor(ContextCompat.getColor(this, WebviewR.color.color_ffffff))
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, WebviewR.color.black));
        StatusBarUtil.setLightStatusBar(window, true);
        StatusBarUtil.setLightNavigationBar(window, true);
        //把标题栏下移状态栏的高度
        val view = ablLayout!!;
        // The status bar height is looked up by name among the platform's dimen resources and read
        // in pixels.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val result = resources.getDimensionPixelSize(resourceId)
        // Copies the current margins and replaces only the top one. For example, a 72 px status
        // bar gives a top margin of 72, so the toolbar starts below the status bar. The two
        // branches call different constructors: only the MarginLayoutParams one copies margins.
        val lp = view.layoutParams
        val mlp = if (lp is ViewGroup.MarginLayoutParams) ViewGroup.MarginLayoutParams(lp)
        else ViewGroup.MarginLayoutParams(lp)
        //leftMargin表示view的左边界距父view左边界的距离，默认px
        //topMargin表示view的上边界距父view上边界的距离
        //rightMagin表示view的右边界距父view右边界的距离
        //bottomMargin表示view的下边界据父view下边界的距离
        mlp.setMargins(mlp.leftMargin, result, mlp.rightMargin, mlp.bottomMargin)
        // FrameLayout.LayoutParams built from the margin params keeps their width, height and
        // margins, so the new top margin takes effect.
        view.layoutParams = FrameLayout.LayoutParams(mlp)
    }

    companion object {
        const val DEFAULT_INT: Int = 0
    }
}
