/*
 * A toolbar view model that adds no state or behavior of its own.
 */
package app.account.bind.viewmodel

import android.content.Context
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel

class EmptyViewModel(context: Context, remoteRepository: ApiRepository) : ToolbarViewModel()
