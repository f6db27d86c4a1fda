/*
 * Handles taps on the query-service feature grid by the bean's type, 0 through 8, which
 * QueryServiceFragment sets when it builds the list. Each branch builds an Intent and hands it to
 * the fragment's toStartNewAtcityThisNoFinish. Most of these Intents are limited to this app's
 * package. The handler keeps no state beyond the fragment reference. Type 0 first resets a shared
 * MMKV value. Type 4 runs a PermissionX request instead of navigating. Type 7 only shows a toast.
 */
package app.etc.aftersales

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.index.adapter.FeaturesAdapter
import app.json.JsonUtils
import app.preference.MmkvPreference
import app.webview.intent.createUrlIntent
import com.permissionx.guolindev.PermissionX
import com.app.features.index.bean.IndexFeaturesDataBean
import com.app.features.webview.R
import com.blankj.utilcode.util.ToastUtils

class IndexFeatureClickHandler(
    private val fragment: QueryServiceFragment
) : FeaturesAdapter.OnFeatureClickListener {
    /**
     * A type outside 0..8 matches no branch and does nothing. A new grid entry therefore needs a
     * branch here with the same number as its bean type.
     */
    override fun onFeatureClick(bean: IndexFeaturesDataBean) {
        when (bean.type) {
            // Writes an empty JSON array under the same key that QueryServiceFragment's two "more"
            // links also overwrite. This replaces any earlier stored list, and the write is done
            // before the page is started.
            0 -> {
                // 存储扣款详情账户的列表结果
                MmkvPreference.getInstance().store.putString(
                    "billdetail_select_card_account",
                    JsonUtils.toJson(emptyList<Any>())
                )
                with(fragment) {
                    val context = requireContext()
                    // The explicit action is limited to this package by setPackage, so only an
                    // activity inside this app can resolve it. The page address and display
                    // settings go in a nested Bundle under the info key. That Bundle holds an
                    // empty title string and two boolean flags, both true.
                    toStartNewAtcityThisNoFinish(
                        Intent("com.app.features.webview.activity.open")
                            .setPackage(context.packageName)
                            .putExtra("com.app.features.webview.open.info", Bundle().apply {
                                putString(
                                    "com.app.features.webview.open.url",
                                    "https://h5.service.example:8443/h5/web58/cardInfo_spend.html"
                                )
                                putString("com.app.features.webview.open.title", "")
                                putBoolean("com.app.features.webview.open.webtitle", true)
                                putBoolean(
                                    "com.app.features.webview.open.bluegradient_title",
                                    true
                                )
                            })
                    )
                }
            }

            1 -> {
                // 打开月出账单页面
                with(fragment) {
                    // An action-only intent with no extras. It resolves only if an activity in
                    // this package declares that action.
                    toStartNewAtcityThisNoFinish(
                        Intent("com.app.features.monthbill").setPackage(requireContext().packageName)
                    )
                }
            }
            2 -> {
                // 打开黑名单查询
                with(fragment) {
                    // ACTION_VIEW with an http Uri would usually match a browser. setPackage
                    // limits it to this app, so an activity here must declare an intent filter for
                    // this host and path. If none does, starting it throws
                    // ActivityNotFoundException.
                    toStartNewAtcityThisNoFinish(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://www.query.com/black/list")
                        ).setPackage(requireContext().packageName)
                    )
                }
            }

            3 -> {
                // OBU检测
                with(fragment) {
                    // Uses the same in-app VIEW routing as type 2; only the Uri differs.
                    toStartNewAtcityThisNoFinish(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://www.obu.com/obu/read")
                        ).setPackage(requireContext().packageName)
                    )
                }
            }

            4 -> {
                // 网点查询，先申请定位与网络权限
                with(fragment) {
                    // requireActivity throws IllegalStateException if the fragment is not
                    // attached. PermissionX is initialised with the activity, not the fragment.
                    val activity = requireActivity()
                    // Fine and coarse location are requested together with four network and Wi-Fi
                    // state permissions, in one batch.
                    val permissions = arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.CHANGE_NETWORK_STATE,
                        Manifest.permission.CHANGE_WIFI_STATE
                    )
                    val normalPermissions = HashSet<String>(ArrayList(permissions.asList()))
                    val permissionsWontRequest = HashSet<String>()
                    // 后台定位权限按系统版本单独处理
                    val requireBackgroundLocation: Boolean
                    if (normalPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        val sdkInt = Build.VERSION.SDK_INT
                        val targetSdkVersion = activity.applicationInfo.targetSdkVersion
                        if (sdkInt >= 30 && targetSdkVersion >= 30) {
                            normalPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            requireBackgroundLocation = true
                        } else {
                            if (sdkInt < 29) {
                                normalPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                                permissionsWontRequest.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            }
                            requireBackgroundLocation = false
                        }
                    } else {
                        requireBackgroundLocation = false
                    }
                    // A HashSet keeps no order, so the list given to PermissionX may not follow
                    // the array order. onExplainRequestReason installs the shared rationale
                    // dialog. request then starts the flow and passes the outcome to a
                    // PermissionResultCallback built with this fragment.
                    val builder = PermissionX.init(activity).permissions(normalPermissions.toList())
                    builder.onExplainRequestReason(PermissionRationale)
                    builder.request(PermissionResultCallback(this))
                }
            }

            5 -> {
                // 常见问题
                with(fragment) {
                    val urlMockContractFeatures = requireContext()
                    // The page title reuses the same string resource as this entry's grid label,
                    // so changing that resource changes both.
                    val headTitle = getString(R.string.index_business_usually_question)
                    toStartNewAtcityThisNoFinish(
                        createUrlIntent(
                            context = urlMockContractFeatures,
                            url = "https://h5.service.example:8443/h5/problems.html",
                            title = headTitle
                        )
                    )
                }
            }

            6 -> {
                // 车牌认证
                with(fragment) {
                    // Uses the same in-app VIEW routing as types 2 and 3, with a different Uri.
                    toStartNewAtcityThisNoFinish(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://www.vehicle.com/plate/auth")
                        ).setPackage(requireContext().packageName)
                    )
                }
            }

            7 -> {
                // This entry appears in the grid but opens nothing. A tap only shows a short
                // "coming soon" toast.
                ToastUtils.showShort("敬请期待")
            }

            8 -> {
                with(fragment) {
                    // An action-only intent limited to this package, like type 1.
                    toStartNewAtcityThisNoFinish(
                        Intent("com.app.features.query.service.feerate.open").setPackage(
                            requireContext().packageName
                        )
                    )
                }
            }
        }
    }
}
