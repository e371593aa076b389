/*
 * Parses the saved camera id text once, at construction, into an insertion-ordered set.
 */
package onboarding

import android.content.SharedPreferences

/** The saved cameras' ids, kept in the preferences as the text of the id set ("[a, b]"). */
class OnboardingPages(prefs: SharedPreferences, val editor: SharedPreferences.Editor) {
    /**
     * For example [12, 34] gives {12, 34}; an unset or empty value gives an empty set, since blank
     * pieces are dropped.
     */
    val savedCameraIds: MutableSet<String> = prefs.getString("PREF_SAVED_CAMERA", "").orEmpty()
        .removePrefix("[").removeSuffix("]").split(",").map { it.trim() }.filter { it.isNotEmpty() }
        .toCollection(LinkedHashSet())
}
