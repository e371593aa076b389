/*
 * Walks the app's start-up chain, launching each activity the previous one starts until none
 * follows, then saves a picture of the last one. Native graphics and a fixed phone-size qualifier
 * give the picture real pixels and a set size.
 */
package au.gov.pelvedex.velrenix

import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (not one of the tests: run it with tools/start.sh): the manifest's launcher
 * activity with the app's own Application, following each screen it opens, and a picture of the
 * screen it reaches in target/screens/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Falls back to SplashActivity when the package manager reports no launch intent.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity::class.java)
        var activity: android.app.Activity? = null
        // The intent each started activity launched becomes the next one built; the loop ends when
        // an activity starts nothing.
        while (intent != null) {
            val started = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
            println("started ${started.javaClass.simpleName}")
            activity = started
            intent = shadowOf(started).nextStartedActivity
        }
        waitFor { true }
        println("picture: " + screenshot(activity!!, "start").absolutePath)
    }
}
