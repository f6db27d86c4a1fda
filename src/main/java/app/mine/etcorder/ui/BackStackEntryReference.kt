package app.mine.etcorder.ui

import kotlin.jvm.internal.LocalVariableReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KProperty0

class BackStackEntryReference : LocalVariableReference() {
    // The file facade class is not visible from Kotlin source, so it is looked up by name.
    override fun getOwner(): KDeclarationContainer {
        // Class.forName throws if that class is not present at runtime.
        return Reflection.getOrCreateKotlinPackage(Class.forName("androidx.navigation.NavGraphViewModelLazyKt"),
            "navigation-fragment-ktx_release")
    }

    override val name: String
        get() = "backStackEntry"

    override fun getSignature(): String {
        return "<v#0>"
    }

    companion object {

        /**
         * The reference has no fields of its own, so this one shared instance serves every use.
         */
        val instance: KProperty0<*> = BackStackEntryReference()
    }
}
