/*
 * Splits channel setup into steps: look up the existing channel, create one with high importance,
 * then set its description and vibration; a channel takes effect only once registered with the
 * manager.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The notification channel of the driver alerts (API 26 and above), in the steps AlertTask takes.
 */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannels {
    const val CHANNEL_ID = "live_traffic_channel1"

    /**
     * Null until a channel with this id has been registered.
     */
    fun getChannel(manager: NotificationManager): NotificationChannel? = manager.getNotificationChannel(CHANNEL_ID)

    /** Nothing to prepare before the channel is built. */
    fun prepareChannel() {}

    /**
     * Keep the id fixed: a changed id creates a separate channel.
     */
    fun createChannel() = NotificationChannel(CHANNEL_ID, "Driver alerts", NotificationManager.IMPORTANCE_HIGH)

    fun configureChannel(channel: NotificationChannel) {
        channel.description = "Incidents ahead read aloud while driving"
    }

    fun finishChannelSetup(channel: NotificationChannel) {
        channel.enableVibration(true)
    }
}
