/*
 * Empty ToolbarViewModel subclass; its constructor arguments are not stored.
 */
package app.viewmodel

import android.content.Context
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel

class RepositoryViewModelB(
    context: Context,
    remoteRepository: ApiRepository
): ToolbarViewModel() {

}
