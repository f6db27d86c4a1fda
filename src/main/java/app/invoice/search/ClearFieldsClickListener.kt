/*
 * Click listener that empties both the plate-number field and the order-number field on any click,
 * ignoring which view was clicked.
 */
package app.invoice.search

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.app.features.base.view.ClickIconEditText

class ClearFieldsClickListener(
    private val et_plateno: AppCompatEditText,
    private val et_orderno: ClickIconEditText
) : View.OnClickListener {
    override fun onClick(view: View) {
        et_plateno.setText("")
        et_orderno.setText("")
    }

}
