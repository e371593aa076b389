/*
 * A panel that lists major incidents under a header showing their count, with a close button whose
 * listener the caller supplies. setup fills it. For three items, the header uses the plural form
 * for a count of three. Each item is wrapped in an IncidentDistance with no origin.
 */
package au.gov.pelvedex.velrenix.incident

import app.incident.list.IncidentListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import au.gov.pelvedex.velrenix.databinding.ViewMajorIncidentsBinding
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.livetrafficnsw.R
import app.incident2.IncidentDistance
import insets.applyInsetMargins
import listeners.IncidentListListener

class MajorIncidentsView : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var listener: IncidentListListener? = null
    private var adapter: IncidentListAdapter? = null
    private val binding: ViewMajorIncidentsBinding =
        ViewMajorIncidentsBinding.inflateWithParent(LayoutInflater.from(context), this)

    init {
        val view = binding.root
        addView(view)
        view.applyInsetMargins()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun setOnCloseListener(listener: View.OnClickListener) =
        binding.run { closeImageView.setOnClickListener(listener) }

    fun setup(majorIncidentList: List<Item>) {
        val count = majorIncidentList.size
        binding.incidentsTextView.text =
            resources.getQuantityString(R.plurals.major_incidents, count, count)

        // The adapter is built only on the first setup, so listener must be set before that call;
        // later changes to listener never reach the adapter.
        if (adapter == null) adapter = IncidentListAdapter(
            listener,
            screenName = "major_incidents_list_modal",
            hasHeader = true
        )
        adapter?.setItems(majorIncidentList.map { IncidentDistance(it) })
        adapter?.notifyDataSetChanged()
        // After the first call, each later call attaches the same adapter instance again.
        binding.recyclerView.adapter = adapter
    }
}
