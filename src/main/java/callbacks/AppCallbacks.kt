/*
 * Gathers several services in one class that implements SessionChecker. Each instance carries a
 * kind number, but no method reads it, so every instance offers all methods and the caller decides
 * which to use. The log methods write straight to Android's Log at error, debug, verbose or info
 * level. The navigation methods start activities and finish the caller where a new screen replaces
 * it. A missing dialer or browser becomes a short toast instead of an exception.
 */
package callbacks

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.navigation.Navigation
import au.com.pelrilix.laframework.SessionChecker
import au.com.pelrilix.laframework.command.RESTCommand
import au.gov.pelvedex.velrenix.MainActivity
import au.gov.pelvedex.velrenix.incident.IncidentExternalLinkWebView
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.onboarding.StartOnBoardingActivity
import com.livetrafficnsw.R

/**
 * The app's callbacks, one role per kind: 22 the log service, 23 the navigation service, 24 the
 * session checker (the app has no sign-in, so no session expires), 27 the configuration (only
 * checked for being set up).
 */
class AppCallbacks(@JvmField val kind: Int) : SessionChecker {

    /**
     * Always false, so no request is ever treated as coming from an expired session.
     */
    override fun checkSessionExpired(command: RESTCommand): Boolean = false

    // kind 22: log service

    fun logError(tag: String, throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
    }

    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun logException(tag: String, exception: Exception) {
        Log.e(tag, exception.message, exception)
    }

    fun error(message: String, throwable: Throwable) {
        // Uses a fixed tag, unlike the other log methods, which take the caller's tag.
        Log.e("AppCallbacks", message, throwable)
    }

    fun e(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun v(tag: String, message: String) {
        Log.v(tag, message)
    }

    fun logPushNotification(message: String) {
        // Info level under the fixed tag PushNotification.
        Log.i("PushNotification", message)
    }

    fun logPushNotification(tag: String, message: String) {
        Log.i(tag, message)
    }

    // kind 23: navigation service

    fun launchIntoApp(activity: Activity) = navigateToMain(activity)

    /**
     * The caller is finished, so Back from onboarding does not return to it.
     */
    fun launchOnboarding(activity: Activity) {
        activity.startActivity(Intent(activity, StartOnBoardingActivity::class.java))
        activity.finish()
    }

    /** After the terms come the onboarding pages. */
    fun navigateFromTerms(activity: Activity) = launchOnboarding(activity)

    fun navigateToMain(activity: Activity) {
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so the main screen
        // becomes the only one; the caller is finished as well.
        activity.startActivity(Intent(activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }

    /** Shows the link inside the app. */
    fun openLink(item: Item?, context: Context, url: String) {
        // The URL travels under the extra key "link", which IncidentExternalLinkWebView has to
        // read under the same name.
        context.startActivity(Intent(context, IncidentExternalLinkWebView::class.java).putExtra("link", url))
    }

    fun dial(context: Context, number: String) {
        try {
            // ACTION_DIAL only fills the dialer with the number; the user still places the call.
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(context, R.string.no_dialer, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Behaves exactly as dial does, with the activity as the context.
     */
    fun callMeBack(activity: Activity, number: String) = dial(activity, number)

    fun loadUrlInBrowser(context: Context, url: String) {
        try {
            // Any app that handles ACTION_VIEW for this URI may open it; when there is none, the
            // toast is shown.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(context, R.string.no_browser, Toast.LENGTH_SHORT).show()
        }
    }

    /** The feedback screen is in the More tab's graph: the tab's own controller opens it. */
    fun openFeedback(activity: Activity) {
        // Uses the controller MainActivity publishes in navControllerLiveData; when the activity
        // is not MainActivity or that value is null, the controller is looked up from
        // nav_host_fragment.
        val navController = (activity as? MainActivity)?.navControllerLiveData?.value
            ?: Navigation.findNavController(activity, R.id.nav_host_fragment)
        navController.navigate(R.id.feedbackFragment)
    }
}
