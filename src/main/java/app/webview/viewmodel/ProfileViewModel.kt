package app.webview.viewmodel

import android.content.Context
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel

/**
 * 个人信息
 */
class ProfileViewModel(context: Context, remoteRepository: ApiRepository) : ToolbarViewModel() {


}
