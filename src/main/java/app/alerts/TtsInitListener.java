/*
 * Text-to-speech initialisation listener that keeps a reference to the driver alert manager and
 * takes no action when initialisation finishes.
 */
package app.alerts;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final DriverAlertManager alertManager;

    public void onInit(int status) {
        // The initialisation status is not used.
    }

    public TtsInitListener(DriverAlertManager alertManager) {
        this.alertManager = alertManager;
    }
}
