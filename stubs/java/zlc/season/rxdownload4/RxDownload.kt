// Stand-in for RxDownload4 (zlc.season, JitPack, not served on Maven Central): only the members this app calls.
package zlc.season.rxdownload4

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import zlc.season.rxdownload4.task.Task
import java.io.File
import java.io.IOException

private val client by lazy { OkHttpClient() }

/** The file the task downloads to. */
fun Task.file(): File = File(savePath, if (saveName.isEmpty()) taskName else saveName)

private fun Task.tmpFile() = File(file().path + ".download")

/** Deletes the downloaded file and any partial download. */
fun Task.delete() {
    file().delete()
    tmpFile().delete()
}

/** Downloads url with OkHttp into a temporary file, reporting progress, then moves it to file(). */
fun Task.download(): Flowable<Progress> = Flowable.create<Progress>({ emitter ->
    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP " + response.code() + " for " + url)
        val body = response.body() ?: throw IOException("empty body for " + url)
        val tmp = tmpFile().apply { parentFile?.mkdirs() }
        var done = 0L
        body.byteStream().use { input ->
            tmp.outputStream().use { output ->
                val buffer = ByteArray(64 * 1024)
                while (!emitter.isCancelled) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    emitter.onNext(Progress(done, body.contentLength()))
                }
            }
        }
        if (emitter.isCancelled) return@create
        if (!tmp.renameTo(file())) throw IOException("cannot move " + tmp + " to " + file())
    }
    emitter.onComplete()
}, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
