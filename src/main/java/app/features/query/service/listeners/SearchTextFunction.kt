/*
 * Adapts the view model's setSearchText into a (String) -> Unit function, so it can be passed
 * where a lambda is expected.
 */
package app.features.query.service.listeners

import app.selectcard.SelectCardAccountViewModel

/**
 * kotlin: viewModel::changeSearchText
 */
class SearchTextFunction(private val viewModel: SelectCardAccountViewModel) :
    Function1<String, Unit> {
    override fun invoke(text: String) {
        viewModel.setSearchText(text)
    }
}
