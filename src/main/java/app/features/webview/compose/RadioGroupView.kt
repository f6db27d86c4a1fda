/*
 * Builds a titled radio group of up to three options from an inflated layout and keeps its look in
 * step with a LiveData selection. createView picks the layout, fills in the required mark and
 * title, sets group visibility from the option count, labels and wires the three buttons, then
 * observes selectedLiveData to color the chosen item. A click only calls selectionListener with
 * that option's id. The highlight changes only when the caller updates selectedLiveData, so the
 * fields must be set before createView runs.
 */
package app.features.webview.compose

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.app.features.webview.R

class RadioGroupView {

    /** 必填项进行 标记 */
    var required = false

    /** 被选择的项 */
    var selectedLiveData: LiveData<Int?>? = null

    /** group 布局 */
    var layoutStyle = 0

    /** 标题 */
    var title = ""

    /** 选项 */
    var options: List<Pair<Int, String>> = listOf()

    /** 选择监听 */
    var selectionListener: (Int) -> Unit = {}

    fun createView(parentView: ViewGroup, lifecycleOwner: LifecycleOwner): View {

        // A layoutStyle of 1 selects the horizontal layout; any other value, including the default
        // 0, uses the plain radio group layout.
        val layoutId = when (layoutStyle) {
            1 -> R.layout.compose_dot_radiogroup_horizontal
            else -> R.layout.compose_dot_radiogroup
        }
        // attachToRoot is false, so the caller is expected to add the returned view to the parent
        // itself.
        val rootView = LayoutInflater.from(parentView.context).inflate(layoutId, parentView, false)

        // 标记
        rootView.findViewById<TextView>(R.id.common_radio_group_sign).apply {
            // The mark is controlled through its text rather than its visibility, so an optional
            // field keeps the view visible with empty text.
            text = if (required) "*  " else ""
            visibility = View.VISIBLE
        }

        // 标题
        rootView.findViewById<TextView>(R.id.common_radio_group_title).apply {
            text = title
            visibility = View.VISIBLE
        }

        fun initGroup() {
            // By option count: 0 or 1 hides the whole root, though it is still returned and wired;
            // 2 shows groups 1 and 2 and hides 3; 3 shows all. More than 3 leaves visibility as
            // the layout defines it, and only the first three options get a label and button.
            when (options.size) {

                0, 1 -> {
                    rootView.visibility = View.GONE
                }

                2 -> {
                    rootView.findViewById<Group>(R.id.common_radio_group_1).visibility = View.VISIBLE
                    rootView.findViewById<Group>(R.id.common_radio_group_2).visibility = View.VISIBLE
                    rootView.findViewById<Group>(R.id.common_radio_group_3).visibility = View.GONE

                }

                3 -> {
                    rootView.findViewById<Group>(R.id.common_radio_group_1).visibility = View.VISIBLE
                    rootView.findViewById<Group>(R.id.common_radio_group_2).visibility = View.VISIBLE
                    rootView.findViewById<Group>(R.id.common_radio_group_3).visibility = View.VISIBLE
                }

                else -> {

                }
            }

            val tv1 = rootView.findViewById<TextView>(R.id.common_radio_group_text_1)
            val tv2 = rootView.findViewById<TextView>(R.id.common_radio_group_text_2)
            val tv3 = rootView.findViewById<TextView>(R.id.common_radio_group_text_3)
            // runCatching turns a missing index into an empty label; with two options, for
            // example, tv3 gets "".
            tv1.text = runCatching { options[0].second }.getOrNull() ?: ""
            tv2.text = runCatching { options[1].second }.getOrNull() ?: ""
            tv3.text = runCatching { options[2].second }.getOrNull() ?: ""

            //监听事件
            val rbcz1 = rootView.findViewById<View>(R.id.common_radio_group_btn_1)
            val rbcz2 = rootView.findViewById<View>(R.id.common_radio_group_btn_2)
            val rbcz3 = rootView.findViewById<View>(R.id.common_radio_group_btn_3)
            // These lambdas read options when the click happens, not when createView runs, and
            // they index it without a guard, so a click for an index not in options throws
            // IndexOutOfBoundsException.
            rbcz1.setOnClickListener {
                groupChange(options[0].first)
            }
            rbcz2.setOnClickListener {
                groupChange(options[1].first)
            }
            rbcz3.setOnClickListener {
                groupChange(options[2].first)
            }
        }

        initGroup()

        // 选择文字 与 图标
        selectedLiveData?.observe(lifecycleOwner, Observer {

            // Maps the selected id to its position in options. A null id stays null and an unknown
            // id gives -1; for options [(5,"A"),(8,"B")] and selection 8, the index is 1.
            val index = it?.let { options.indexOfFirst { option -> option.first == it } }

            val context = rootView.context

            val tv1 = rootView.findViewById<TextView>(R.id.common_radio_group_text_1)
            val tv2 = rootView.findViewById<TextView>(R.id.common_radio_group_text_2)
            val tv3 = rootView.findViewById<TextView>(R.id.common_radio_group_text_3)
            val rbcz1 = rootView.findViewById<AppCompatImageView>(R.id.common_radio_group_icon_1)
            val rbcz2 = rootView.findViewById<AppCompatImageView>(R.id.common_radio_group_icon_2)
            val rbcz3 = rootView.findViewById<AppCompatImageView>(R.id.common_radio_group_icon_3)

            // Each branch sets all three items, which clears any earlier highlight; null, -1 and
            // positions above 2 fall through to the else branch and show nothing selected.
            when (index) {
                0 -> {
                    tv1.setTextColor(ContextCompat.getColor(context, R.color.color_3c93ff))
                    rbcz1.setImageResource(R.mipmap.icon_selb)
                    tv2.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    rbcz2.setImageResource(R.mipmap.icon_unsel)
                    tv3.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    rbcz3.setImageResource(R.mipmap.icon_unsel)
                }

                1 -> {
                    tv2.setTextColor(ContextCompat.getColor(context, R.color.color_3c93ff))
                    rbcz2.setImageResource(R.mipmap.icon_selb)
                    tv1.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    rbcz1.setImageResource(R.mipmap.icon_unsel)
                    tv3.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    rbcz3.setImageResource(R.mipmap.icon_unsel)
                }

                2 -> {
                    tv3.setTextColor(ContextCompat.getColor(context, R.color.color_3c93ff))
                    rbcz3.setImageResource(R.mipmap.icon_selb)
                    tv1.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    rbcz1.setImageResource(R.mipmap.icon_unsel)
                    tv2.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    rbcz2.setImageResource(R.mipmap.icon_unsel)
                }

                else -> {
                    tv1.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    rbcz1.setImageResource(R.mipmap.icon_unsel)
                    tv2.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    rbcz2.setImageResource(R.mipmap.icon_unsel)
                    tv3.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    rbcz3.setImageResource(R.mipmap.icon_unsel)
                }
            }
        })

        return rootView
    }

    /**
     * Only forwards the id; no selection state is kept in this class.
     */
    private fun groupChange(checkId: Int) {

        selectionListener(checkId)
    }
}
