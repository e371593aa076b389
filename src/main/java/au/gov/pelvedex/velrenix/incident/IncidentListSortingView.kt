package au.gov.pelvedex.velrenix.incident

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import au.gov.pelvedex.velrenix.databinding.ViewIncidentListSortBinding
import incidentlist.IncidentListCallBack
import insets.applyInsetMargins

/**
 * Holds the sort choice in two plain flags; the radio buttons only reflect them after
 * refreshCheckStates is called.
 */
class IncidentListSortingView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val binding: ViewIncidentListSortBinding =
        ViewIncidentListSortBinding.inflate(LayoutInflater.from(context), this)

    var nearestChecked = false
    var recentlyUpdatedChecked = false

    init {
        val view = binding.root
        addView(view)
        view.applyInsetMargins()
    }

    /**
     * Pushes the flags into the radio buttons, so set both flags first, then call this.
     */
    fun refreshCheckStates() = binding.run {
        nearestRadioButton.isChecked = nearestChecked
        recentlyUpdatedRadioButton.isChecked = recentlyUpdatedChecked
    }

    var viewCallBack: IncidentListCallBack? = null
}
