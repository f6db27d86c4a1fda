/*
 * Describes a local delegated property named backStackEntry as a reflective property reference.
 * Its owner is a package resolved from a navigation library class, its signature is fixed, and the
 * companion holds one shared instance.
 */
package app.features.query.service.listeners

import kotlin.jvm.internal.LocalVariableReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KProperty0

// Reference to the local delegated property "backStackEntry" of navGraphViewModels
class BackStackEntryReference : LocalVariableReference() {
    override val name: String
        get() = "backStackEntry"

    /**
     * Class.forName runs on each call and throws if that class is not on the runtime classpath.
     */
    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinPackage(
            Class.forName("androidx.navigation.NavGraphViewModelLazyKt"),
            "navigation-fragment-ktx_release"
        )

    override fun getSignature(): String = "<v#0>"

    companion object {
        @JvmField
        val INSTANCE: KProperty0<*> = BackStackEntryReference()
    }
}
