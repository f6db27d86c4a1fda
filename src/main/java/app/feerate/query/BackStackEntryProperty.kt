/*
 * Describes the same backStackEntry reference as BackStackEntryLocalRef. The difference is that it
 * passes the class found by name straight to getOrCreateKotlinPackage.
 */
package app.feerate.query

import kotlin.jvm.internal.LocalVariableReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object BackStackEntryProperty : LocalVariableReference() {
    override val name = "backStackEntry"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinPackage(
            Class.forName("androidx.navigation.NavGraphViewModelLazyKt"),
            "navigation-fragment-ktx_release"
        )

    override fun getSignature(): String = "<v#0>"
}
