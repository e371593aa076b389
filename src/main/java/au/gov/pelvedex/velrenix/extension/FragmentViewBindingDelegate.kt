/*
 * Caches a view binding for a fragment's current view, creating it by reflection and clearing it
 * when that view is destroyed. At construction the delegate observes the fragment's own lifecycle.
 * Between the fragment's onCreate and onDestroy it watches viewLifecycleOwnerLiveData, and it
 * hooks each new view lifecycle so the cache is nulled on that view's destruction. getValue
 * returns the cached binding, or calls the binding class's static bind(View) on the current view.
 */
package au.gov.pelvedex.velrenix.extension

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/** Property delegate holding a fragment's view binding while the fragment's view exists. */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    val fragment: Fragment
) {
    /**
     * Null before first access and after each view is destroyed; the next read after that builds a
     * fresh binding.
     */
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Drops the cached binding once each view lifecycle is destroyed
            val viewLifecycleOwnerLiveDataObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
                viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        binding = null
                    }
                })
            }

            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerLiveDataObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // observeForever is not tied to any lifecycle, so without this removal the
                // observer would outlive the fragment.
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerLiveDataObserver)
            }
        })
    }

    /**
     * Only valid while the fragment has a view, because requireView and viewLifecycleOwner both
     * throw when there is none.
     */
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        // Binds the generated binding class to the fragment's current view
        @Suppress("UNCHECKED_CAST")
        val newBinding = bindingClass.getMethod("bind", View::class.java)
            .invoke(null, thisRef.requireView()) as T
        // Only DESTROYED is below INITIALIZED, so a binding built after the view lifecycle's
        // onDestroy has already fired is returned but not cached, since nothing would clear it
        // later.
        if (thisRef.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            binding = newBinding
        }
        return newBinding
    }
}
