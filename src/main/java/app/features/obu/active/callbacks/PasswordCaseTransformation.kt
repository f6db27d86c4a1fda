/*
 * Shows each lowercase ASCII letter as its uppercase counterpart by position. Typed "ab1" displays
 * as "AB1", while the stored text stays "ab1".
 */
package app.features.obu.active.callbacks

import android.text.method.ReplacementTransformationMethod

class PasswordCaseTransformation : ReplacementTransformationMethod() {

    override fun getOriginal(): CharArray {
        return ('a'..'z').toList().toCharArray()
    }

    override fun getReplacement(): CharArray {
        return ('A'..'Z').toList().toCharArray()
    }
}
