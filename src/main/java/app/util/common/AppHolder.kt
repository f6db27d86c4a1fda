package app.util.common

import android.app.Application
import com.blankj.utilcode.util.Utils

/** Holder of the running Application. */
object AppHolder {
    @JvmStatic fun getApp(): Application = Utils.getApp()
}
