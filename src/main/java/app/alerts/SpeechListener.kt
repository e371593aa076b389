/*
 * Reports speech progress to DriverAlertManager: isRunning is true while speaking, and each
 * finished utterance posts AlertTask type 1 to schedule the next alert.
 */
package app.alerts

import android.speech.tts.UtteranceProgressListener

class SpeechListener(val owner: DriverAlertManager) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {
        owner.isRunning = true
    }

    override fun onDone(utteranceId: String) {
        owner.handler.post(AlertTask(owner, 1))
    }

    override fun onError(utteranceId: String?) {
        owner.isRunning = false
    }
}
