/*
 * Holds a next page URL read from the JSON field NextPageUrl by Jackson.
 */
package au.com.pelrilix.laframework.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BaseJSONContainer {

    @JsonProperty(value = "NextPageUrl")
    private String mNextPageUrl;

    public String getNextPageUrl() {
        return mNextPageUrl;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.mNextPageUrl = nextPageUrl;
    }
}
