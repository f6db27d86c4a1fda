/*
 * Builds a Kotlin reflection handle for a local variable, with its name, signature and owner
 * fixed; the companion keeps one shared instance.
 */
package app.etc.handling.listeners

import kotlin.jvm.internal.LocalVariableReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KProperty0

// Reference to the local backStackEntry variable of the navigation view model lazy.
class BackStackEntryKPropertyRef : LocalVariableReference() {
    override val name: String
        get() = "backStackEntry"

    override fun getSignature(): String {
        return "<v#0>"
    }

    override fun getOwner(): KDeclarationContainer {
        // Class.forName throws ClassNotFoundException if that navigation class is not on the
        // classpath.
        return Reflection.getOrCreateKotlinPackage(
            Class.forName("androidx.navigation.NavGraphViewModelLazyKt"), "navigation-fragment-ktx_release"
        )
    }

    companion object {
        @JvmField
        val reference: KProperty0<*> = BackStackEntryKPropertyRef()
    }
}
