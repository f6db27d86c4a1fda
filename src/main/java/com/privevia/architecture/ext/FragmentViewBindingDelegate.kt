/*
 * Caches one ViewBinding per fragment view lifecycle. The first read creates it from the
 * fragment's current view, and later reads return the cached instance. An observer drops the entry
 * when that view lifecycle reaches onDestroy, so a recreated view gets its own binding.
 */
package com.privevia.architecture.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import java.util.concurrent.ConcurrentHashMap
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate to lazy initialize ViewBinding using references to Fragment and viewLifecycleOwner
 *
 * Usage:
 * ```
 * private val viewBindingDelegate = FragmentViewBindingDelegate(SampleBinding::bind)
 * private val viewBinding: SampleBinding by viewBindingDelegate
 * ```
 */
class FragmentViewBindingDelegate<T: ViewBinding>(
    private val obtainViewBinding: ((View) -> T),
) : ReadOnlyProperty<Fragment, T> {

    /**
     * Keyed by view LifecycleOwner rather than by fragment, because each new view of the same
     * fragment has a new owner and needs a fresh binding.
     */
    private val bindingCache: ConcurrentHashMap<LifecycleOwner, T> = ConcurrentHashMap()

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // requireView throws IllegalStateException when no view exists, so reads are valid only
        // while the fragment's view is alive.
        return bindingCache[thisRef.viewLifecycleOwner] ?: obtainViewBinding(thisRef.requireView())
            .also { binding ->
                bindingCache[thisRef.viewLifecycleOwner] = binding
                thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        bindingCache.remove(thisRef.viewLifecycleOwner)
                    }
                })
            }
    }

}
