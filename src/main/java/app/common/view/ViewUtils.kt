/*
 * Holds view helpers. A Fragment extension builds a ViewModelFactory from the fragment's context
 * and the shared ApiRepository. setTextStyle switches a TextView between a larger bold selected
 * look and a smaller regular one, with the color picked by a style code.
 */
package app.common.view

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.attrs.ApiRepository
import app.blacklist.query.ViewModelFactory
import com.app.features.webview.R

/**
 * requireContext throws if the fragment is not attached, so call this only after attachment.
 */
fun Fragment.getViewModelFactory(): ViewModelFactory {
    return ViewModelFactory(requireContext(), ApiRepository.getInstance())
}

/**
 * 设置 TextView 样式
 * @param isSelected 是否选中
 * @param style 颜色样式
 */
fun setTextStyle(
    context: Context,
    view: AppCompatTextView,
    isSelected: Boolean,
    style: Int
) {
    if (isSelected) {
        //粗体
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_20))
        view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // Styles 1, 2 and 3 each get their own color; any other code falls back to style 2's
        // color.
        if (style == 1) {
            view.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else if (style == 2) {
            view.setTextColor(ContextCompat.getColor(context, R.color.color_4565fa))
        } else if (style == 3) {
            view.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.color_4565fa))
        }

    } else {
        //常规字体
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_15))
        view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        // As in the selected branch, unknown codes reuse style 2's color.
        if (style == 1) {
            view.setTextColor(ContextCompat.getColor(context, R.color.color_99ffffff))
        } else if (style == 2) {
            view.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        } else if (style == 3) {
            view.setTextColor(ContextCompat.getColor(context, R.color.color_837753))
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        }

    }
    view.invalidate()
}
