/*
 * A sort panel view that inflates its layout into itself. Each of its four button actions builds a
 * fresh IncidentSortingClickListener, given this view and a mode, and runs its onClick on this
 * view. The two flags reach the radio buttons only when refreshCheckStates copies them across, so
 * set them before calling it.
 */
package au.gov.pelvedex.velrenix.incident

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.incident2.IncidentSortingClickListener
import au.gov.pelvedex.velrenix.databinding.ViewIncidentListSortBinding
import incidentlist.IncidentListCallBack
import insets.applyInsetMargins

class IncidentListSortingView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * This is declared above init so that the binding already exists when init adds its root.
     */
    val binding: ViewIncidentListSortBinding =
        ViewIncidentListSortBinding.inflateForParent(LayoutInflater.from(context), this)

    var nearestChecked = false
    var recentlyUpdatedChecked = false

    init {
        val view = binding.root
        addView(view)
        view.applyInsetMargins()
    }

    fun refreshCheckStates() = binding.run {
        nearestRadioButton.isChecked = nearestChecked
        recentlyUpdatedRadioButton.isChecked = recentlyUpdatedChecked
    }

    var viewCallBack: IncidentListCallBack? = null

    // The sort panel's buttons, wired by the incident list's sort header.
    fun recentUpdatedBtnOnClicked() =
        IncidentSortingClickListener(this, IncidentSortingClickListener.MODE_SORT_RECENT).onClick(this)

    /**
     * Each call builds a new listener, so nothing carries over between clicks except this view's
     * own fields.
     */
    fun nearestBtnOnClicked() =
        IncidentSortingClickListener(this, IncidentSortingClickListener.MODE_SORT_NEAREST).onClick(this)

    fun cancelBtnOnClicked() =
        IncidentSortingClickListener(this, IncidentSortingClickListener.MODE_SORT_CLOSE).onClick(this)

    /** Any mode outside the three constants is the apply button. */
    fun applyButtonOnClicked() = IncidentSortingClickListener(this, -1).onClick(this)
}
