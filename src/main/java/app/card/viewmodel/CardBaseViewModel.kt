/*
 * Declares a ToolbarViewModel taking a Context and an ApiRepository, with no members of its own.
 */
package app.card.viewmodel

import android.content.Context
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel

class CardBaseViewModel(context: Context, remoteRepository: ApiRepository) : ToolbarViewModel() {
	
}
