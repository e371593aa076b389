/*
 * Settings and links screen: onViewCreated sets the dark mode switch and version label, then wires
 * each row to a navigation destination, a phone number, an external link or the driver alert
 * overlay. Phone rows go through dialPhoneNumber, which also passes a tap_to_call event with the
 * row's item name to e.h.logEvent. The driver alert row needs location permission first. If
 * permission is missing, showDriverAlerts registers itself to run again once permission is
 * granted.
 */
package au.gov.pelvedex.velrenix.more

import display.DisplaySettings
import au.gov.pelvedex.velrenix.extension.FragmentViewBindingDelegate

import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import app.traffic.map.OverlayRequest

import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.databinding.FragmentMoreBinding
import au.gov.pelvedex.velrenix.driveralerts.DriverAlertSettingsView

import com.bumptech.glide.e
import com.livetrafficnsw.R

import listeners.DarkModeCheckedChangeListener

class MoreFragment : Fragment(R.layout.fragment_more) {

    /**
     * Holds the alert view currently shown as an overlay. The overlay request's callback saves its
     * settings and then sets this back to null.
     */
    private var driverAlertView: DriverAlertSettingsView? = null
    /**
     * binding is delegated to this object, so every binding read below goes through the delegate.
     */
    private val bindingDelegate = FragmentViewBindingDelegate(FragmentMoreBinding::class.java, this)
    private val binding by bindingDelegate

    private fun dialPhoneNumber(phoneNumber: String, itemName: String) {
        try {
            // If this throws ActivityNotFoundException, the event below is never logged and a long
            // toast is shown instead.
            e.d.callMeBack(requireActivity(), phoneNumber)
            e.h.logEvent(Bundle().apply {
                putString("screen_name", "more")
                putString("item_name", itemName)
            }, "tap_to_call")
        }catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), R.string.cannot_make_phone_calls_error, Toast.LENGTH_LONG).show()
        }
    }

    fun showDriverAlerts() {
        // With permission, a fresh DriverAlertSettingsView is built on every tap.
        if (e.e_2.hasLocationPermission()) {
            val alertView = DriverAlertSettingsView(requireContext())
            driverAlertView = alertView
            // If the fragment has no context, nothing is shown, but driverAlertView still holds
            // the new view.
            context?.overlayManager()?.addViewAsOverlay(
                alertView,
                OverlayRequest("manage_drivers_alert") { driverAlertView?.saveSettings(); driverAlertView = null }
            )
        } else {
            // Retry once location permission has been granted
            e.e_2.onPermissionGranted = { showDriverAlerts() }
            // The callback is set before the request so that a grant can trigger it. If context is
            // null, the callback stays set but no request is made.
            context?.let { e.e_2.requestLocationPermission(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.enableDarkModeSwitch.apply {
            // The initial state is set before the listener is attached, so setting isChecked does
            // not fire DarkModeCheckedChangeListener.
            isChecked = DisplaySettings.isDarkMode(requireContext())
            setOnCheckedChangeListener(DarkModeCheckedChangeListener())
        }

        // Falls back to "not available" when the fragment has no activity. For example,
        // versionName 2.3 with versionCode 45 gives "Version 2.3 Build 45".
        binding.versionTextView.text = activity?.run {
            val pm = packageManager
            try {
                packageManager.getPackageInfo(packageName, 0).versionCode.run {
                    "Version ${pm.getPackageInfo(packageName, 0).versionName} Build $this"
                }
            } catch (exception: PackageManager.NameNotFoundException) {
                // A missing package only prints the trace and shows the fallback text.
                exception.printStackTrace()
                "not available"
            }
        } ?: "not available"

        // The second argument becomes item_name in the logged tap_to_call event.
        binding.trafficInfoBtn.setOnClickListener { dialPhoneNumber("555 0100", "tieh") }
        binding.reportAccidentBtn.setOnClickListener { dialPhoneNumber("555 0101", "rnsc") }
        binding.aboutUsLayout.setOnClickListener {
            findNavController().navigate(R.id.aboutUsFragment)
        }
        binding.driverAlertLayout.setOnClickListener {
            showDriverAlerts()
        }
        binding.termsOnUseLayout.setOnClickListener { findNavController().navigate(R.id.termsAndConditionsFragment) }
        binding.raviLayout.setOnClickListener {
            findNavController().navigate(R.id.raviFragment)
        }
        binding.feedbackLayout.setOnClickListener { e.d.openFeedback(requireActivity()) }
        binding.openSourceLayout.setOnClickListener {
            findNavController().navigate(R.id.openSourceFragment)
        }
        binding.acknowledgeCountryLayout.setOnClickListener {
            findNavController().navigate(R.id.acknowledgementCountryFragment)
        }
        binding.privacyPolicyLayout.setOnClickListener {
            findNavController().navigate(R.id.privacyFragment)
        }
        binding.copyrightLayout.setOnClickListener {
            findNavController().navigate(R.id.copyrightFragment)
        }
        binding.facebookLayout.setOnClickListener {
            e.d.loadUrlInBrowser(
                requireContext(),
                "https://social.example/roads-page")
        }
        binding.twitterSydLayout.setOnClickListener {
            e.d.loadUrlInBrowser(requireContext(), "https://microblog.example/roads-city")
        }
        binding.twitterNswLayout.setOnClickListener {
            e.d.loadUrlInBrowser(requireContext(), "https://microblog.example/roads-state")
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from any destination opened here calls it again.
        e.h.trackScreen("more")
    }
}
