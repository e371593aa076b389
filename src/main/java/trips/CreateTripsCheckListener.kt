package trips

import android.widget.CompoundButton

import au.gov.pelvedex.velrenix.trips.CreateTripsView

class CreateTripsCheckListener(
    private val view: CreateTripsView,
    private val action: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Flips the stored flag instead of reading isChecked: action 0 drives highwaysEnabled,
        // any other value tollsEnabled.
        if (action == 0) {
            view.presenter.highwaysEnabled = !view.presenter.highwaysEnabled
        } else {
            view.presenter.tollsEnabled = !view.presenter.tollsEnabled
        }
    }
}
