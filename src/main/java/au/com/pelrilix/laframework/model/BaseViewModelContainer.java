/*
 * Base result of mapping a response: it stamps its creation time, which stale data checkers
 * compare against, and holds a next page URL read from the JSON field NextPageUrl.
 */
package au.com.pelrilix.laframework.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class BaseViewModelContainer {

    /**
     * Set to the current time when the container is created; setLastUpdatedTime can overwrite it.
     */
    private long mLastUpdatedTime = System.currentTimeMillis();
    @JsonProperty(value = "NextPageUrl")
    private String mNextPageUrl;

    public long getLastUpdatedTime(){
        return mLastUpdatedTime;
    }

    public String getNextPageUrl(){
        return mNextPageUrl;
    }

    public void setLastUpdatedTime(long lastUpdateTime){
        mLastUpdatedTime = lastUpdateTime;
    }

    public void setNextPageUrl(String nextPageUrl){
        mNextPageUrl = nextPageUrl;
    }

    public List<List<? extends BaseViewModel>> getAllViewModels(){
        // Null here; ViewModelContainer overrides it to return its lists.
        return null;
    }

    /**
     * Does nothing here, so a subclass must override it to use the current container.
     */
    public void preMerge(BaseViewModelContainer currentJSONContainer){
        //do nothing
    }

}
