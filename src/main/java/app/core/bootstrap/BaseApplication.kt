/*
 * Sets up process-wide services at startup. onCreate creates the app-level ViewModelStore, starts
 * MMKV under the private files directory and registers the two named stores in MmkvPreference. The
 * rest waits in initAfterPrivacy: logging, the cached client key and access token, crash reporting
 * and the RxJava error handler. onCreate runs initAfterPrivacy only when the stored privacy flag
 * is true; otherwise that setup stays undone until the method is called. The class is also MMKV's
 * handler: it picks recovery for damaged files and routes MMKV's own log lines into LogUtil.
 */
package app.core.bootstrap

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.api.ApiConstants
import app.ble.scan.initXlog
import app.preference.MmkvPreference
import com.app.library.tools.components.utils.CommonUtil
import com.privevia.log.LogUtil
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVHandler
import com.tencent.mmkv.MMKVLogLevel
import com.tencent.mmkv.MMKVRecoverStrategic
import io.reactivex.plugins.RxJavaPlugins

open class BaseApplication : MultiDexApplication(),
    MMKVHandler, ViewModelStoreOwner {

    /**
     * Assigned in onCreate; reading it through getViewModelStore before then throws, as with any
     * lateinit.
     */
    lateinit var mAppViewModelStore: ViewModelStore
    val logTag: String = BaseApplication::class.java.simpleName

    /**
     * On a CRC mismatch MMKV is told to recover what it can instead of discarding the file; length
     * errors below get the same choice.
     */
    override fun onMMKVCRCCheckFail(mmapID: String): MMKVRecoverStrategic {
        return MMKVRecoverStrategic.OnErrorRecover
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Returning true makes MMKV pass its log lines to mmkvLog instead of writing them itself.
     */
    override fun wantLogRedirecting(): Boolean = true

    override fun mmkvLog(
        level: MMKVLogLevel,
        file: String,
        line: Int,
        func: String,
        message: String
    ) {
        val log = StringBuilder().append('<').append(file).append(':').append(line).append("::")
            .append(func).append("> ").append(message).toString()
        // LevelNone is logged as an error, and any level not matched here, such as debug, falls
        // through to LogUtil.d.
        when (level) {
            MMKVLogLevel.LevelError, MMKVLogLevel.LevelNone -> {
                LogUtil.e(logTag, log)
            }
            MMKVLogLevel.LevelWarning -> {
                LogUtil.w(logTag, log)
            }
            MMKVLogLevel.LevelInfo -> {
                LogUtil.i(logTag, log)
            }
            else -> {
                LogUtil.d(logTag, log)
            }
        }
    }

    override fun onMMKVFileLengthError(mmapID: String): MMKVRecoverStrategic {
        return MMKVRecoverStrategic.OnErrorRecover
    }

    fun initAfterPrivacy() {
        Log.e(logTag, "initAfterPricy: ")
        initXlog(this, false)

        // 初始化时，就缓存clientKey
        ApiConstants.clientKey =
            MmkvPreference.getPerpetualSaveStore().store.decodeString("client_key", "")
        // A new id is made and saved only when none is stored (null or empty), so the same client
        // key survives restarts in the perpetual store.
        if (TextUtils.isEmpty(ApiConstants.clientKey)) {
            val clientKey = CommonUtil.getUniqueUUID()
            ApiConstants.clientKey = clientKey
            MmkvPreference.getPerpetualSaveStore().store.encode("client_key", clientKey)
        }

        // 初始化时，就缓存accessToken
        ApiConstants.accessToken =
            MmkvPreference.getExitClearStore().store.decodeString("access_token", "")
        ApiConstants.userId =
            MmkvPreference.getExitClearStore().store.decodeString("0", "0")

        // Crash report strategy
        val strategy = CrashReport.UserStrategy(applicationContext)
        synchronized(strategy) {
            strategy.appChannel = ApiConstants.appChannel
        }
        synchronized(strategy) {
            strategy.appPackageName = ApiConstants.keyPrefix
        }
        synchronized(strategy) {
            strategy.setCrashHandleCallback(CrashHandler(this))
        }

        // Mark this device as not a development device
        val context = applicationContext
        CrashReport.setIsDevelopmentDevice(context, false)
        // The strategy is read at this call, so the channel, package name and CrashHandler must be
        // set on it beforehand.
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false, strategy)

        // RxJava errors that reach no subscriber go to this handler and are logged, instead of
        // going through RxJava's default global handling.
        RxJavaPlugins.setErrorHandler(ErrorLogConsumer(this))
        // From here on, LogUtil output is passed to AndroidLogger.
        LogUtil.logPrintInfo(AndroidLogger)
    }

    override fun getViewModelStore(): ViewModelStore {
        return mAppViewModelStore
    }

    override fun onCreate() {
        super.onCreate()
        mAppViewModelStore = ViewModelStore()
        val mm = filesDir.absolutePath + "/mmkv_2"
        // This must come before the mmkvWithID calls below; MMKV's native libraries load through
        // MmkvLibraryLoader.
        MMKV.initialize(mm, MmkvLibraryLoader(this))
        Log.i(logTag, "mmkv root: " + mm)
        MMKV.setLogLevel(MMKVLogLevel.LevelNone)
        MMKV.registerHandler(this)

        // The store files are named with ApiConstants.keyPrefix in front, but MmkvPreference.mmkvs
        // keys them by the bare names.
        val exitClearStore =
            MMKV.mmkvWithID(ApiConstants.keyPrefix + "exit_clear_key")
        val perpetualSaveStore =
            MMKV.mmkvWithID(
                ApiConstants.keyPrefix + "perpetual_save_key"
            )
        MmkvPreference.mmkvs["exit_clear_key"] = exitClearStore
        MmkvPreference.mmkvs["perpetual_save_key"] = perpetualSaveStore

        // initAfterPrivacy runs here only after the privacy flag has been saved as true; the
        // default when the flag is absent is false.
        if (MmkvPreference.getPerpetualSaveStore().store
                .decodeBool("privacy_dialog_argee", false)
        ) {
            initAfterPrivacy()
        }
    }

    override fun onTerminate() {
        // The LogUtil appender is closed before the framework teardown runs.
        LogUtil.appenderClose()
        super.onTerminate()
    }

}
