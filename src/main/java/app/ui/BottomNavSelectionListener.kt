/*
 * Switches bottom navigation between tagged NavHostFragments, keeping at most one back-stack entry
 * named by rootTag so any non-root tab can be popped back to the root. On each selection the stack
 * is cleared past that entry, and the chosen fragment is attached in a new entry unless it is the
 * root. The shared refs and LiveData are then updated so other listeners see the new tab and its
 * NavController.
 */
package app.ui

import android.util.SparseArray
import android.view.MenuItem

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.livetrafficnsw.R

import kotlin.jvm.internal.Ref

/**
 * Navigation logic for bottom nav item selection.
 */
class BottomNavSelectionListener(
    @JvmField val fragmentManager: FragmentManager,

    @JvmField val menuIdToTag: SparseArray<String>,

    @JvmField val selectedTag: Ref.ObjectRef<String?>,

    @JvmField val rootTag: String,

    @JvmField val isOnRoot: Ref.BooleanRef,

    @JvmField val navControllerLiveData: MutableLiveData<NavController>
) : BottomNavigationView.OnNavigationItemSelectedListener {

    @Suppress("ComplexMethod")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Transactions cannot be committed once state is saved, so the selection is refused and
        // the item stays unhighlighted.
        if (fragmentManager.isStateSaved()) return false

        val itemId = item.itemId
        val newlySelectedTag = menuIdToTag.get( itemId)
        val currentlySelected = selectedTag.element
        // Reselecting the current tab does nothing and leaves the stack untouched.
        if (currentlySelected == newlySelectedTag) return false

        // The inclusive pop removes the root-named entry and everything above it; with no such
        // entry, nothing is popped.
        val rootTag = rootTag
        // Clear the backstack for new selection
        fragmentManager.popBackStack(rootTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        val newlySelectedFragment = fragmentManager.findFragmentByTag(newlySelectedTag) as NavHostFragment
        if (rootTag != newlySelectedTag) {
            // Not the root of the new menu item, add a backstack entry so we can go back to the root.

            val transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.nav_default_enter_anim,
                    R.anim.nav_default_exit_anim,
                    R.anim.nav_default_pop_enter_anim,
                    R.anim.nav_default_pop_exit_anim
                )
                .attach(newlySelectedFragment)
                .setPrimaryNavigationFragment(newlySelectedFragment)

            for (n in 0 until menuIdToTag.size()) {
                val menuItemId = menuIdToTag.keyAt(n)
                val tag = menuIdToTag.valueAt(n)
                // Detach the root fragment for each other selection
                if (tag == newlySelectedTag) continue
                val rootFragment = fragmentManager.findFragmentByTag(rootTag)
                transaction.detach(rootFragment!!)
            }

            // Naming the entry rootTag is what lets the next selection's inclusive pop remove it.
            transaction
                .addToBackStack(rootTag)
                .setReorderingAllowed(true)
                .commit()
        }
        selectedTag.element = newlySelectedTag
        isOnRoot.element = newlySelectedTag == rootTag

        val navController = newlySelectedFragment.navController
        // setValue must run on the main thread, which is where this selection callback is
        // delivered.
        navControllerLiveData.setValue(navController)

        // Returning true lets the view mark the item as selected.
        return true
    }
}
