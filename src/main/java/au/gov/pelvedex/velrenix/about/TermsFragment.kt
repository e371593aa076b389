/*
 * Reuses the terms layout inside a fragment, hiding its app bar, dividers and button panel so only
 * the scrolling text remains.
 */
package au.gov.pelvedex.velrenix.about

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import au.gov.pelvedex.velrenix.databinding.ActivityTermsBinding
import au.gov.pelvedex.velrenix.extension.FragmentViewBindingDelegate
import com.livetrafficnsw.R

class TermsFragment : Fragment(R.layout.activity_terms) {
    private val binding by FragmentViewBindingDelegate(ActivityTermsBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            appBarLayout.visibility = View.GONE
            topDivider.root.visibility = View.GONE
            bottomDivider.root.visibility = View.GONE
            buttonPanel.visibility = View.GONE
            // Bottom padding sized by navigation_bottom_height lets the end of the text scroll
            // clear of the space that dimension reserves.
            scrollView.setPadding(
                0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.navigation_bottom_height)
            )
        }
    }
}
