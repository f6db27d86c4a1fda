/*
 * Describes a local variable named backStackEntry as a Kotlin reflection reference, owned by the
 * package facade class NavGraphViewModelLazyKt with the module name
 * navigation-fragment-ktx_release.
 */
package app.feerate.query

import kotlin.jvm.internal.LocalVariableReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer

object BackStackEntryLocalRef : LocalVariableReference() {
    override val name = "backStackEntry"

    override fun getOwner(): KDeclarationContainer {
        val facadeClass =
            Class.forName("androidx.navigation.NavGraphViewModelLazyKt")
        val classLoader = facadeClass.classLoader
        val name = "navigation-fragment-ktx_release"
        val className = facadeClass.name
        // Looks the class up by name again, through its own class loader, before wrapping it.
        // ClassNotFoundException propagates if the class is absent.
        val kClass: KClass<*> = Class.forName(className, true, classLoader).kotlin
        return Reflection.getOrCreateKotlinPackage(kClass.java, name)
    }

    override fun getSignature(): String = "<v#0>"
}
