/*
 * Reflection descriptor naming the local variable backStackEntry, owned by the
 * NavGraphViewModelLazyKt package.
 */
package app.etc.handling.listeners

import kotlin.jvm.internal.LocalVariableReference
import kotlin.jvm.internal.Reflection

internal object BackStackEntryRef2 : LocalVariableReference() {
    /**
     * The class lookup repeats per call and throws when the class cannot be found.
     */
    override fun getOwner() = Reflection.getOrCreateKotlinPackage(Class.forName("androidx.navigation.NavGraphViewModelLazyKt"), "navigation-fragment-ktx_release")

    override val name: String get() = "backStackEntry"

    override fun getSignature() = "<v#0>"
}
