/*
 * Hides the four map buttons once their fade-out has finished, then checks the major incidents
 * button again.
 */
package animation

import android.view.View
import android.view.animation.Animation
import au.gov.pelvedex.velrenix.databinding.FragmentMapBinding
import com.google.android.gms.internal.measurement.MapButtonsFader

/** When the map buttons have faded out, they are removed from the layout. */
class FabFadeOutListener(private val helper: MapButtonsFader, private val binding: FragmentMapBinding) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        // GONE removes the views from the layout as well as hiding them. This happens at the end,
        // so the fade itself stays visible.
        binding.filterButton.visibility = View.GONE
        binding.searchEditText.visibility = View.GONE
        binding.tripsButton.visibility = View.GONE
        binding.incidentListButton.visibility = View.GONE
        helper.showOrHideMajorIncidentsButton()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
