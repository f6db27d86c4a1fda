/*
 * Callback that forwards each new search text unchanged to the view model's setSearchText.
 */
package app.features.query.service.listeners

import app.selectcard.SelectCardAccountViewModel

class SearchTextChangeHandler(
    private val viewModel: SelectCardAccountViewModel
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        viewModel.setSearchText(text)
    }
}
