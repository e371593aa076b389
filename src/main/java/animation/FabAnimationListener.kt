/*
 * Animation listener that acts only when the fade-in ends; start and repeat are ignored.
 */
package animation

import android.view.animation.Animation
import com.google.android.gms.internal.measurement.MapButtonsFader

/** When the map buttons have faded in, the major incidents button is shown or hidden again. */
class FabAnimationListener(private val helper: MapButtonsFader) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        // The visibility of that button is settled only after the other buttons are fully shown.
        helper.showOrHideMajorIncidentsButton()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
