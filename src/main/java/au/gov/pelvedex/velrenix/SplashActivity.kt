/*
 * Routes each app launch from three stored flags and the launch intent. Without a deeplink extra,
 * onCreate checks in turn: terms accepted but onboarding not validated opens onboarding;
 * onboarding validated but permissions not finalised opens the permission intro; permissions
 * finalised routes the intent's data URI; anything else opens the terms. With a deeplink extra,
 * onCreate does nothing, and onResume starts MainActivity when a notification type is present too.
 */
package au.gov.pelvedex.velrenix

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import au.gov.pelvedex.velrenix.onboarding.PermissionIntroActivity
import au.gov.pelvedex.velrenix.onboarding.TermsActivity
import com.bumptech.glide.e
import logging.LOG_TAG
import logging.encode
import logging.logInfo

/**
 * App open splash that routes to the terms, onboarding, permission or main screens.
 */

@SuppressLint("CustomSplashScreen")
class SplashActivity: AppCompatActivity() {

    var deeplink = ""
    var notificationType = ""
    var notificationId = ""

    /**
     * The URI's first path segment picks the extra and its last segment gives the value; for
     * example, a path incident-details/123 gives MainActivity the incident_id 123.
     */
    fun handleDeepLink() {
        e.p = false
        val intent = intent
        val data: Uri? = intent.data

        if(data != null){
            val pathSegments = data.pathSegments
            val deeplinkId = data.lastPathSegment
            val navigationIntent = Intent(this, MainActivity::class.java)
            // A URI with data but no path segments has no first segment and opens MainActivity
            // without extras.
            when(pathSegments!!.firstOrNull()){
                "incident-details" -> navigationIntent.putExtra("incident_id", deeplinkId)
                "traffic-cameras" -> navigationIntent.putExtra("camera_name", deeplinkId)
            }
            // NEW_TASK with CLEAR_TASK leaves MainActivity as the only activity in the task.
            navigationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(navigationIntent)
        } else {
            e.d.launchIntoApp(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent, extras or key all become an empty string.
        deeplink = intent?.extras?.getString("deeplink") ?: ""
        if (deeplink.isEmpty()) {
            Log.e("SplashActivity", "_PUSH_NOT_ " + "deeplink is empty")
            if (e.b().preferences.getBoolean("PREF_TERMS_ACCEPTED", false) && e.b().preferences.getBoolean("PREF_ONBOARDING_VALIDATED", false).not()) {
                e.d.launchOnboarding(this)
                return
            }

            if (e.b().preferences.getBoolean("PREF_ONBOARDING_VALIDATED", false) && e.b().preferences.getBoolean("PREF_PERMISSION_FINALISED", false).not()) {
                startActivity(Intent(this, PermissionIntroActivity::class.java))
                finish()

                return
            }

            if (e.b().preferences.getBoolean("PREF_PERMISSION_FINALISED", false)) {
                handleDeepLink()
                return
            }

            // Reached only when none of the flag combinations above matched.
            startActivity(Intent(this, TermsActivity::class.java))
            finish()
        } else {
            Log.e("SplashActivity", "_PUSH_NOT_ " + "deeplink is not empty")
        }
    }

    /**
     * A new intent skips the flag checks and goes straight to deep-link routing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleDeepLink()
    }

    override fun onResume() {
        super.onResume()
        val extras = intent?.extras
        logInfo("SplashActivity", "splash onResume, extras is null=${extras == null}")
        if (extras != null) {
            deeplink = extras.getString("deeplink") ?: ""
            notificationType = extras.getString("type") ?: ""
            notificationId = extras.getString("id") ?: ""

            logInfo("SplashActivity", " deeplink=$deeplink, type=$notificationType, id=$notificationId")

            // Both deeplink and type must be present; the ID may be empty, and it is passed
            // through encode while the type goes unchanged.
            if (deeplink.isNotEmpty() && notificationType.isNotEmpty())
            {
                val notificationMessageStatus = notificationId
                logInfo(LOG_TAG, "starting main activity. type is $notificationType, notificationId=$notificationMessageStatus, actual id=${notificationMessageStatus.encode()}")
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("notification_type", notificationType)
                intent.putExtra("notification_id", notificationMessageStatus.encode())
                startActivity(intent)
                finish()
            }
        }
    }
}
