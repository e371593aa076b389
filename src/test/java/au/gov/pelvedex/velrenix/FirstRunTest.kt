/*
 * Walks the first run from SplashActivity through terms, onboarding and the location prompt to
 * MainActivity, and checks that each step is skipped once its flag is set. next follows the app's
 * own chain: it takes the intent the previous activity started and builds that class with it, so
 * the test never assumes which screen comes next. Progress is checked through boolean preferences
 * read by pref. The terms screen enables accept only after a scroll event, which scrolled delivers
 * by reflection. The later tests start a single step directly, with a flag preset where needed.
 */
package au.gov.pelvedex.velrenix

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.viewpager.widget.ViewPager
import au.gov.pelvedex.velrenix.onboarding.PermissionIntroActivity
import au.gov.pelvedex.velrenix.onboarding.StartOnBoardingActivity
import au.gov.pelvedex.velrenix.onboarding.TermsActivity
import com.bumptech.glide.e
import com.livetrafficnsw.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The first run, splash → terms → onboarding → location permission → main screen, by taps alone. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstRunTest {

    @Before
    fun server() {
        // Read for its side effect alone, before any activity is built.
        StubServer.url
    }

    /**
     * A missing key reads as false, so each flag counts as unset until the app writes it.
     */
    private fun pref(name: String) = e.f.prefs.getBoolean(name, false)

    /** Starts the activity the previous one started, as the system would, and shows it. */
    private fun next(from: Activity): Activity {
        // nextStartedActivity takes the recorded intent off the queue, and its component must be
        // explicit or the !! throws.
        val intent = shadowOf(from).nextStartedActivity
        // The class is loaded by name from the intent, and asSubclass rejects anything that is not
        // an Activity.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // The intent is passed on so its extras reach the new activity, and visible() attaches the
        // window so layout gives it a size.
        val activity = Robolectric.buildActivity(type, intent).setup().visible().get()
        // Waits for a first layout pass, since scroll extents and screenshots need a measured
        // window.
        waitFor { activity.window.decorView.width > 0 }
        return activity
    }

    /**
     * An explicit ACTION_MAIN intent, as a launcher sends, instead of Robolectric's default
     * intent.
     */
    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java,
        Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java)).setup().get()

    private fun onboarding() = Robolectric.buildActivity(StartOnBoardingActivity::class.java).setup().visible().get()

    /**
     * The window tells its scroll listeners of a scroll when it next draws; Robolectric's windows have no
     * surface to draw on, so this hands the scroll on as that draw would.
     */
    private fun scrolled(view: View) =
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged")
            .apply { isAccessible = true }.invoke(view.viewTreeObserver)

    /**
     * Returns a plain View, and callers cast it when they need a Button's text.
     */
    private fun Activity.button(id: Int) = findViewById<View>(id)

    @Test
    fun firstRunGoesByTapsToTheMainScreenAndTheNextRunStraightThere() {
        // With no flags set, splash must lead to TermsActivity.
        val terms = next(splash())
        assertTrue(terms is TermsActivity)
        val accept = terms.findViewById<Button>(R.id.termsBtn)
        // Waits until the content is taller than the scroll view; before that, a disabled button
        // would prove nothing.
        waitFor { terms.findViewById<ScrollView>(R.id.scrollView).canScrollVertically(1) }
        assertFalse("accept waits until the terms are read", accept.isEnabled)
        screenshot(terms, "first_run_1_terms")
        val scrollView = terms.findViewById<ScrollView>(R.id.scrollView)
        // Scrolling by the whole child height reaches the bottom, because ScrollView clamps the
        // excess.
        scrollView.scrollTo(0, scrollView.getChildAt(0).height)
        // Without this call no listener hears of the scroll and accept stays disabled.
        scrolled(scrollView)
        assertTrue("read to the end", accept.isEnabled)
        accept.performClick()
        assertTrue(pref("PREF_TERMS_ACCEPTED"))

        val onboarding = next(terms)
        assertTrue(onboarding is StartOnBoardingActivity)
        val pager = onboarding.findViewById<ViewPager>(R.id.view_pager_onboarding)
        val dots = onboarding.findViewById<LinearLayout>(R.id.slider_dots)
        // One dot for each onboarding page.
        assertEquals(pager.adapter!!.count, dots.childCount)
        screenshot(onboarding, "first_run_2_onboarding")
        // The pager opens on page 0, so with N pages there are N − 1 taps, each of which must move
        // exactly one page.
        for (page in 1 until pager.adapter!!.count) {
            onboarding.button(R.id.on_boarding_next_button).performClick()
            waitFor { pager.currentItem == page }
        }
        val selected = onboarding.getDrawable(R.drawable.dot_indicator_selected)!!.constantState
        // Drawables from the same resource share a constant state, so equal constantState shows
        // the last dot holds the selected indicator.
        assertEquals(selected, (dots.getChildAt(dots.childCount - 1) as ImageView).drawable.constantState)
        assertEquals(onboarding.getString(R.string.onboarding_done), (onboarding.button(R.id.on_boarding_next_button) as Button).text.toString())
        // Reaching the last page does not validate onboarding; only the tap on done does.
        assertFalse(pref("PREF_ONBOARDING_VALIDATED"))
        onboarding.button(R.id.on_boarding_next_button).performClick()
        assertTrue(pref("PREF_ONBOARDING_VALIDATED"))

        val permission = next(onboarding)
        assertTrue(permission is PermissionIntroActivity)
        screenshot(permission, "first_run_3_permission")
        // Not now also finalises the permission step, so declining does not bring the prompt back.
        permission.button(R.id.notNowBtn).performClick()
        assertTrue(pref("PREF_PERMISSION_FINALISED"))

        val main = next(permission)
        assertTrue(main is MainActivity)
        screenshot(main, "first_run_4_main")
        // A second splash, with all three flags now set, must go straight to MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(splash()).nextStartedActivity.component!!.className)
    }

    @Test
    fun acceptedTermsAreSkipped() {
        // commit writes synchronously, so the flag is stored before the activity reads it.
        e.f.editor.putBoolean("PREF_TERMS_ACCEPTED", true).commit()
        val terms = Robolectric.buildActivity(TermsActivity::class.java).setup().get()
        // TermsActivity finishes itself during setup and forwards to onboarding.
        assertTrue(terms.isFinishing)
        assertEquals(StartOnBoardingActivity::class.java.name, shadowOf(terms).nextStartedActivity.component!!.className)
    }

    @Test
    fun skipEndsOnboardingAndLeadsPastAFinalisedPermissionStep() {
        val first = onboarding()
        first.button(R.id.skip_button).performClick()
        assertTrue(pref("PREF_ONBOARDING_VALIDATED"))
        // From a first visit, skip leads to the permission step.
        assertEquals(PermissionIntroActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)

        e.f.editor.putBoolean("PREF_PERMISSION_FINALISED", true).commit()
        val again = onboarding()
        again.button(R.id.skip_button).performClick()
        // Once the permission step is finalised, the same skip goes straight to MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun okAsksForLocationAndTheAnswerLeadsToTheMainScreen() {
        val controller = Robolectric.buildActivity(PermissionIntroActivity::class.java).setup()
        val permission = controller.get()
        permission.button(R.id.okBtn).performClick()
        // The shadow records the last permission request together with its request code.
        val request = shadowOf(permission).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        assertFalse("it waits for the answer", pref("PREF_PERMISSION_FINALISED"))

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        // A new IntArray holds zeros, which equal PERMISSION_GRANTED, so every requested
        // permission is reported granted, and the grant just above makes the system check agree.
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size))
        assertTrue(pref("PREF_PERMISSION_FINALISED"))
        assertTrue(e.e_2.hasLocationPermission())
        assertEquals(MainActivity::class.java.name, shadowOf(permission).nextStartedActivity.component!!.className)
    }
}
