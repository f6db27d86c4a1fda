/*
 * Groups view helpers for the home screens: reading the system status-bar height, building the
 * shared ViewModelFactory for a fragment, and styling a tab label as current or not. Every factory
 * helper ends in Fragment.getViewModelFactory, which pairs the fragment's context with
 * ApiRepository.getInstance(). The top-level and extension forms only delegate to it. styleText
 * sets size, weight and colour in one call.
 */
package app.home.service

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.attrs.ApiRepository
import app.webview.viewmodel.ViewModelFactory
import com.app.features.webview.R

/**
 * 视图相关公共工具方法
 */
object ViewUtils {

    /**
     * 获取状态栏高度(px)
     *
     * @param context  at fragment or activity
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the framework has no status_bar_height dimen, and that id
        // is passed on unchecked.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return context.resources.getDimensionPixelSize(resourceId)
    }

    /**
     * 提供 ViewModelFactory
     */
    @JvmStatic
    fun Fragment.getViewModelFactory(): ViewModelFactory {
        // requireContext() throws IllegalStateException while the fragment is not attached, so
        // call this only after attachment.
        return ViewModelFactory(requireContext(), ApiRepository.getInstance())
    }

    /** Same factory as getViewModelFactory, for callers that pass the fragment. */
    @JvmStatic
    fun provideViewModelFactory(fragment: Fragment): ViewModelFactory = fragment.getViewModelFactory()

    /**
     * 标签样式
     */
    @JvmStatic
    fun styleText(context: Context, view: AppCompatTextView, isCurrent: Boolean, position: Int) {
        // Current labels use the sp_20 dimension in bold, others use sp_15 in normal weight.
        // Position then picks the colour. For example, position 2 gives color_4565fa when current
        // and color_333333 when not. Any position outside 1..3 falls back to the same colours as
        // position 2.
        if (isCurrent) {
            // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_20))
            view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            when (position) {
                1 -> view.setTextColor(ContextCompat.getColor(context, R.color.white))
                2 -> view.setTextColor(ContextCompat.getColor(context, R.color.color_4565fa))
                3 -> view.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                else -> view.setTextColor(ContextCompat.getColor(context, R.color.color_4565fa))
            }
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_15))
            view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            when (position) {
                1 -> view.setTextColor(ContextCompat.getColor(context, R.color.color_99ffffff))
                2 -> view.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                3 -> view.setTextColor(ContextCompat.getColor(context, R.color.color_837753))
                else -> view.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            }
        }
        view.invalidate()
    }

}

/** Home-tab view-model factory (see ViewUtils.getViewModelFactory). */
fun provideViewModelFactory(fragment: Fragment): ViewModelFactory = ViewUtils.provideViewModelFactory(fragment)

@JvmName("provideViewModelFactoryOf")
fun Fragment.provideViewModelFactory(): ViewModelFactory = ViewUtils.provideViewModelFactory(this)
