/*
 * Builds a title-and-text row from a layout. Settings go on the object's properties first;
 * createView then inflates the row and applies them once. It also subscribes views to the optional
 * LiveData, so later values change the text and the row's visibility while the lifecycle owner is
 * active. Defaults for text size, content height and title width are read from resources when the
 * object is built.
 */
package app.features.webview.compose

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.Utils
import com.app.features.webview.R

internal class ShowTextCompose {
    /**
     * Each call inflates a new, unattached view; property changes made after the call reach that
     * view only through the LiveData.
     */
    fun createView(parentView: ViewGroup, lifecycleOwner: LifecycleOwner): View {
        val inflater = LayoutInflater.from(parentView.context)
        val view = inflater.inflate(R.layout.compose_vertical_show_text, parentView, false)
        this@ShowTextCompose.backgroundColor?.let { color ->
            view.setBackgroundColor(color)
        }

        val signView = view.findViewById<AppCompatTextView>(R.id.common_show_text_sign)
        val titleView = view.findViewById<AppCompatTextView>(R.id.common_show_text_title)
        titleView?.run {
            text = title
            layoutParams = layoutParams.apply { width = titleWidth }
        }
        val contentView = view.findViewById<AppCompatTextView>(R.id.common_show_text)?.apply {
            text = this@ShowTextCompose.text
        }
        if (contentView != null) {
            // Registered only when the content view exists; a LiveData that already holds a value
            // replaces the static text once the owner is started.
            textLiveData?.observe(lifecycleOwner, ShowTextObserver(contentView))
        }
        view.findViewById<AppCompatTextView>(R.id.common_show_hint_text)?.apply {
            text = ""
            textSize = this@ShowTextCompose.textSize
        }
        signView?.visibility = View.VISIBLE
        titleView?.visibility = View.VISIBLE
        contentView?.run {
            // The height changes only when the view already has layout params.
            layoutParams?.let {
                layoutParams = it.apply {
                    height = this@ShowTextCompose.contentHeight
                }
            }
        }
        view.findViewById<AppCompatImageView>(R.id.common_show_text_right_icon)

        // Hides the whole row, not just its text, when the LiveData holds false or null.
        visibilityLiveData?.observe(lifecycleOwner, ShowTextVisibilityObserver(view))
        // Only an explicit false hides the divider.
        view.findViewById<View>(R.id.commom_show_text_line)?.visibility =
                when (lineVisible) {
                    false -> View.GONE
                    else -> View.VISIBLE
                }
        return view
    }

    @JvmName("changeTitle") // the public title property's setter takes the JVM name setTitle
    fun setTitle(title: String) {
        this.title = title
    }

    var title = ""
    private var textSize: Float
    var text: String? = ""
    private var contentHeight: Int
    var titleWidth: Int

    var lineVisible = true

    @ColorInt
    var backgroundColor: Int? = null
    var visibilityLiveData: LiveData<Boolean>? = null
    var textLiveData: LiveData<String>? = null

    init {

        val typedValue = TypedValue()
        with(Utils.getApp().resources) {
            // With resolveRefs true, getValue fills typedValue; complexToFloat keeps the raw
            // number, so a 12sp dimension gives 12f, which TextView.textSize reads as sp.
            getValue(R.dimen.sp_12, typedValue, true)
            textSize = TypedValue.complexToFloat(typedValue.data)
        }
        // These are pixel sizes, so density is applied here, unlike textSize above.
        contentHeight = Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_34)
        titleWidth = Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_70)
    }

}
