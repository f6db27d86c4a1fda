/*
 * Shows lowercase a to z as uppercase A to Z by pairing the two arrays index by index; only the
 * displayed text changes, not the stored text.
 */
package app.features.obu.active.callbacks

import android.text.method.ReplacementTransformationMethod

/**
 * 将小写字母显示为大写字母
 */
class AllCapsTransformationMethod : ReplacementTransformationMethod() {
    override fun getOriginal(): CharArray {
        return (('a'..'z').toList()).toCharArray()
    }

    override fun getReplacement(): CharArray {
        return (('A'..'Z').toList()).toCharArray()
    }
}
