/*
 * Ties an observer of a hosted fragment's view-lifecycle owner to the host's own lifecycle.
 * Because observeForever ignores lifecycles, it is registered on create and removed only on
 * destroy, so it cannot outlive the host.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observes the view lifecycle of a hosted fragment.
 */
class ViewLifecycleObserver(@JvmField val fragmentHost: a5.a_2) : DefaultLifecycleObserver {

    @JvmField
    val observer = ViewLifecycleOwnerObserver(fragmentHost)

    override fun onCreate(owner: LifecycleOwner) {
        (fragmentHost.q as Fragment).viewLifecycleOwnerLiveData.observeForever(observer)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        (fragmentHost.q as Fragment).viewLifecycleOwnerLiveData.removeObserver(observer)
    }
}
