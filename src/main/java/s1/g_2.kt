/*
 * A single-method interface whose implementers receive a FragmentActivity.
 */
package s1

import androidx.fragment.app.FragmentActivity

/** Waits for an activity's first frame (image loader internal). */
interface g_2 {
    fun a(activity: FragmentActivity)
}
