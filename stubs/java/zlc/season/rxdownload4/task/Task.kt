// Stand-in for RxDownload4 (zlc.season, JitPack, not served on Maven Central): only the members this app calls.
package zlc.season.rxdownload4.task

/** What to download and where to keep it (saveName defaults to the last path part of the url). */
open class Task(
    var url: String,
    var taskName: String = url.substringBefore('?').substringAfterLast('/'),
    var saveName: String = "",
    var savePath: String = "",
    var extraInfo: String = ""
)
