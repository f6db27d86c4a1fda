package app.feerate.query

import app.blacklist.query.TollStationViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class SearchTextFunction(receiver: TollStationViewModel) :
    FunctionReferenceImpl(
        1, receiver, TollStationViewModel::class.java, "changeSearchText",
        "changeSearchText(Ljava/lang/String;)V", 0
    ), Function1<String?, Unit> {
    /**
     * A null search text is posted as an empty string.
     */
    override fun invoke(text: String?) {
        (this.receiver as TollStationViewModel).mutableSearchText.postValue(text ?: "")
    }
}
