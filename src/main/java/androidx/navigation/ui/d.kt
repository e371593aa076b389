/*
 * Reselecting a bottom-navigation tab returns that tab's own navigation stack to its first screen.
 */
package androidx.navigation.ui

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * App code parked in a library package by the decompiler: (kind, captures). Kind 8 is
 * MainActivity's bottom-navigation reselect listener, which takes the reselected tab back to the
 * start of its graph.
 */
class d(
    @JvmField val kind: Int,
    @JvmField val graphIdToTag: SparseArray<String>,
    @JvmField val fragmentManager: FragmentManager
) : BottomNavigationView.OnNavigationItemReselectedListener {

    override fun onNavigationItemReselected(item: MenuItem) {
        // The menu item id picks the fragment tag. A missing tag or a missing fragment leaves
        // everything as it is.
        val selectedFragment = fragmentManager.findFragmentByTag(graphIdToTag.get(item.itemId)) as NavHostFragment? ?: return
        val navController = selectedFragment.navController
        // Pops back to the graph's start destination without removing it, so the stacked screens
        // go and the start screen stays.
        navController.popBackStack(navController.graph.startDestinationId, false)
    }
}
