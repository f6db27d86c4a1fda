/*
 * Provides a single reflection descriptor for a local variable named backStackEntry, whose owner
 * is the Kotlin package view of a navigation class looked up by name.
 */
package app.etc.handling.listeners

import kotlin.jvm.internal.LocalVariableReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KProperty0

internal class BackStackEntryRefCopy private constructor() : LocalVariableReference() {
    /**
     * Class.forName runs on each call, so a missing class throws ClassNotFoundException here
     * rather than at construction.
     */
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinPackage(Class.forName("androidx.navigation.NavGraphViewModelLazyKt"), "navigation-fragment-ktx_release")
    override val name: String get() = "backStackEntry"
    override fun getSignature(): String = "<v#0>"
    companion object {
        /**
         * The private constructor makes this the only instance.
         */
        val instance: KProperty0<*> = BackStackEntryRefCopy()
    }
}
