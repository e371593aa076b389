/*
 * Shared helpers for the Robolectric tests: finding or launching the stub server, marking
 * first-run setup done, driving the main looper until a condition holds, and saving a screenshot.
 */
package au.gov.pelvedex.velrenix

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.ServerSocket
import java.net.URL
import java.time.Duration

/**
 * The stub server (stubs/StubServer.java), started once for the whole test run on a free port; the
 * system property velrenix.server points the app's commands at it. Robolectric loads this object
 * once per sandbox, so a server that an earlier sandbox started is reused.
 */
object StubServer {
    val url: String by lazy {
        // An existing velrenix.server is kept only if it answers the status request; otherwise a
        // new server is started.
        System.getProperty("velrenix.server")?.takeIf { answers(it) } ?: start()
    }

    /**
     * Any IOException, such as a refused connection or an error status, counts as not answering.
     */
    private fun answers(url: String) = try {
        URL("$url/status/mobile-android.json").openStream().close()
        true
    } catch (exception: IOException) {
        false
    }

    private fun start(): String {
        // Binding port 0 lets the OS choose a free port; the socket is closed before the server
        // process binds that port.
        val port = ServerSocket(0).use { it.localPort }
        val java = System.getProperty("java.home") + "/bin/java"
        val process = ProcessBuilder(java, "stubs/StubServer.java", "$port", "stubs/data")
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        // Destroys the child process when the JVM exits.
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val url = "http://127.0.0.1:$port"
        // Polls up to 300 times at 100 ms, about 30 seconds. If the server never answers, the url
        // is still returned and later requests fail.
        for (i in 0 until 300) {
            if (answers(url)) break
            Thread.sleep(100)
        }
        System.setProperty("velrenix.server", url)
        return url
    }
}

/** The first-run screens are done (terms, onboarding, permissions), as after a first start. */
fun markFirstRunDone() {
    com.bumptech.glide.e.f.editor.putBoolean("PREF_TERMS_ACCEPTED", true).putBoolean("PREF_ONBOARDING_VALIDATED", true)
        .putBoolean("PREF_PERMISSION_FINALISED", true).commit()
}

/**
 * Runs the main looper until the condition holds, for at most a minute (the first test of a run waits
 * for Android classes to load). Each round moves the app's clock on by step, so its delayed steps run.
 */
fun waitFor(step: Duration = Duration.ZERO, condition: () -> Boolean) {
    // A 60-second wall-clock limit; check throws IllegalStateException with "timed out" once it
    // passes.
    val end = System.currentTimeMillis() + 60_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // With the default ZERO step, only tasks already due run and the app's clock stays put;
        // the sleep gives background threads time to post results.
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(20)
    }
}

/** Draws the activity's window into a PNG file under target/, for a person to look at. */
fun screenshot(activity: android.app.Activity, name: String): java.io.File {
    val view = activity.window.decorView
    // Width and height are kept at 1 or more because createBitmap rejects a zero size, as before
    // layout.
    val bitmap = android.graphics.Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
    view.draw(android.graphics.Canvas(bitmap))
    val file = java.io.File("target/screens/$name.png")
    file.parentFile.mkdirs()
    file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    return file
}
