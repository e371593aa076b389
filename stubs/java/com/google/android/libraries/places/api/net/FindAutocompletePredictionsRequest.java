// Stand-in for com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
// (Places SDK, which talks to Google's servers and is replaced here by a client that searches a
// small places file). The stand-in client matches the query only; countries are kept, not used.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

import java.util.Arrays;
import java.util.List;

public final class FindAutocompletePredictionsRequest {

    private final String query;
    private final AutocompleteSessionToken sessionToken;
    private final List<String> countries;

    private FindAutocompletePredictionsRequest(Builder builder) {
        query = builder.query;
        sessionToken = builder.sessionToken;
        countries = builder.countries;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    public AutocompleteSessionToken getSessionToken() {
        return sessionToken;
    }

    public List<String> getCountries() {
        return countries;
    }

    public static final class Builder {
        private String query;
        private AutocompleteSessionToken sessionToken;
        private List<String> countries = Arrays.asList();

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public Builder setCountries(String... countries) {
            this.countries = Arrays.asList(countries);
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
