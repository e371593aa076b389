/*
 * Describes one HTTP request for the dispatcher: a method code, a base URL and path, sorted query
 * and body parameters, custom headers, and settings such as the mapper, time-to-live strategy,
 * flush and pagination flags. Callers fill it through the add and set methods, then call execute
 * or executeAsync, which hand the command itself to a CommandDispatcher. The full URL and body
 * text built here define equality, so commands built in any order from the same values compare
 * equal.
 */
package au.com.pelrilix.laframework.command;

import au.com.pelrilix.laframework.mapper.BaseMapper;
import au.com.pelrilix.laframework.model.BaseViewModelContainer;
import au.com.pelrilix.laframework.result.BaseCommandResult;
import au.com.pelrilix.laframework.result.CommandSuccessResult;
import au.com.pelrilix.laframework.timetolive.TimeToLiveStrategy;
import au.com.pelrilix.laframework.util.system.DebugUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * represents a REST command that needs to be executed.
 */
public class RESTCommand {

    /**
     * Codes held in mMethodType and compared by equals; an int field starts at zero, so a command
     * whose method type is never set carries METHOD_GET.
     */
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;
    public static final int METHOD_PUT = 2;
    public static final int METHOD_DELETE = 3;
    public static final int METHOD_PATCH = 4;

    private static final String TAG = RESTCommand.class.getSimpleName();

    private String mBaseUrl;
    private Map<String, String> mBodyParameters;
    private CommandCallback mCommandCallback;
    private CommandDispatcher mCommandDispatcher;
    private Map<String, String> mCustomHeaders;
    private boolean mFlushData;
    private boolean mIsPaginating;
    private BaseMapper mMapper;
    /**
     * Not checked against the METHOD_ constants, so any int is accepted.
     */
    private int mMethodType;
    /**
     * A TreeMap keeps names sorted, so getQueryString emits them in name order whatever the order
     * of addQueryParameter calls; it is created eagerly, unlike the body and header maps, which
     * stay null until first use.
     */
    private Map<String, String> mQueryParameters = new TreeMap<String, String>();
    private TimeToLiveStrategy mTimeToLiveStrategy;
    private String mUrl;
    /**
     * Defaults to true and is read through shouldAddGlobalHeader.
     */
    private boolean addGlobalHeader = true;
    private int mActionId;

    /**
     * creates a REST command that has the given action id
     */
    public RESTCommand(int actionId) {
        mActionId = actionId;
    }

    public void addBodyParameter(String name, String value) {
        // Created on first use, so getBodyParameters and getBodyString can tell that no body was
        // ever given; a TreeMap keeps names sorted like the query map.
        if (mBodyParameters == null) {
            mBodyParameters = new TreeMap<String, String>();
        }
        // A repeated name replaces the earlier value.
        mBodyParameters.put(name, value);
    }

    public void addCustomHeader(String name, String value) {
        // Stays null until the first header is added, and getCustomHeaders returns that null.
        if (mCustomHeaders == null) {
            mCustomHeaders = new HashMap<String, String>();
        }
        mCustomHeaders.put(name, value);
    }

    public void addQueryParameter(String name, String value) {
        mQueryParameters.put(name, value);
    }

    /**
     * two commands are considered the same, if they have same method type, URLs and request body
     * parameters
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) { // comparing to self
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        RESTCommand otherCommand = (RESTCommand) other;
        // Compares the rendered URL, query string included, and the body text, so parameter
        // insertion order does not matter; callback, mapper, headers and action id play no part.
        return this.mMethodType == otherCommand.mMethodType
                && this.getFullUrl().equals(otherCommand.getFullUrl())
                && this.getBodyString().equals(otherCommand.getBodyString());
    }

    /**
     * executes command immediately
     */
    public void execute() {
        if (mCommandDispatcher == null) {
            // Falls back to the dispatcher from CommandDispatcher.getInstance() and keeps it, so
            // one given to setCommandDispatcher beforehand takes precedence.
            mCommandDispatcher = CommandDispatcher.getInstance();
        }
        mCommandDispatcher.dispatch(this);
    }

    /**
     * executes command asynchronously
     */
    public void executeAsync() {
        if (mCommandDispatcher == null) {
            mCommandDispatcher = CommandDispatcher.getInstance();
        }
        mCommandDispatcher.dispatchAsync(this);
    }

    /**
     * gets the action id that identifies the command
     */
    public int getActionId() {
        return mActionId;
    }

    /**
     * gets base URL, example: https://www.site.example; the system property velrenix.server,
     * when set, replaces every command's base URL (to point the app at a test server).
     */
    public String getBaseUrl() {
        return System.getProperty("velrenix.server", mBaseUrl);
    }

    public Map<String, String> getBodyParameters() {
        if (mBodyParameters == null) {
            return null;
        } else {
            // A read-only view, so changes must go through addBodyParameter.
            return Collections.unmodifiableMap(mBodyParameters);
        }
    }

    public String getBodyString() {
        JSONObject json = new JSONObject();
        try {
            // With no body parameters this yields an empty string rather than an empty JSON
            // object; one parameter a=1 yields JSON text such as {"a":"1"}.
            if (mBodyParameters == null) {
                return "";
            }
            for (String name : mBodyParameters.keySet()) {
                json.put(name, mBodyParameters.get(name));
            }
        } catch (JSONException e) {
            // The exception is only logged, and the JSON built so far is still returned.
            DebugUtil.BELogE(TAG, e);
        }
        return json.toString();
    }

    public CommandCallback getCommandCallback() {
        return this.mCommandCallback;
    }

    public CommandDispatcher getCommandDispatcher() {
        return mCommandDispatcher;
    }

    public Map<String, String> getCustomHeaders() {
        // Returns the live map, so changes to it reach this command.
        return mCustomHeaders;
    }

    /**
     * get full URL
     */
    public String getFullUrl() {
        return getBaseUrl() + getUrl() + getQueryString();
    }

    public BaseMapper getMapper() {
        return mMapper;
    }

    /**
     * gets method type of the command
     */
    public int getMethodType() {
        return this.mMethodType;
    }

    public Map<String, String> getQueryParameters() {
        return Collections.unmodifiableMap(mQueryParameters);
    }

    public String getQueryString() {
        try {
            StringBuilder sb = new StringBuilder();
            // For names b and a added in that order the TreeMap yields a first: that pass appends
            // "?" and, as the length is then 1, no "&"; the pass for b appends "&", giving
            // ?a=1&b=2. Names and values are form-encoded as UTF-8, so a space becomes +.
            for (String name : mQueryParameters.keySet()) {
                if (sb.length() == 0) {
                    sb.append("?");
                }
                if (sb.length() != 1) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(name, "UTF-8"));
                sb.append("=");
                sb.append(URLEncoder.encode(mQueryParameters.get(name), "UTF-8"));
            }
            // With no query parameters this is an empty string, so getFullUrl adds nothing.
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            DebugUtil.BELogE(TAG, "Creating Query string failed", e);
        }
        return null;
    }

    public TimeToLiveStrategy getTimeToLiveStrategy() {
        return mTimeToLiveStrategy;
    }

    /**
     * gets URL of the command, appended to the base URL.
     */
    public String getUrl() {
        return mUrl;
    }

    @Override
    public int hashCode() {
        // Hashes only the full URL; equal commands share that URL, so this stays consistent with
        // equals, while commands differing only in method or body share a hash.
        return getFullUrl().hashCode();
    }

    public boolean isFlushData() {
        return mFlushData;
    }

    public boolean isPaginating() {
        return mIsPaginating;
    }

    public void setActionId(int actionId) {
        mActionId = actionId;
    }

    public void setAddGlobalHeader(boolean should) {
        this.addGlobalHeader = should;
    }

    public void setBaseUrl(String baseUrl) {
        this.mBaseUrl = baseUrl;
    }

    public void setCommandCallback(CommandCallback callback) {
        this.mCommandCallback = callback;
    }

    public void setCommandDispatcher(CommandDispatcher dispatcher) {
        this.mCommandDispatcher = dispatcher;
    }

    public void setFlushData(boolean shouldFlush) {
        this.mFlushData = shouldFlush;
    }

    public void setIsPaginating(boolean isPaginating) {
        this.mIsPaginating = isPaginating;
    }

    public void setMapper(BaseMapper mapper) {
        this.mMapper = mapper;
    }

    public void setMethodType(int methodType) {
        this.mMethodType = methodType;
    }

    public void setTimeToLiveStrategy(TimeToLiveStrategy strategy) {
        this.mTimeToLiveStrategy = strategy;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public boolean shouldAddGlobalHeader() {
        return this.addGlobalHeader;
    }

    public boolean needToCheckSession() {
        // Returns true unconditionally here; a subclass can override it.
        return true;
    }

    /**
     * a class that implements {@link CommandCallback} would be notified with success or failure.
     */
    public interface CommandCallback {

        /**
         * this is called if the command has failed.
         */
        void didFail(RESTCommand command, BaseViewModelContainer viewModel,
                     BaseCommandResult commandResult);

        /**
         * this is called if the command has succeeded.
         */
        void didSucceed(RESTCommand command, CommandSuccessResult successResult);

    }

}
