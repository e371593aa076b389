/*
 * Builds its layout in code instead of from XML: a vertical LinearLayout with a large title above
 * a body text, wrapped in a ScrollView so a long text can scroll. Both texts are read as resource
 * ids from the fragment's arguments in onCreateView.
 */
package au.gov.pelvedex.velrenix.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * A plain page of the More tab (privacy, copyright, ravi): a title and a short text, both string
 * resources given as the nav arguments "title" and "text" (see nav_more.xml).
 */
class TextPageFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp in pixels for this screen; at density 2.0 this is 32 px, and toInt drops any
        // fraction.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                setTextAppearance(android.R.style.TextAppearance_Large)
                // requireArguments throws when the fragment has no arguments, and getInt gives 0
                // for a missing key, which is not a resource id, so both keys must be supplied.
                setText(requireArguments().getInt("title"))
            })
            addView(TextView(context).apply {
                // Only a top padding, so the body sits one padding below the title.
                setPadding(0, padding, 0, 0)
                setText(requireArguments().getInt("text"))
            })
        }
        // A ScrollView takes a single direct child, which is why both texts sit inside the
        // LinearLayout.
        return ScrollView(context).apply { addView(content) }
    }
}
