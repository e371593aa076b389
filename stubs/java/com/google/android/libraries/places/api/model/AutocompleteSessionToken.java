// Stand-in for com.google.android.libraries.places.api.model.AutocompleteSessionToken (Places SDK,
// which talks to Google's servers and is replaced here by a client that searches a small places
// file). The token is only carried along; the stand-in client does not bill sessions.
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public final class AutocompleteSessionToken {

    private final String token;

    private AutocompleteSessionToken(String token) {
        this.token = token;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }

    @Override
    public String toString() {
        return token;
    }
}
