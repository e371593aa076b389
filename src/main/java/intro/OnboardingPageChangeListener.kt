/*
 * On each page selection, gives the dot at the selected position the selected drawable and resets
 * every other dot to the plain one.
 */
package intro

import android.app.Activity
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import au.gov.pelvedex.velrenix.databinding.ActivityOnboardingBinding
import com.livetrafficnsw.R

/**
 * Moves the dot highlight to the selected page, and on the last page labels the next button as
 * the finishing step.
 */
class OnboardingPageChangeListener(
    private val activity: Activity,
    private val binding: ActivityOnboardingBinding
) : ViewPager.OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        val dots = binding.sliderDots
        // Every child of sliderDots must be an ImageView, or the cast throws ClassCastException.
        for (i in 0 until dots.childCount) {
            (dots.getChildAt(i) as ImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    activity, if (i == position) R.drawable.dot_indicator_selected else R.drawable.dot_indicator
                )
            )
        }
        // With four pages only position 3 counts as last. With no adapter the count is taken as 0,
        // so no position matches and the button keeps the next text.
        val lastPage = position == (binding.viewPagerOnboarding.adapter?.count ?: 0) - 1
        binding.onBoardingNextButton.setText(if (lastPage) R.string.onboarding_done else R.string.onboarding_next)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
