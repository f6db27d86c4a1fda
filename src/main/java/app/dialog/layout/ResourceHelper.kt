/*
 * Stateless extension helpers for dialog layout code that resolve themed colors, update padding
 * and read dimensions on the receiver Context or View.
 */
package app.dialog.layout

import android.content.Context
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.RestrictTo
import androidx.core.content.ContextCompat

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object ResourceHelper {
    @ColorInt
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun Context.resolveColor(
        @ColorRes colorInt: Int? = null, @AttrRes attr: Int? = null,
        fallback: (() -> Int)? = null
    ): Int {
        // A theme attribute takes priority; when attr is given, the result comes from the theme or
        // fallback and colorInt is never read.
        if (attr != null) {
            val attrs = theme.obtainStyledAttributes(intArrayOf(attr))
            try {
                // Zero also means "no color", so a fully transparent theme color triggers the
                // fallback too.
                val color = attrs.getColor(0, 0)
                // 主题属性没有颜色时才使用 fallback
                return if (color == 0 && fallback != null) fallback.invoke() else color
            } finally {
                // Recycling in finally returns the typed array even if the fallback throws.
                attrs.recycle()
            }
        }
        return ContextCompat.getColor(this, colorInt ?: 0)
    }

    fun View.applyPadding(
        left: Int = paddingLeft,
        top: Int = paddingTop,
        right: Int = paddingRight,
        bottom: Int = paddingBottom
    ) {
        // Sides left unspecified default to the current padding, and setPadding is called only
        // when at least one side differs.
        if ((left != paddingLeft) || (top != paddingTop) || (right != paddingRight) || (bottom != paddingBottom)) {
            setPadding(left, top, right, bottom)
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun <T : View> T.getDimensionPixelSize2(@DimenRes dimen: Int): Int =
        context.resources.getDimensionPixelSize(dimen)
}
