/*
 * Runs the onboarding pager. OnboardingPages supplies pages and descriptions to an
 * OnboardingPagerAdapter, and a row of dot ImageViews is built with one dot per page.
 * OnboardingPageChangeListener is given this activity and the binding, while this class only marks
 * the first dot as selected. The skip and next buttons both end in completeOnboarding, which
 * stores PREF_ONBOARDING_VALIDATED. It then goes to main if PREF_PERMISSION_FINALISED is already
 * set, or else opens PermissionIntroActivity and finishes.
 */
package au.gov.pelvedex.velrenix.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import au.gov.pelvedex.velrenix.databinding.ActivityOnboardingBinding
import com.bumptech.glide.e
import com.livetrafficnsw.R
import delegates.ActivityBindingDelegate
import app.ui.InsetsMarginListener
import intro.OnboardingPageChangeListener
import intro.OnboardingPagerAdapter
import pages.OnboardingPages

class StartOnBoardingActivity : AppCompatActivity() {

    private val bindingDelegate = ActivityBindingDelegate(ActivityOnboardingBinding::class.java)
    private val binding: ActivityOnboardingBinding
        by bindingDelegate

    /**
     * Holds the page list and the matching descriptions that onCreate passes together to the
     * adapter.
     */
    private val pageContent = OnboardingPages(24)

    /**
     * Stays null until onCreate builds it; page counts read through it fall back to 0 while it is
     * null.
     */
    private var pagerAdapter: OnboardingPagerAdapter? = null

    /**
     * Dots in page order, so index i matches page i. It is filled only when there are at least two
     * pages and stays empty otherwise.
     */
    private val indicatorViews = ArrayList<ImageView>()

    /**
     * Marks onboarding as done first, then routes on whether the permission step was finished on
     * an earlier run.
     */
    fun completeOnboarding() {
        val editor = e.f.editor
        editor.putBoolean("PREF_ONBOARDING_VALIDATED", true)
        editor.apply()
        if (e.f.prefs.getBoolean(
                "PREF_PERMISSION_FINALISED", false
            )
        ) {
            e.d.navigateToMain(this)
        } else {
            startActivity(Intent(this, PermissionIntroActivity::class.java))
            // finish() removes this activity from the back stack, so pressing back on the
            // permission screen does not return to the pager.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsMarginListener(0, true))
        overridePendingTransition(0, 0)

        setContentView(binding.root)

        pagerAdapter = OnboardingPagerAdapter(this, pageContent.pages, pageContent.descriptions)
        binding.viewPagerOnboarding.adapter = pagerAdapter
        pagerAdapter?.notifyDataSetChanged()
        binding.viewPagerOnboarding.adapter?.notifyDataSetChanged()
        // Attach the page navigation handlers.
        binding.skipButton.setOnClickListener { completeOnboarding() }

        binding.viewPagerOnboarding.addOnPageChangeListener(OnboardingPageChangeListener(this, binding))

        setupNextButton()


        // Counts the pages, using 0 if the adapter or its items are null; a count of 0 or 1 hides
        // the dots.
        val count = pagerAdapter?.items?.size ?: 0

        // For example, 3 pages add 3 dots, each with 15px left and right margins, and dot 0 starts
        // selected.
        if (count > 1) {
            binding.sliderDots.visibility = View.VISIBLE
            for (i in 0 until count) {
                val imageView = ImageView(this)
                imageView.setImageResource(R.drawable.dot_indicator)
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                indicatorViews.add(imageView)
                params.setMargins(15, 0, 15, 0)
                binding.sliderDots.addView(indicatorViews[i], params)
            }

            // Only the first dot is marked here, because the pager opens on item 0.
            indicatorViews[0].setImageDrawable(
                ContextCompat.getDrawable(
                    this, R.drawable.dot_indicator_selected
                )
            )
        } else {
            binding.sliderDots.visibility = View.GONE
        }

    }


    /**
     * Next moves forward one page while pages remain and completes onboarding on the last page.
     * For example, with 4 items, currentItem 2 moves to 3 and currentItem 3 calls
     * completeOnboarding. With no adapter the size falls back to 0, the limit becomes -1, and any
     * tap completes onboarding.
     */
    fun setupNextButton() {
        binding.onBoardingNextButton.setOnClickListener {
            val curItem = binding.viewPagerOnboarding.currentItem
            if (curItem < (pagerAdapter?.items?.size ?: 0) - 1) {
                binding.viewPagerOnboarding.setCurrentItem(curItem + 1, true)
            } else {
                completeOnboarding()
            }
        }
    }
}
