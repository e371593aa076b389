/*
 * Fragment that shows the static acknowledgement of country layout and has no other behaviour.
 */
package au.gov.pelvedex.velrenix.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.livetrafficnsw.R

class AcknowledgementCountryFragment: Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // The third argument is false because the fragment machinery attaches the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_acknowledgement_country, container, false)
    }
}
