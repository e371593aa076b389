/*
 * A property delegate that, on the first read, inflates the binding through reflection, caches it
 * and installs its root as the content view. Later reads return the cached instance.
 */
package delegates

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Property delegate holding an activity's view binding. The binding is inflated on first use and
 * made the activity's content view, so an activity that never calls setContentView still shows
 * it. Activities clear cachedBinding in onDestroy.
 */
class ActivityBindingDelegate<T : ViewBinding>(private val bindingClass: Class<T>) {

    /**
     * Setting this to null makes the next read inflate a new binding and set its root as content
     * again.
     */
    var cachedBinding: T? = null

    operator fun getValue(thisRef: Activity, property: KProperty<*>): T {
        // The binding class needs a static inflate(LayoutInflater), or getMethod throws
        // NoSuchMethodException.
        cachedBinding?.let { return it }
        // Inflates through the generated binding class's static inflate(LayoutInflater)
        @Suppress("UNCHECKED_CAST")
        val binding = bindingClass.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, thisRef.layoutInflater) as T
        cachedBinding = binding
        thisRef.setContentView(binding.root)
        return binding
    }
}
