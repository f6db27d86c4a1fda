/*
 * Runs an in-app update in two steps: checkUpdate asks the version service for the latest APK
 * info, and downloadApk fetches that APK with rxdownload4. checkUpdate publishes the info through
 * updateInfo only when the server version is newer than the installed one; otherwise it sends a
 * status through message. downloadApk reuses an existing file whose version name matches, and
 * otherwise deletes it and downloads again, reporting percent through progress. After the
 * download, the file is checked by MD5 when a digest is given, or by its embedded version name
 * when not. It then goes to apkFile, or a failure BaseModel goes to message.
 */
package app.account.bind.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.api.ApiConstants
import app.remote.request.PipelineTransformer
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.bean.ApkVersionInfo
import com.app.library.tools.components.utils.CommonUtil
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.SystemTools
import com.privevia.log.LogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import zlc.season.rxdownload4.delete
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.task.Task
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * 更新
 * @property remoteRepository ApiRepository
 * @property tag String
 * @property updateInfoLiveData MutableLiveData<Event<ApkVersionInfo>>
 * @property updateInfo LiveData<Event<ApkVersionInfo>>
 * @property progressLiveData MutableLiveData<Event<Int>>
 * @property progress LiveData<Event<Int>>
 * @property apkFileLiveData MutableLiveData<Event<File>>
 * @property apkFile LiveData<Event<File>>
 * @property messageLiveData MutableLiveData<Event<BaseModel>>
 * @property message LiveData<Event<BaseModel>>
 */
class UpdateViewModel(private val context: Context, private val remoteRepository: ApiRepository) : ToolbarViewModel() {
    /**
     * 日志TAG
     */
    private val tag = "UpdateViewModel"

    /**
     * 更新信息
     */
    private val updateInfoLiveData = MutableLiveData<Event<ApkVersionInfo>>()
    /**
     * Posted only when the server version is strictly newer than the installed version name.
     */
    val updateInfo: LiveData<Event<ApkVersionInfo>> = updateInfoLiveData

    /**
     * 更新进度
     */
    private val progressLiveData = MutableLiveData<Event<Int>>()
    /**
     * Percent from 0 to 100; 100 is also posted for a reused file and after a successful check.
     */
    val progress: LiveData<Event<Int>> = progressLiveData

    /**
     * apk File
     */
    private val apkFileLiveData = MutableLiveData<Event<File>>()
    /**
     * The APK that passed the version or MD5 check, ready to install.
     */
    val apkFile: LiveData<Event<File>> = apkFileLiveData

    /**
     * 更新消息
     */
    private val messageLiveData = MutableLiveData<Event<BaseModel>>()
    /**
     * Uses "00001" for no update needed, "99999" with type 2 for download failures, and the
     * server's own status for ServerCallbackError.
     */
    val message: LiveData<Event<BaseModel>> = messageLiveData

    /**
     * context must be a FragmentActivity, because it is cast to one for RetryOnAuthError and also
     * passed to bindLifecycle.
     */
    fun checkUpdate() {
        addDisposable(remoteRepository.bindLifecycle(ApiStrategy.getInstance().provideApiVersionService()
                .checkApkNewVersion(1, ApiConstants.API_PREFIX)
                .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger)), context)
                .subscribe({ back ->
                    val data = back.module
                    //比较版本号
                    val serVersion = data.versionNo
                    val oldVersion = SystemTools.getCurrentVersionName(context)
                    // The comparison is numeric per dot-separated part, so server "1.10.0" against
                    // installed "1.9.3" compares 10 with 9 and reports an update. Equal versions
                    // fall to the else branch.
                    if (compareVersion(serVersion, oldVersion) > 0) {
                        updateInfoLiveData.value = Event(data)
                    } else {
                        messageLiveData.value = Event(BaseModel("00001", "不需要更新", 1))
                    }
                }, { throwable ->
                    LogUtil.e(tag, "异常信息:${throwable.message}")
                    // Any other error is only logged, so observers of message get nothing.
                    if (throwable is ApiError.ServerCallbackError) {
                        messageLiveData.value = Event(BaseModel(throwable.status, throwable.message, 1))
                    }
                }))
    }

    /**
     * 下载安装包
     * @param versionNo String
     * @param downloadUrl String
     * @param fileMd5 String
     */
    fun downloadApk(versionNo: String, downloadUrl: String, fileMd5: String) {
        // getExternalFilesDir can return null when external storage is unavailable, so the next
        // line falls back to internal filesDir.
        val apkDownloadDir = context.getExternalFilesDir("apk")
        //获取外部存储的files目录，没有的话，就获取内部存储的files目录
        val apkTemDir = (apkDownloadDir ?: context.filesDir).absolutePath
        // Every download uses this one name, so the reuse check below can only find the most
        // recently downloaded APK.
        val fileName = "NMAirRecharge.apk"//下载的文件名
        val task = Task(downloadUrl, saveName = fileName, savePath = apkTemDir)
        //原任务文件是否已存在
        if (task.file().exists()
            //是否为当前版本文件
            && CommonUtil.getVersionNameFromApk(
                context,
                task.file().absolutePath
            ).equals(versionNo)
        ) {
            // A reused file skips the MD5 check and is accepted on its version name alone.
            progressLiveData.value = Event(100)
            apkFileLiveData.value = Event(task.file())
            return  //直接返回缓存文件
        }
        //删除旧的任务文件后重新下载
        task.delete()
        // Written by doOnComplete on an io thread and read by onComplete on the main thread. It
        // stays empty when no fileMd5 is given or when hashing fails.
        var digestBytes = ByteArray(0)
        addDisposable(task.download()
                .observeOn(Schedulers.io())
                .doOnComplete {
                    // Hashing runs only when an expected digest exists; without one, onComplete
                    // checks the version name instead.
                    if (fileMd5.isNotEmpty()) {
                        //验证MD5值
                        val destFile = task.file()
                        try {
                            FileInputStream(destFile).use { fis ->
                                val md5 = MessageDigest.getInstance("MD5")
                                DigestInputStream(fis, md5).use { dis ->
                                    val buffer = ByteArray(1024 * 256)
                                    // The loop body is empty because DigestInputStream feeds every
                                    // byte it reads into md5. read returns -1 at end of stream,
                                    // which ends the loop.
                                    while (dis.read(buffer) > 0) {
                                        //什么都不做
                                    }
                                    // An MD5 digest is 16 bytes.
                                    digestBytes = dis.messageDigest.digest()
                                }
                            }
                        } catch (e: NoSuchAlgorithmException) {
                            // A swallowed failure leaves digestBytes empty, so md5String becomes
                            // "" and the non-empty fileMd5 cannot match, which yields the MD5
                            // failure message.
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = { downloadProgress ->
                            val progressInt = (downloadProgress.downloadSize.toDouble() / downloadProgress.totalSize * 100).toInt()
                            progressLiveData.value = Event(progressInt)
                        },
                        onComplete = {
                            //如果fileMd5为空，不验证MD5值
                            if (fileMd5.isEmpty()) {
                                // Progress 100 is posted before the version check, so it is also
                                // sent when that check fails.
                                progressLiveData.value = Event(100)
                                //比较版本号
                                val tempFileVersion = CommonUtil.getVersionNameFromApk(context, task.file().absolutePath)
                                if (tempFileVersion.equals(versionNo)) {
                                    apkFileLiveData.value = Event(task.file())
                                } else {
                                    messageLiveData.value = Event(BaseModel("99999", "下载安装包失败，APK验证失败", 2))
                                }
                            } else {
                                //摘要转十六进制字符串
                                val md5String = if (digestBytes.isNotEmpty()) {
                                    // Each byte becomes two hex characters, so a 16-byte digest
                                    // gives 32 characters.
                                    val hexChars = CharArray(digestBytes.size shl 1)
                                    var index = 0
                                    for (digestByte in digestBytes) {
                                        // Example: byte 0xA3 is -93 as a signed byte. shr 4 gives
                                        // -6, and masking with 0xf gives 10, which is 'a'; the low
                                        // nibble gives '3'. forDigit produces lowercase letters.
                                        hexChars[index++] = Character.forDigit(digestByte.toInt() shr 4 and 0xf, 16)
                                        hexChars[index++] = Character.forDigit(digestByte.toInt() and 0xf, 16)
                                    }
                                    String(hexChars)
                                } else {
                                    ""
                                };
                                val tempFileMd5 = md5String.toLowerCase()
                                LogUtil.i(tag, "tempFileMd5:$tempFileMd5")
                                //比较md5值
                                if (fileMd5.toLowerCase() == if (!TextUtils.isEmpty(tempFileMd5)) tempFileMd5 else "") {
                                    // The downloaded file's MD5 matched the expected value,
                                    // compared without regard to case.
                                    progressLiveData.value = Event(100)
                                    apkFileLiveData.value = Event(task.file())
                                } else {
                                    // The mismatched file is left on disk; the next downloadApk
                                    // call deletes it unless its version name matches.
                                    messageLiveData.value = Event(BaseModel("99999", "下载安装包失败，MD5验证失败", 2))
                                }
                            }
                        },
                        onError = {
                            LogUtil.e(tag, "下载异常:${org.apache.commons.lang3.exception.ExceptionUtils.getStackTrace(it)}")
                            task.delete()
                            messageLiveData.value = Event(BaseModel("99999", "下载安装包失败", 2))
                        }
                ))
    }

    /**
     * Splits each version on dots, parses every part as a Long and returns the sign of the first
     * unequal part, so "2.1" and "2.1.0" compare equal. A part such as "0-beta" throws
     * NumberFormatException.
     */
    private fun compareVersion(a: String, b: String): Int {
        val pa = a.split(".").map { it.toLong() }
        val pb = b.split(".").map { it.toLong() }
        // Runs to the longer list, and any missing part counts as 0.
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val diff = pa.getOrElse(i) { 0L }.compareTo(pb.getOrElse(i) { 0L })
            if (diff != 0) return diff
        }
        return 0
    }
}
