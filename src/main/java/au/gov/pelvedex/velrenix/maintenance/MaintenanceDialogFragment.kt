/*
 * Full-screen, frameless dialog that the user cannot dismiss, whose views a presenter fills with
 * the maintenance status. The presenter is registered with MaintenanceManager when the fragment is
 * constructed and unregistered when its view is destroyed. In between, onViewCreated gives the
 * presenter this fragment and asks it to draw.
 */
package au.gov.pelvedex.velrenix.maintenance

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.DialogFragment
import au.gov.pelvedex.velrenix.databinding.FragmentMaintenanceBinding
import au.gov.pelvedex.velrenix.network.maintenance.MaintenanceManager
import com.livetrafficnsw.R
import au.gov.pelvedex.velrenix.extension.FragmentViewBindingDelegate
import app.maintenance.MaintenanceStatusPresenter

class MaintenanceDialogFragment : androidx.fragment.app.DialogFragment(R.layout.fragment_maintenance) {

    val binding by FragmentViewBindingDelegate(FragmentMaintenanceBinding::class.java, this)
    private val presenter = MaintenanceStatusPresenter()

    init {
        MaintenanceManager.addListener(presenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenFragmentTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MaintenanceManager.removeListener(presenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = false

        // Makes links in the message text respond to taps.
        binding.messageTextView.movementMethod = LinkMovementMethod.getInstance()
        presenter.apply {
            // The presenter needs the fragment before updateViews can reach its views.
            dialog = this@MaintenanceDialogFragment
            updateViews()
        }
    }
}
