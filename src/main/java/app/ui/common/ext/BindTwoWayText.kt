package app.ui.common.ext

import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.hintdialog.BidirectionalBindings

/** Shows observeData in this field and hands every edit to callback. */
fun EditText.bindTwoWayText(lifecycleOwner: LifecycleOwner, observeData: LiveData<String>, callback: (String) -> Unit) =
    BidirectionalBindings(lifecycleOwner, observeData, callback)
