/*
 * Builds a labelled select box whose text, text color and enabled state follow LiveData, and
 * passes taps on the text or icon to clickListener. createView inflates the layout and then sets
 * up the sign, icon, title and value in that order. textLiveData must be set before createView, or
 * setValue throws. Through TextObserver, empty text shows displayText in the gray hint color, and
 * non-empty text shows the value in a darker color.
 */
package app.features.webview.compose

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.app.features.webview.R
import com.blankj.utilcode.util.Utils

class SelectBoxView {

    /** 必填项进行 标记 */
    var required = false

    /**
     * 页面显示的文本
     *
     * 文本为空的时候，显示 点击选择文本
     */
    var textLiveData: LiveData<String>? = null

    /** 下拉按钮状态 */
    var stateLiveData: LiveData<Boolean>? = null

    /** 标签占位宽 */
    var titleWidth = Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_70)

    /** 控件标签名 */
    var placeholder = ""

    /** 已选文本 */
    var selectedText = ""

    /** 页面文字显示 */
    val displayText get() = if (selectedText.isEmpty()) "请选择$placeholder" else selectedText

    /** 点击监听器 */
    var clickListener: () -> Unit = {}

    fun createView(parentView: ViewGroup, lifecycleOwner: LifecycleOwner): View {

        val context = parentView.context
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.compose_select_box, parentView, false)


        fun setSign() {

            val textView = rootView.findViewById<AppCompatTextView>(R.id.common_select_box_sign)
            textView.text = if (required) "*  " else ""
        }


        fun setIcon() {

            // If the layout has no icon view, both icon observers and its click handler are
            // skipped.
            val ivIcon = rootView.findViewById<AppCompatImageView>(R.id.common_select_icon) ?: return

            // Two observers on the same stateLiveData: true shows and enables the icon, false
            // hides and disables it.
            stateLiveData?.observe(lifecycleOwner, Observer {
                ivIcon.visibility = if (it) View.VISIBLE else View.GONE
            })

            ivIcon.setOnClickListener { clickListener() }

            stateLiveData?.observe(lifecycleOwner, Observer {
                ivIcon.isEnabled = it
            })
        }


        fun setTitle() {

            val tvTitle = rootView.findViewById<TextView>(R.id.common_select_box_title) ?: return

            tvTitle.text = placeholder
            val params = tvTitle.layoutParams
            // Overrides the layout width with titleWidth, which is in pixels.
            params.width = titleWidth
            tvTitle.layoutParams = params
        }


        fun setValue() {

            val tvContent = rootView.findViewById<AppCompatTextView>(R.id.common_select_text) ?: return

            // observe returns Unit, so the elvis branch throws only when textLiveData is null.
            textLiveData
                ?.observe(lifecycleOwner, TextObserver(tvContent, this, lifecycleOwner, context))
                ?: throw RuntimeException("请提供 LifecycleOwner 与 绑定的 livedata")

            // If the LiveData has no value yet, the hint is set right away. An existing value is
            // delivered by the observer registered above once the owner is started.
            val text = textLiveData?.value
            if (text.isNullOrEmpty()) {
                tvContent.text = displayText
                tvContent.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            }

            tvContent.setOnClickListener { clickListener() }

            stateLiveData?.observe(lifecycleOwner, Observer {
                tvContent.isEnabled = it
            })
        }

        setSign()
        setIcon()
        setTitle()
        setValue()
        return rootView
    }

    /**
     * A nested rather than inner class, so it reaches the box only through selectBox; owner is
     * only stored.
     */
    private class TextObserver(
        private val view: AppCompatTextView,
        private val selectBox: SelectBoxView,
        private val owner: LifecycleOwner,
        private val context: Context
    ) : Observer<String> {

        override fun onChanged(t: String?) {

            val text = t

            if (text.isNullOrEmpty()) {

                // displayText is built when the change arrives: placeholder "城市" with an empty
                // selectedText gives "请选择城市".
                view.text = selectBox.displayText
                view.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            } else {

                view.text = text
                view.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            }
        }
    }
}
