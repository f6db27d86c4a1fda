/*
 * Emits the given section code into the flow, turning null into an empty string.
 */
package app.ui.viewmodel.news

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String>.emitSectionCode(sectionCode: String?) {
    val safeSectionCode: String = sectionCode.orEmpty()

    emit(safeSectionCode)
}
