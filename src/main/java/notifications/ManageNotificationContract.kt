/*
 * The view side of manage notifications; loader visibility, messages and button text arrive as
 * View constants or resource ids.
 */
package notifications

import au.gov.pelvedex.velrenix.network.pushnotification.data.Schedule

/** The manage notifications view as its presenter and launcher see it. */
interface ManageNotificationContract {
    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun setLoaderVisibility(visibility: Int)

    /** Connects the buttons and the switch to the presenter, once its first state is set. */
    fun bindListeners()

    fun showMessage(messageRes: Int)

    /** Opens the schedule editor for [schedule], or for a new schedule when null. */
    fun showScheduleDetail(schedule: Schedule?)

    fun refreshView()

    fun setActionButtonText(textRes: Int)
}
