/*
 * Shows the permission intro screen and records that the permission step is over. Tapping okBtn
 * only calls e.e_2.requestUpdates(). The screen moves on when onRequestPermissionsResult arrives,
 * which runs any stored permissionCallback, clears it and calls finaliseAndNavigate. notNowBtn
 * goes straight to finaliseAndNavigate. Both paths set PREF_PERMISSION_FINALISED, and
 * StartOnBoardingActivity reads that flag to choose between main and this screen.
 */
package au.gov.pelvedex.velrenix.onboarding

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import au.gov.pelvedex.velrenix.databinding.ActivityPermissionIntroBinding
import com.bumptech.glide.e
import delegates.ActivityBindingDelegate
import app.ui.InsetsMarginListener

class PermissionIntroActivity : AppCompatActivity() {

    private val bindingDelegate = ActivityBindingDelegate(ActivityPermissionIntroBinding::class.java)
    private val binding: ActivityPermissionIntroBinding
        by bindingDelegate

    /**
     * Sets the flag before calling e.d.navigateToMain, so a later completeOnboarding in
     * StartOnBoardingActivity takes the main branch instead of reopening this screen.
     */
    fun finaliseAndNavigate() {
        val editor = e.f.editor
        editor.putBoolean("PREF_PERMISSION_FINALISED", true)
        editor.apply()
        e.d.navigateToMain(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsMarginListener(0, true))
        overridePendingTransition(0, 0)
        e.h.trackScreen(
            "onboard_location_prompt"
        )

        binding.okBtn.setOnClickListener {
            e.e_2.requestUpdates()
        }

        binding.notNowBtn.setOnClickListener {
            finaliseAndNavigate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drop the cached binding so its views can be released
        bindingDelegate.cachedBinding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The callback is run and then set to null, so it fires at most once for a given stored
        // callback and its reference is dropped.
        e.e_2.permissionCallback?.onResult()
        e.e_2.permissionCallback = null
        finaliseAndNavigate()
    }
}
