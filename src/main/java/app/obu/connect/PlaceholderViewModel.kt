/*
 * ToolbarViewModel subclass that adds no members beyond its base.
 */
package app.obu.connect

import android.content.Context
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel

class PlaceholderViewModel(context: Context, remoteRepository: ApiRepository) :
    ToolbarViewModel()
