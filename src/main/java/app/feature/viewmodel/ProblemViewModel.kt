/*
 * A toolbar view model that stores its context and repository but adds nothing.
 */
package app.feature.viewmodel

import android.content.Context
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel

class ProblemViewModel(private val context: Context, private val remoteRepository: ApiRepository) : ToolbarViewModel(){
}
