package app.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Clears the view reference held by [host] when the observed lifecycle is destroyed.
 */
class ViewReleaseObserver(@JvmField val host: a5.a_2) : DefaultLifecycleObserver {

    /**
     * Dropping the reference on destroy stops the host keeping a destroyed view alive.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        host.r = null
    }
}
