package app.ui

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController

import com.google.android.material.bottomnavigation.BottomNavigationView

import kotlin.jvm.internal.Ref

/**
 * Tracks back stack changes and restores the selected item in [BottomNavigationView]
 * when the root entry is no longer in the back stack.
 */
class BackStackChangeListener(
    @JvmField val rootSelected: Ref.BooleanRef,

    @JvmField val fragmentManager: FragmentManager,

    @JvmField val rootTag: String,

    @JvmField val bottomNav: BottomNavigationView,

    @JvmField val backStackCount: Ref.IntRef,

    @JvmField val navControllerLiveData: MutableLiveData<NavController>
) :
    FragmentManager.OnBackStackChangedListener {

    /**
     * Only acts when the root item is not marked selected.
     */
    override fun onBackStackChanged() {
        if (!rootSelected.element) {
            // Check if root is selected in the new backstack, if not reselect it
            // so that the root is updated as the currently selected item
            val rootTag = rootTag
            // Searches all entries for one named with the root tag, the name the selection
            // listener used.
            val newRootSelected = (0 until fragmentManager.backStackEntryCount).any { index ->
                rootTag == fragmentManager.getBackStackEntryAt(index).name
            }
            if (!newRootSelected) {
                // Restore the current root
                bottomNav.selectedItemId = backStackCount.element
            }
        }
        val drawableRes = navControllerLiveData.value
        drawableRes?.let {
            // re-sync when the controller has no current destination
            if (drawableRes.currentDestination == null) {
                val builtInGraph = drawableRes.graph.id
                drawableRes.navigate(builtInGraph)
            }
        }
    }
}
