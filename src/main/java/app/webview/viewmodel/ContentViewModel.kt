package app.webview.viewmodel

import android.content.Context
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel

/**
 * 主要内容
 */
class ContentViewModel(context: Context, remoteRepository: ApiRepository) : ToolbarViewModel() {


}
