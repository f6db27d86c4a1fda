/*
 * Stand-alone helpers: mapping vehicle figures to a fee-class code, reconfiguring and reopening
 * the xlog logger, getting the application context from an AndroidViewModel, and launching a
 * single-image pick, crop and compress flow from either of two fragment bases. The functions share
 * no state apart from the logger singleton and the preference store that initXlog reads.
 */
package app.ble.scan

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.base.ui.HintFragment
import app.photo.ArchitectureCompressListener
import app.photo.FragmentCompressListener
import app.preference.MmkvPreference
import app.vehicle.type.VehicleCategory
import app.vehicle.type.VehicleType
import com.app.features.base.base.BaseArchitectureFragment
import com.app.library.tools.components.utils.CommonUtil
import com.app.library.tools.components.utils.GlideEngine
import com.privevia.log.LogUtil
import com.privevia.log.MarsXLogInit
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

/**
 * 车辆类型
 */
fun resolveFeeType(
    carType: Int,
    inParameter: Int,
    lessRateParameter: Int,
    behindAxisNumberNew: Int,
    zBhouzj: Int
): Int? {
    // For passenger vehicles, the first matching range wins. For example, 12 with 5000 gives KE_2,
    // while 20 with 5000 matches no range and falls through to KE_0 rather than null.
    if (carType == VehicleCategory.KECHE.code) { //客车
        if (inParameter <= 9 && lessRateParameter < 6000) { //<=9 客一
            return VehicleType.KE_1.code
        } else if (inParameter >= 10 && inParameter <= 19 && lessRateParameter < 6000) { //10-19，客二
            return VehicleType.KE_2.code
        } else if (inParameter <= 39 && lessRateParameter >= 6000) { //<=39,>=6000，客三
            return VehicleType.KE_3.code
        } else if (inParameter >= 40 && lessRateParameter >= 6000) { //>=40,>=6000，客四
            return VehicleType.KE_4.code
        } else {
            return VehicleType.KE_0.code
        }
    } else if (carType == VehicleCategory.HUOCHE.code) { //货车
        // For 2 axles, this branch and the next cover every combination, so a 2-axle truck never
        // returns null. For example, 5000 with 4600 gives HUO_2.
        if (behindAxisNumberNew == 2 && lessRateParameter < 6000 && zBhouzj < 4500) { //behindAxisNumberNew==2 , <6000 ,
            // <4500，货一
            return VehicleType.HUO_1.code
        } else if (behindAxisNumberNew == 2 && (lessRateParameter >= 6000 || zBhouzj >= 4500)) { //behindAxisNumberNew==2 , p>=6000,
            // Z后轴>=4500，货二
            return VehicleType.HUO_2.code
        } else if (behindAxisNumberNew == 3) { //behindAxisNumberNew==3  ,货三
            return VehicleType.HUO_3.code
        } else if (behindAxisNumberNew == 4) { //behindAxisNumberNew==4  ,货四
            return VehicleType.HUO_4.code
        } else if (behindAxisNumberNew == 5) { //behindAxisNumberNew==5  ,货五
            return VehicleType.HUO_5.code
        } else if (behindAxisNumberNew == 6) { //behindAxisNumberNew==6  ,货六
            return VehicleType.HUO_6.code
        }
        // Reached only for trucks whose axle count is outside 2 to 6, such as 1 or 7.
        return null
    } else if (carType == VehicleCategory.SPECIAL.code) { //作业车
        // Special vehicles use the same thresholds and axle counts as trucks, so, for example,
        // 5000 with 4400 on 2 axles gives ZUOYE_1.
        if (behindAxisNumberNew == 2 && lessRateParameter < 6000 && zBhouzj < 4500) { //behindAxisNumberNew==2 , <6000 , <4500，作一
            return VehicleType.ZUOYE_1.code
        } else if (behindAxisNumberNew == 2 && (lessRateParameter >= 6000 || zBhouzj >= 4500)) { //behindAxisNumberNew==2 , ,>=6000 , Z后轴>=4500，作二
            return VehicleType.ZUOYE_2.code
        } else if (behindAxisNumberNew == 3) { //behindAxisNumberNew==3  ,作三
            return VehicleType.ZUOYE_3.code
        } else if (behindAxisNumberNew == 4) { //作四
            return VehicleType.ZUOYE_4.code
        } else if (behindAxisNumberNew == 5) { //作五
            return VehicleType.ZUOYE_5.code
        } else if (behindAxisNumberNew == 6) { //作六
            return VehicleType.ZUOYE_6.code
        }
        return null
    } else {
        // Any carType other than the three categories yields null.
        return null
    }
}

/**
 * 初始化xLog
 */
fun initXlog(
    applicationContext: Context?,
    openStatus: kotlin.Boolean
) {
    // Flushes and closes the current appender before any setting changes, so entries already
    // logged go out under the old configuration.
    LogUtil.appenderFlush(true)
    LogUtil.appenderClose()
    // The open status is set to false in both modes. openStatus only drives the debug level,
    // console output, key and file prefix.
    MarsXLogInit.getInstance()
        .setXlogOpenStatus(false)// 是否开启xlog
    MarsXLogInit.getInstance().setDebugStatus(openStatus) // 日志输出等级
    MarsXLogInit.getInstance().setConsoleLogOpen(openStatus) // 开启控制台日志
    // The file prefix becomes "Debug_" or "Release_" followed by the string stored under
    // "account_tel" in the exit-clear store.
    if (openStatus) {
        MarsXLogInit.getInstance().setPUBKEY("")
        MarsXLogInit.getInstance()
            .setLogFileNamePrefix(
                "Debug_" + MmkvPreference.getExitClearStore().store.getString(
                    "account_tel",
                    ""
                )
            )
    } else {
        MarsXLogInit.getInstance()
            .setPUBKEY("903ee6f4ebda6c56429e032664851a8df7a82b95da05ba8ed2660147c372456b3b105e249f6de472a1f0f1ff2e888591f06ef36fc0e637d801d4814ef6cc2f69")
        MarsXLogInit.getInstance()
            .setLogFileNamePrefix(
                "Release_" + MmkvPreference.getExitClearStore().store.getString(
                    "account_tel",
                    ""
                )
            )
    } //setLogFileNamePrefix为log文件名的前缀
    // 初始化xlog
    MarsXLogInit.getInstance().openXlog(applicationContext)
    // Written through the newly opened log, so the device's system info goes out under the new
    // configuration.
    LogUtil.i(
        "BaseOperationUtil",
        CommonUtil.systemInfo(applicationContext)
    )
    LogUtil.appenderFlush(false)
}

/**
 * getApplication returns the Application held by the view model, which serves as a Context that
 * outlives any activity.
 */
val AndroidViewModel.appContext: Context
    get() = getApplication<Application>()

/**
 * On the JVM, the property getter, this extension and the function below would all compile to
 * getAppContext(AndroidViewModel). The distinct JvmName values keep the signatures from clashing.
 */
@JvmName("appContextOf")
fun AndroidViewModel.getAppContext(): Context = appContext

@JvmName("appContextFor")
fun getAppContext(viewModel: AndroidViewModel): Context = viewModel.appContext


fun BaseArchitectureFragment.selectPictureFromFragment(imgName: String,
    savePic: ((String) -> Unit), maxSizeKb: Long){
    // Picks exactly one image, with the camera offered, then crops and compresses it.
    // ArchitectureCompressListener receives the name, size limit and callback that receives a
    // String.
    PictureSelector.create(this)
        .openGallery(PictureMimeType.ofImage())
        .imageEngine(GlideEngine.createGlideEngine())
        .selectionMode(PictureConfig.SINGLE)
        .maxSelectNum(1)
        .minSelectNum(1)
        .isCamera(true)
        .isEnableCrop(true)
        .cutOutQuality(90)
        .isDragFrame(true)
        .isCompress(true)
        .minimumCompressSize(200)
        .compressQuality(90)
        .forResult(ArchitectureCompressListener(
            fragment = this,
            name = imgName,
            maxSizeKb = maxSizeKb,
            callback = savePic))
}

fun HintFragment.selectPictureFromActivity(imgName: String, savePic: ((String) -> Unit), maxSizeKb: Long){
    // Same flow as selectPictureFromFragment, but with crop quality 100, compress quality 50 and
    // FragmentCompressListener as the result handler.
    PictureSelector.create(this)
        .openGallery(PictureMimeType.ofImage())
        .imageEngine(GlideEngine.createGlideEngine())
        .selectionMode(PictureConfig.SINGLE)
        .maxSelectNum(1)
        .minSelectNum(1)
        .isCamera(true)
        .isEnableCrop(true)
        .cutOutQuality(100)
        .isDragFrame(true)
        .isCompress(true)
        .minimumCompressSize(200)
        .compressQuality(50)
        .forResult(FragmentCompressListener(
            fragment = this,
            name = imgName,
            maxSizeKb = maxSizeKb,
            callback = savePic)
        )
}
