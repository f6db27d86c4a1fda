/*
 * Exposes a local property named backStackEntry as a KProperty0, one shared instance kept in the
 * companion, whose owner is a Kotlin package resolved reflectively from a navigation class.
 */
package app.aftersale.recordapply

import kotlin.jvm.internal.LocalVariableReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KProperty0

// Reference to the local "backStackEntry" property inside navGraphViewModels
class BackStackEntryReference : LocalVariableReference() {

    override val name: String
        get() = "backStackEntry"

    /**
     * Class.forName throws ClassNotFoundException if that class is not on the classpath.
     */
    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinPackage(
            Class.forName("androidx.navigation.NavGraphViewModelLazyKt"),
            "navigation-fragment-ktx_release"
        )

    override fun getSignature(): String = "<v#0>"

    companion object {
        @JvmField
        val backStackEntryProperty: KProperty0<*> = BackStackEntryReference()
    }
}
