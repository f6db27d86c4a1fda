/*
 * Supplies reflection metadata for a local variable named backStackEntry, whose owner is the
 * navigation library's package holding the nav-graph view model helpers.
 */
package app.mine.etcorder.ui

import kotlin.jvm.internal.LocalVariableReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object BackStackEntryProperty2 : LocalVariableReference() {
    override val name: String get() = "backStackEntry"

    // Kotlin sources cannot name the file facade class directly.
    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinPackage(
            Class.forName("androidx.navigation.NavGraphViewModelLazyKt"),
            "navigation-fragment-ktx_release"
        )

    /**
     * A fixed signature for the first local variable of the owner.
     */
    override fun getSignature(): String = "<v#0>"
}
