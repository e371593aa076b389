/*
 * Shows a list of third-party library licences. Each entry pairs a string resource for the library
 * name with a licence URL. The list is built in onViewCreated and handed to a LicenseAdapter,
 * which receives this fragment as its LicenseHost. The view binding comes from
 * FragmentViewBindingDelegate, so it is only read while the view exists.
 */
package au.gov.pelvedex.velrenix.more

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import au.gov.pelvedex.velrenix.databinding.FragmentLegalBinding
import au.gov.pelvedex.velrenix.extension.FragmentViewBindingDelegate
import com.livetrafficnsw.R
import licenses.LicenseAdapter
import licenses.LicenseHost
import licenses.LicenseItem

class LegalFragment: Fragment(R.layout.fragment_legal), LicenseHost {

    /**
     * Only accessed from onViewCreated onward; a read after the view is destroyed would throw in
     * requireView.
     */
    private val binding by FragmentViewBindingDelegate(FragmentLegalBinding::class.java, this)
    /**
     * Created once per fragment instance, so it survives view recreation; its items are replaced
     * on every onViewCreated.
     */
    private val licenseAdapter: LicenseAdapter = LicenseAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt each time the view is created, and entries appear in the order they are added
        // here.
        val items = mutableListOf<LicenseItem>()
        items += LicenseItem(
            R.string.glide,
            "https://raw.githubusercontent.com/bumptech/glide/master/LICENSE"
        )
        items += LicenseItem(
            R.string.support_android,
            "https://raw.githubusercontent.com/ThreeTen/threetenbp/master/LICENSE.txt"
        )
        items += LicenseItem(
            R.string.simple_binding,
            "https://www.slf4j.org/license.html"
        )
        items += LicenseItem(
            R.string.zone_date_time_format,
            "https://raw.githubusercontent.com/seratch/java-time-backport/master/LICENSE.txt"
        )

        items += LicenseItem(
            R.string.jackson_core,
            "https://raw.githubusercontent.com/FasterXML/jackson-core/master/LICENSE"
        )
        items += LicenseItem(
            R.string.jackson_databind,
            "https://raw.githubusercontent.com/FasterXML/jackson-core/master/LICENSE"
        )
        items += LicenseItem(
            R.string.jackson_annotations,
            "https://raw.githubusercontent.com/FasterXML/jackson-core/master/LICENSE"
        )
        items += LicenseItem(
            R.string.jackson_kotlin_module,
            "https://raw.githubusercontent.com/FasterXML/jackson-core/master/LICENSE"
        )

        items += LicenseItem(
            R.string.okhttp,
            "https://raw.githubusercontent.com/square/okhttp/master/LICENSE.txt"
        )

        // Assigned before the adapter is attached to the list below.
        licenseAdapter.items = items

        // A new layout manager is made for each view, because one LinearLayoutManager cannot be
        // attached to two RecyclerViews, and a recreated view is a new RecyclerView.
        val linearLayoutManager = LinearLayoutManager(view.context)
        // The binding's rootView receives both the layout manager and the adapter, which is how
        // the list gets displayed.
        with(binding.rootView) {
            layoutManager = linearLayoutManager
            adapter = licenseAdapter
        }
    }

}
