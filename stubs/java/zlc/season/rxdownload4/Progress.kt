// Stand-in for RxDownload4 (zlc.season, JitPack, not served on Maven Central): only the members this app calls.
package zlc.season.rxdownload4

/** Bytes written so far and the length the server announced (-1 when unknown). */
class Progress(var downloadSize: Long = 0, var totalSize: Long = 0)
