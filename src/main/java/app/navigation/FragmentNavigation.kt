/*
 * Navigates by calling findNavController, which throws IllegalStateException when the fragment is
 * not inside a navigation host.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/** Follows a navigation action from this fragment's nav host. */
fun Fragment.navigate(directions: NavDirections) {
    findNavController().navigate(directions)
}
