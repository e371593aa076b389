/*
 * Pages are created on demand. instantiateItem inflates a fresh image-and-text view, adds it to
 * the pager and returns the view itself as the page key. isViewFromObject matches that key by
 * identity, and destroyItem removes it.
 */
package intro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import au.gov.pelvedex.velrenix.databinding.ItemOnboardingImagesBinding

/** One onboarding page per image, each with the description at the same index. */
class OnboardingPagerAdapter(
    private val context: Context,
    val items: List<Int>,
    private val descriptions: List<Int>
) : PagerAdapter() {

    override fun getCount() = items.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemOnboardingImagesBinding.inflate(LayoutInflater.from(context))
        binding.onBoardingImage.setImageResource(items[position])
        // descriptions must be at least as long as items, because the page count comes from items
        // alone.
        binding.onBoardingDescription.setText(descriptions[position])
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
