// Stand-in for com.google.android.libraries.places.api.Places (Places SDK). The real SDK talks to
// Google's servers, and the only version to be had (6.x) lacks Places.initialize; this one hands out
// a PlacesClient that searches a small places file (stub-places.json on the class path).
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static boolean initialized;

    private Places() {
    }

    /** The API key is not used: nothing leaves this machine. */
    public static synchronized void initialize(Context context, String apiKey) {
        // Null or empty keys are accepted here, unlike the SDK, which rejects them.
        initialized = true;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient();
    }
}
