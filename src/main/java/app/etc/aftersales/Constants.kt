package app.etc.aftersales

/** H5 pages opened from the home header. */
object Constants {
    const val WEB_INDEX_ENTER = "https://h5.service.example:8443/h5/index_enter.html"
    const val WEB_MESSAGE_URL_PATH = "https://h5.service.example:8443/h5/message.html"
}
