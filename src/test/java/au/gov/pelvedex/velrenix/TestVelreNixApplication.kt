/*
 * A test Application that creates every content provider listed in the package info, then runs
 * VelreNixApplication's own onCreate.
 */
package au.gov.pelvedex.velrenix

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric

/**
 * Host support, not a test: Robolectric runs this in place of the manifest's VelreNixApplication
 * (its rule for a class named "Test" + the application's name). Android creates the manifest's
 * content providers (merged from the libraries, e.g. FirebaseInitProvider, which starts
 * FirebaseApp) before Application.onCreate; Robolectric does not, so this does it first.
 */
class TestVelreNixApplication : VelreNixApplication() {
    override fun onCreate() {
        // providers can be null when none are declared, and the safe call then skips creation.
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        // super runs last so the services it sets up find the providers already created.
        super.onCreate()
    }
}
