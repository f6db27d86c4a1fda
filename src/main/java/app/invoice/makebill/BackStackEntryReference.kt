/*
 * Supplies Kotlin reflection metadata for a local variable named backStackEntry. It has a fixed
 * signature and an owner package built from a class looked up by name.
 */
package app.invoice.makebill

import kotlin.jvm.internal.LocalVariableReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object BackStackEntryReference : LocalVariableReference() {
    override val name: String
        get() = "backStackEntry"

    /**
     * The owner class is looked up by name, so Class.forName throws ClassNotFoundException if that
     * class is missing at runtime.
     */
    override fun getOwner(): KDeclarationContainer {
        // File facade classes cannot be referenced by name from Kotlin
        return Reflection.getOrCreateKotlinPackage(
            Class.forName("androidx.navigation.NavGraphViewModelLazyKt"),
            "navigation-fragment-ktx_release"
        )
    }

    override fun getSignature(): String {
        return "<v#0>"
    }
}
