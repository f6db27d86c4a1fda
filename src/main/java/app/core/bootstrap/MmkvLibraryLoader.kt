/*
 * Loads each native library MMKV asks for by plain name, then logs the name once loaded.
 */
package app.core.bootstrap

import android.util.Log
import com.tencent.mmkv.MMKV

class MmkvLibraryLoader(private val app: BaseApplication) : MMKV.LibLoader {
    override fun loadLibrary(libName: String) {
        System.loadLibrary(libName)
        Log.i(app.logTag, "libName: " + libName)
    }
}
