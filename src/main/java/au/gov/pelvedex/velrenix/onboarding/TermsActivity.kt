/*
 * Shows the terms screen, stores acceptance under PREF_TERMS_ACCEPTED and hands off through
 * e.d.navigateFromTerms. If the flag is already set, onCreate calls navigateFromTerms at once, and
 * the rest of onCreate still runs. The accept button writes the flag before navigating, so the
 * next launch takes that early path. TermsScrollListener and TermsLayoutListener both receive the
 * binding and are attached to the scroll view's tree observer.
 */
package au.gov.pelvedex.velrenix.onboarding

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import au.gov.pelvedex.velrenix.databinding.ActivityTermsBinding
import com.bumptech.glide.e
import delegates.ActivityBindingDelegate
import app.ui.InsetsMarginListener
import intro.TermsLayoutListener
import intro.TermsScrollListener

class TermsActivity : AppCompatActivity() {

    private val bindingDelegate = ActivityBindingDelegate(ActivityTermsBinding::class.java)
    private val binding: ActivityTermsBinding
        by bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsMarginListener(0, true))

        // Send analytics
        e.h.trackScreen("onboard_terms_of_use")

        overridePendingTransition(0, 0)

        // Move on if the terms have already been accepted
        if (e.f.prefs.getBoolean(
                "PREF_TERMS_ACCEPTED", false
            )
        ) {
            e.d.navigateFromTerms(this)
        }

        // Watch the scroll view's scroll and layout changes.
        val sv = binding.scrollView
        // The flag is written before navigating, so acceptance is already stored when this screen
        // is left.
        binding.termsBtn.setOnClickListener {
            val editor = e.f.editor
            editor.putBoolean("PREF_TERMS_ACCEPTED", true)
            editor.apply()
            e.d.navigateFromTerms(this)
        }

        sv.viewTreeObserver.addOnScrollChangedListener(TermsScrollListener(binding))
        sv.viewTreeObserver.addOnGlobalLayoutListener(TermsLayoutListener(binding))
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
        // Only request code 99 is matched; any other code does nothing beyond the super call.
        when (requestCode) {
            99 -> e.d.navigateFromTerms(this)
        }
    }
}
