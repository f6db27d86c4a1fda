package app.core.bootstrap

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.remote.api.ApiConstants
import app.ble.scan.initXlog
import app.preference.MmkvPreference
import com.app.library.tools.components.utils.CommonUtil
import com.privevia.log.LogUtil
import com.tencent.mmkv.MMKV

open class BaseApplication : MultiDexApplication(),
    b.z.c.a, ViewModelStoreOwner {

    lateinit var mAppViewModelStore: ViewModelStore
    val logTag: String = BaseApplication::class.java.simpleName

    /**
     * Both mmap callbacks answer OnErrorRecover for every ID.
     */
    override fun a(mmapID: String): b.z.c.c {
        return b.z.c.c.OnErrorRecover
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install must run here, before classes in secondary dex files are loaded.
        MultiDex.install(this)
    }

    override fun b(
        level: b.z.c.b_2,
        file: String,
        line: Int,
        func: String,
        message: String
    ) {
        val log = StringBuilder().append('<').append(file).append(':').append(line).append("::")
            .append(func).append("> ").append(message).toString()
        when (level) {
            // LevelNone is logged as an error, not dropped; any level not listed falls to debug.
            b.z.c.b_2.LevelError, b.z.c.b_2.LevelNone -> {
                LogUtil.e(logTag, log)
            }
            b.z.c.b_2.LevelWarning -> {
                LogUtil.w(logTag, log)
            }
            b.z.c.b_2.LevelInfo -> {
                LogUtil.i(logTag, log)
            }
            else -> {
                LogUtil.d(logTag, log)
            }
        }
    }

    override fun c(mmapID: String): b.z.c.c {
        return b.z.c.c.OnErrorRecover
    }

    /**
     * Reads both stores, so it must run after onCreate has registered them.
     */
    fun initAfterPrivacy() {
        Log.e(logTag, "initAfterPricy: ")
        initXlog(this, false)

        // 初始化时，就缓存clientKey
        ApiConstants.clientKey =
            MmkvPreference.getPerpetualSaveStore().store.b("client_key", "")
        // The client key is generated only when none is stored, then saved so later launches reuse
        // it.
        if (TextUtils.isEmpty(ApiConstants.clientKey)) {
            val clientKey = CommonUtil.getUniqueUUID()
            ApiConstants.clientKey = clientKey
            MmkvPreference.getPerpetualSaveStore().store.c("client_key", clientKey)
        }

        // 初始化时，就缓存accessToken
        ApiConstants.accessToken =
            MmkvPreference.getExitClearStore().store.b("access_token", "")
        // userId falls back to "0" when nothing is stored.
        ApiConstants.userId =
            MmkvPreference.getExitClearStore().store.b("0", "0")

        // Crash report strategy
        val strategy = b.z.a.e.b_2()
        // All strategy fields are set before the strategy is passed to the init call below.
        synchronized(strategy) {
            strategy.a = ApiConstants.appChannel
        }
        synchronized(strategy) {
            strategy.b_4 = ApiConstants.keyPrefix
        }
        synchronized(strategy) {
            strategy.c = CrashHandler(this)
        }

        // Mark this device as not a development device
        val context = applicationContext
        // The development-device flag is cleared only when b.z.a.d.a is true and a context exists.
        if (!b.z.a.d.a) {
            Log.w("CrashReport", "Can not set 'isDevelopmentDevice' because bugly is disable.")
        } else if (context == null) {
            b.z.a.f.s0.h("Context should not be null.")
        } else {
            b.z.a.f.s0.g("This is not a development device.")
            b.z.a.e.e.a.c.o(context).V = false
        }
        b.w.a.b.b.a.a.k(applicationContext, "YOUR_BUGLY_APP_ID", false, strategy)

        k4.a.a0.a.a_4 = ErrorLogConsumer(this)
        // AndroidLogger is registered last, so it applies only to log calls made after this line.
        LogUtil.logPrintInfo(AndroidLogger)
    }

    /**
     * mAppViewModelStore must be assigned before this is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun getViewModelStore(): ViewModelStore {
        return mAppViewModelStore
    }

    override fun onCreate() {
        super.onCreate()
        // MMKV data lives in "mmkv_2" under the app's internal files directory.
        val mm = filesDir.absolutePath + "/mmkv_2"
        // MMKV must be set up here before the stores are opened and before initAfterPrivacy reads
        // them.
        MMKV.e(mm, MmkvLibraryLoader(this))
        Log.i(logTag, "mmkv root: " + mm)
        MMKV.i(b.z.c.b_2.LevelNone)
        MMKV.h(this)

        // Store IDs carry keyPrefix, but the map keys stay bare names like "exit_clear_key".
        val exitClearStore =
            MMKV.g(ApiConstants.keyPrefix + "exit_clear_key")
        val perpetualSaveStore =
            MMKV.g(
                ApiConstants.keyPrefix + "perpetual_save_key"
            )
        MmkvPreference.mmkvs["exit_clear_key"] = exitClearStore
        MmkvPreference.mmkvs["perpetual_save_key"] = perpetualSaveStore

        // Without the stored consent flag, onCreate skips initAfterPrivacy entirely.
        if (MmkvPreference.getPerpetualSaveStore().store
                .a("privacy_dialog_argee", false)
        ) {
            initAfterPrivacy()
        }
    }

    override fun onTerminate() {
        // The log appender is closed before the base class tears down.
        LogUtil.appenderClose()
        super.onTerminate()
    }

}
