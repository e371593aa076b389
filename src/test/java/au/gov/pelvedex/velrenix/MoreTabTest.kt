/*
 * Tests the More tab's pages, the in-app web view, the dark-mode choice, calls and links out, and
 * what reaches analytics and crash reports. RecordingAnalytics replaces FirebaseAnalytics.logEvent
 * through Robolectric's shadow mechanism and keeps every event in a shared list that is cleared
 * before each test. moreTab starts MainActivity, selects the More item and settles the looper.
 * views, texts and visible then search the view tree and the fragment tree so tests can assert on
 * what is on screen.
 */
package au.gov.pelvedex.velrenix

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import au.com.pelrilix.laframework.command.CommandDispatcher
import au.com.pelrilix.laframework.command.GenericCommandPlainCallback
import au.com.pelrilix.laframework.store.BaseStoreAction
import au.gov.pelvedex.velrenix.about.AboutFragment
import au.gov.pelvedex.velrenix.about.TermsFragment
import au.gov.pelvedex.velrenix.incident.IncidentExternalLinkWebView
import au.gov.pelvedex.velrenix.more.AcknowledgementCountryFragment
import au.gov.pelvedex.velrenix.more.FeedbackFragment
import au.gov.pelvedex.velrenix.more.LegalFragment
import au.gov.pelvedex.velrenix.more.MoreFragment
import au.gov.pelvedex.velrenix.more.TextPageFragment
import au.gov.pelvedex.velrenix.network.maintenance.AppStatus
import au.gov.pelvedex.velrenix.network.maintenance.AppStatusCommand
import b1.c
import com.bumptech.glide.e
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.livetrafficnsw.R
import components.FirebaseComponents
import crashreport.FirebaseCrashlyticsComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Records what reaches Firebase Analytics. The real library runs under Robolectric (getInstance
 * works), but its measurement turns itself off there, as Robolectric does not grant the app's
 * INTERNET permission, so nothing it receives can be read back.
 */
@Implements(FirebaseAnalytics::class)
class RecordingAnalytics {
    /**
     * Stands in for logEvent on every FirebaseAnalytics instance. A null bundle is stored as an
     * empty one, so tests can read parameters without null checks.
     */
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events += name to (params ?: Bundle())
    }

    companion object {
        /**
         * One list for the whole class. CopyOnWriteArrayList lets events be added from other
         * threads while a test iterates it.
         */
        val events = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Bundle>>()
    }
}

/** The More tab, the in-app web view, analytics, crash-report breadcrumbs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [RecordingAnalytics::class])
class MoreTabTest {
    /**
     * The StubServer.url value is discarded; only the read matters, and it happens before any test
     * body runs.
     */
    @Before
    fun server() {
        StubServer.url
        RecordingAnalytics.events.clear()
    }

    /**
     * Marks the first run done, switches the bottom bar to More in code and lets two seconds of
     * looper time pass. It asserts that MoreFragment is visible before returning, so each test
     * starts from the More page.
     */
    private fun moreTab(): FragmentActivity {
        markFirstRunDone()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_more
        settle()
        assertNotNull(visible(main, MoreFragment::class.java))
        return main
    }

    /**
     * Called after every tap, so transactions and animations started by a click have run before
     * the next assertion.
     */
    private fun settle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    /**
     * Lists a view and all its descendants depth-first, root first; a view that is not a group
     * contributes only itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Only shown TextViews and subclasses such as buttons count, so text on hidden pages cannot
     * satisfy a check.
     */
    private fun texts(activity: Activity) = views(activity.window.decorView).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Searches the fragment tree depth-first. At each level a visible instance of the type wins;
     * otherwise the search goes into that fragment's child manager. Class.cast(null) returns null,
     * so nothing visible gives null.
     */
    private fun <T : Fragment> visible(activity: FragmentActivity, type: Class<T>): T? {
        fun find(manager: androidx.fragment.app.FragmentManager): Fragment? =
            manager.fragments.firstNotNullOfOrNull { if (type.isInstance(it) && it.isVisible) it else find(it.childFragmentManager) }
        return type.cast(find(activity.supportFragmentManager))
    }

    /**
     * Unlike the shell test's tap, this one clicks without waiting, so the view must already
     * exist.
     */
    private fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        settle()
    }

    @Test
    fun eachMoreItemOpensItsPageAndBackReturns() {
        val main = moreTab()
        screenshot(main, "more")
        assertTrue(texts(main).contains("Version 1.0 Build 1"))
        val pages = listOf(
            R.id.aboutUsLayout to AboutFragment::class.java,
            R.id.termsOnUseLayout to TermsFragment::class.java,
            R.id.openSourceLayout to LegalFragment::class.java,
            R.id.acknowledgeCountryLayout to AcknowledgementCountryFragment::class.java,
            R.id.privacyPolicyLayout to TextPageFragment::class.java,
            R.id.copyrightLayout to TextPageFragment::class.java,
            R.id.raviLayout to TextPageFragment::class.java,
            R.id.feedbackLayout to FeedbackFragment::class.java,
        )
        for ((item, page) in pages) {
            tap(main, item)
            assertNotNull(page.simpleName, visible(main, page))
            // A title different from More shows the page set its own title.
            assertTrue(page.simpleName, (main as MainActivity).supportActionBar!!.title != "More")
            // Each picture is named after the row's resource entry name.
            screenshot(main, "more-" + main.resources.getResourceEntryName(item))
            main.onBackPressedDispatcher.onBackPressed()
            settle()
            assertNotNull(visible(main, MoreFragment::class.java))
        }
        tap(main, R.id.copyrightLayout)
        assertTrue(texts(main).contains("Copyright"))
    }

    @Test
    fun theAboutPagesFeedbackFormLinkOpensTheFeedbackPage() {
        val main = moreTab()
        tap(main, R.id.aboutUsLayout)
        val text = main.findViewById<TextView>(R.id.aboutPart16TextView)
        val spanned = text.text as android.text.Spanned
        val link = spanned.getSpans(0, spanned.length, android.text.style.ClickableSpan::class.java).single()
        assertEquals("feedback form", spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString())
        // The span is clicked with the text view as its widget, as a touch on the link would do.
        link.onClick(text)
        settle()
        assertNotNull(visible(main, FeedbackFragment::class.java))
    }

    @Test
    fun callsOpenTheDialerOrSayThatNoneExists() {
        val main = moreTab()
        val app = RuntimeEnvironment.getApplication()
        // Registers a fake dialer for exactly this intent, so the shadow package manager resolves
        // it.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:555 0100")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        tap(main, R.id.trafficInfoBtn)
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:555 0100", dial.data.toString())
        // A device without a dialer: starting the intent fails, and a message says so.
        shadowOf(app.packageManager).removeResolveInfosForIntent(dial, "dialer")
        shadowOf(app).checkActivities(true)
        tap(main, R.id.reportAccidentBtn)
        assertEquals("No app found to make phone calls.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun socialLinksAndLicencesOpenInTheBrowser() {
        val main = moreTab()
        tap(main, R.id.twitterSydLayout)
        assertEquals("https://microblog.example/roads-city", shadowOf(main).nextStartedActivity.data.toString())
        tap(main, R.id.openSourceLayout)
        val list = views(visible(main, LegalFragment::class.java)!!.requireView()).filterIsInstance<RecyclerView>().single()
        assertEquals(9, list.adapter!!.itemCount)
        assertEquals("Glide", (list.getChildAt(0) as TextView).text.toString())
        list.getChildAt(0).performClick()
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://raw.githubusercontent.com/bumptech/glide/master/LICENSE", browser.data.toString())
    }

    @Test
    fun darkModeSwitchChangesTheThemeAndStaysAfterARestart() {
        try {
            val main = moreTab()
            tap(main, R.id.enableDarkModeSwitch)
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            // A restart: the theme is picked again at the start, from the stored choice.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            settle()
            RuntimeEnvironment.getApplication().onCreate()
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            settle()
            // A new activity must show the switch still on.
            val again = moreTab()
            assertTrue(again.findViewById<android.widget.CompoundButton>(R.id.enableDarkModeSwitch).isChecked)
            screenshot(again, "more-dark")
        } finally {
            // The night mode is process-wide: later tests start in the light theme again.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            // Settling lets existing activities react to the mode change before the next test.
            settle()
        }
    }

    @Test
    fun linksOpenInTheWebViewAndAFailingPageShowsItsError() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(Activity::class.java).setup().get()
        e.d.openLink(null, main, "https://organisation.example/page")
        val intent = shadowOf(main).nextStartedActivity
        // Robolectric does not start activities by itself, so the captured intent is replayed into
        // the web-view activity.
        val page = Robolectric.buildActivity(IncidentExternalLinkWebView::class.java, intent).setup().get()
        val webView = views(page.window.decorView).filterIsInstance<WebView>().single()
        settle()
        val header = page.findViewById<TextView>(R.id.header_text_view)
        assertEquals("Back", header.text.toString())
        // The page sits below the header (Robolectric's web view takes no frame, so its layout rule is read).
        assertTrue(header.bottom <= page.findViewById<View>(R.id.progressBar).top)
        // The BELOW rule must name the progress bar, which itself sits under the header.
        assertEquals(R.id.progressBar, (webView.layoutParams as android.widget.RelativeLayout.LayoutParams).getRule(android.widget.RelativeLayout.BELOW))
        screenshot(page, "web-view")
        assertEquals("https://organisation.example/page", shadowOf(webView).lastLoadedUrl)
        // Reports a host-lookup error for the last loaded address as a main-frame error.
        fail(webView)
        // The client answers by loading HTML data with a base URL, and its text must say the page
        // could not be loaded.
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("could not be loaded"))
        // The feedback page shows the error in its own text instead.
        val more = moreTab()
        tap(more, R.id.feedbackLayout)
        val feedback = visible(more, FeedbackFragment::class.java)!!.requireView()
        fail(views(feedback).filterIsInstance<WebView>().single())
        val error = feedback.findViewById<TextView>(R.id.errorTextView)
        assertTrue(error.isShown)
        assertEquals(app.getString(R.string.web_page_error), error.text.toString())
    }

    /**
     * Builds a GET request for the last loaded URL, marked as main frame with no redirect or
     * gesture, plus an error with the host-lookup code. Both go to the client the page installed,
     * read from the shadow.
     */
    private fun fail(webView: WebView) {
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(shadowOf(webView).lastLoadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClientErrorHostLookup
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        shadowOf(webView).webViewClient.onReceivedError(webView, request, error)
    }

    @Test
    fun screenViewsAndEventsReachFirebaseAnalytics() {
        assertNotNull(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()))
        val main = moreTab()
        assertTrue(RecordingAnalytics.events.any { (name, params) -> name == FirebaseAnalytics.Event.SCREEN_VIEW && params.getString(FirebaseAnalytics.Param.SCREEN_NAME) == "more" })
        tap(main, R.id.trafficInfoBtn)
        // The call event must be the last one logged after the tap.
        val call = RecordingAnalytics.events.last()
        assertEquals("tap_to_call", call.first)
        assertEquals("tieh", call.second.getString("item_name"))
        assertEquals("more", call.second.getString("screen_name"))
    }

    @Test
    fun restRequestsLeaveTheirAddressInTheCrashReport() {
        var status: AppStatus? = null
        CommandDispatcher.getInstance().dispatchAsync(AppStatusCommand(BaseStoreAction.getNextActionId(), object : GenericCommandPlainCallback<AppStatus>() {
            override fun onSuccess(viewModel: AppStatus) { status = viewModel }
            override fun onError(viewModel: AppStatus?, errorMessage: String, responseCode: Int) {}
        }))
        waitFor { status != null }
        val core = (FirebaseComponents.getInstance().get(FirebaseCrashlyticsComponent::class.java) as FirebaseCrashlyticsComponent).core
        val keys = (core.g.d_2.s as c).keys
        // Polled until the value mentions /status/.
        waitFor { keys["network-request"]?.contains("/status/") == true }
        // The value opens with a double quote followed by the stub server's base URL.
        assertTrue(keys["network-request"]!!.startsWith("\"" + StubServer.url))
    }

    @Test
    fun breadcrumbsAreNumberedAndTheirDataSharesTheNumber() {
        val core = (FirebaseComponents.getInstance().get(FirebaseCrashlyticsComponent::class.java) as FirebaseCrashlyticsComponent).core
        val crumbs = app.alerts.CrashlyticsBreadcrumbs()
        crumbs.breadcrumbs("first", "second")
        crumbs.breadcrumb("third", mapOf("id" to 7))
        waitFor { core.log.size >= 4 }
        // The text before the first space of each of the last four lines is dropped, leaving the
        // numbered message.
        val lines = core.log.takeLast(4).map { it.substringAfter(' ') }
        // n is read from the first of the four lines rather than assumed.
        val n = lines[0].substringBefore('.').toInt()
        assertEquals(listOf("$n. first", "${n + 1}. second", "${n + 2}. third", "${n + 2}. {\"id\":7}"), lines)
    }

    private companion object {
        /**
         * WebViewClient's host-lookup error code, used as the simulated error in fail.
         */
        const val WebViewClientErrorHostLookup = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
    }
}
