/*
 * Runs on DriverAlertManager's main-thread handler as one step of the spoken alert loop. Type 0
 * speaks the incident at the manager's currentIndex, records when it was read, posts a silent
 * notification when in driver-and-passenger mode, and advances the index. Any other type clears
 * the running flag and asks the manager to schedule the next incident after one second.
 * SpeechListener posts that second type when an utterance finishes, so speaking and scheduling
 * alternate.
 */
package app.alerts

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.speech.tts.TextToSpeech
import androidx.core.app.NotificationCompat
import driving.DriverAlertState
import notification.NotificationChannels

class AlertTask(
    val owner: DriverAlertManager,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> { // Speak
                // Relies on scheduleNext having checked currentIndex < queue.size before posting
                // this task.
                val current = owner.queue[owner.currentIndex]
                val item = current.item

                // Recording the read time and the item's lastUpdatedTime lets scheduleNext skip
                // this incident for an hour unless it is updated.
                owner.spokenTimes[current.item.id] = ReadIncidentData(
                    System.currentTimeMillis(),

                    current.item.lastUpdatedTime
                )

                // QUEUE_ADD appends to any speech in progress, and the item id as utterance id is
                // what SpeechListener receives back.
                owner.alertPlayer.speak(owner.formatter.describe(item), TextToSpeech.QUEUE_ADD, null, item.id)

                if (owner.state == DriverAlertState.STATE_DRIVER_PASSENGER_ALERT_ON) {
                    val notifier = owner.notifier
                    val context = notifier.context
                    val title = "incident ${item.id}"
                    val text = notifier.formatter.describe(item)
                    if (notifier.notificationManager == null) {
                        // The manager is looked up once and cached on the notifier for later
                        // alerts.
                        notifier.notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                    }
                    val builder: NotificationCompat.Builder
                    if (Build.VERSION.SDK_INT >= 26) {
                        // From API 26 a notification needs a channel, so the channel is built and
                        // registered only when getChannel finds none.
                        if (notifier.notificationManager?.let { NotificationChannels.getChannel(it) } == null) {
                            NotificationChannels.prepareChannel()
                            val channel: NotificationChannel = NotificationChannels.createChannel()
                            NotificationChannels.configureChannel(channel)
                            NotificationChannels.finishChannelSetup(channel)
                            channel.vibrationPattern = longArrayOf(0L)
                            notifier.notificationManager?.createNotificationChannel(channel)
                        }
                        builder = NotificationCompat.Builder(context, "live_traffic_channel1")
                        val pendingIntent = PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
                        builder.setContentTitle(title).setSmallIcon(android.R.drawable.ic_popup_reminder)
                            .setContentText(text).setDefaults(Notification.DEFAULT_LIGHTS).setVibrate(longArrayOf(0L)).setAutoCancel(true)
                            .setContentIntent(pendingIntent).setTicker(title)
                    } else {
                        builder = NotificationCompat.Builder(context)
                        val pendingIntent = PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
                        builder.setContentTitle(title).setSmallIcon(android.R.drawable.ic_popup_reminder)
                            .setContentText(text).setDefaults(Notification.DEFAULT_LIGHTS).setVibrate(longArrayOf(0L)).setAutoCancel(true)
                            .setContentIntent(pendingIntent).setTicker(title)
                    }
                    val notification: Notification = builder.build()
                    notifier.notificationManager?.notify(notifier.notificationId, notification)
                    // Incrementing the id gives each alert its own notification instead of
                    // replacing the last one.
                    notifier.notificationId++
                }

                // Advancing here makes the next scheduleNext start after the incident just spoken.
                owner.currentIndex++
            }
            else -> { // Schedule Next
                owner.isRunning = false
                owner.scheduleNext(1000)
            }
        }
    }
}
