/*
 * Acts as the shared base for activities that use the main layout binding, exposing that binding,
 * a navigation controller and an OverlayHolderManager that is built on first use. Every
 * IOverlayHolderManager method is forwarded to that manager. The back key first tries to hide the
 * top overlay and only then falls back to normal back handling. The cached binding is released
 * when the activity is destroyed.
 */
package au.gov.pelvedex.velrenix

import android.view.View.GONE
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.a_2
import au.com.pelrilix.overlay.HideMethod
import au.com.pelrilix.overlay.IOverlayHolderManager
import au.com.pelrilix.overlay.OverlayHolder
import au.com.pelrilix.overlay.OverlayHolderManager
import au.gov.pelvedex.velrenix.databinding.ActivityMainBinding
import com.google.android.material.snackbar.Snackbar
import delegates.ActivityBindingDelegate

abstract class BaseActivity : AppCompatActivity(), IOverlayHolderManager {
    val bindingDelegate = ActivityBindingDelegate(ActivityMainBinding::class.java)
    val binding: ActivityMainBinding by bindingDelegate
    val overlayManager: OverlayHolderManager by lazy {
        OverlayHolderManager(this)
    }

    lateinit var navController: a_2

    /** Set by the create-trip view while it is shown. */
    var onBackPressedListener: a_2? = null

    /**
     * Cancel and saving default to GONE, so setBindingVisibilities(VISIBLE) shows the loader and
     * hides the cancel button and saving text.
     */
    fun setBindingVisibilities(loader: Int, cancel: Int = GONE, saving: Int = GONE) =
        with(binding) {
            loaderLayout.visibility = loader
            cancelButton.visibility = cancel
            savingTextView.visibility = saving
        }

    /** Shows a short message from a string resource at the bottom of the screen. */
    fun showMessage(message: Int) =
        Snackbar.make(binding.contentLayout, message, Snackbar.LENGTH_LONG).show()

    override fun addOverlay(overlayHolder: OverlayHolder?) {
        // A null holder is ignored rather than passed to the manager.
        overlayHolder?.let {
            overlayManager.add(overlayHolder)
        }
    }

    override fun hideAllOverlays() = overlayManager.hideAll()

    override fun destroyOverlayManager() = overlayManager.destroy()

    override fun resumeOverlayManager() = overlayManager.resume()

    override fun stopOverlayManager() = overlayManager.stop()

    override fun hideLastOverlay(triggeredOnBackPressed: Boolean) =
        overlayManager.hideLast(if (triggeredOnBackPressed) HideMethod.BACK_PRESSED else HideMethod.DEFAULT)

    override fun hideLastOverlay() = overlayManager.hideLast(HideMethod.DEFAULT)

    override fun isOverlayOnTop(layout: ViewGroup?) = overlayManager.isOverlayOnTop(layout)

    override fun areAllHidden() = overlayManager.areAllHidden()

    override fun isOverlayOnTop(overlayHolder: OverlayHolder) =
        overlayManager.isOverlayOnTop(overlayHolder)

    override fun onBackPressed() {
        // If hideLastOverlay returns false, the press falls through to the default back handling.
        if (!hideLastOverlay(true)) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the delegate's reference to the binding, whose views belong to this destroyed
        // activity.
        bindingDelegate.cachedBinding = null
    }
}
