/*
 * Keeps one process-wide set of header name-value pairs that HTTP requests share. After a
 * response, extractHeaders copies each header named in the extract list into the shared map.
 * Later, setRequestPropertiesForConnection writes every stored pair onto a new request, so values
 * the server issued are sent again on following calls. All map access is synchronized on the map
 * itself, while the extract list is replaced by reference without locking.
 */
package au.com.pelrilix.laframework.network;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderManager {

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static HeaderManager mInstance = new HeaderManager();

    /**
     * Empty until set, so extractHeaders copies nothing by default; the caller's list is kept as
     * given and must not be null.
     */
    private List<String> mHeadersToExtractList = new ArrayList<>();

    private final Map<String, String> mHeaderMap = new HashMap<String, String>();

    public static HeaderManager getInstance() {
        return mInstance;
    }

    /**
     * Extracts headers from response based on extractHeadersList
     */
    public void extractHeaders(HttpURLConnection connection) {
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        if (headerFields != null) {
            synchronized (mHeaderMap) {
                for (String header : mHeadersToExtractList) {
                    // Exact-key lookup; a header missing from this response leaves any stored
                    // value unchanged.
                    if (headerFields.containsKey(header)) {
                        // For a repeated header only the last value is kept.
                        String headerValue = connection.getHeaderField(header);
                        mHeaderMap.put(header, headerValue);
                    }
                }
            }
        }
    }

    /**
     * @return header value based on key, if key is not found, empty string will be returned
     */
    public String getHeaderValue(String key) {
        synchronized (mHeaderMap) {
            String headerValue = mHeaderMap.get(key);

            if (headerValue == null) {
                return "";
            }
            return headerValue;
        }
    }

    /**
     * Remove header key value
     */
    public void removeHeaderValue(String key) {
        synchronized (mHeaderMap) {
            mHeaderMap.remove(key);
        }
    }

    /**
     * Set header value based on key, if key is already exists, override will occur
     */
    public void setHeaderValue(String key, String value) {
        synchronized (mHeaderMap) {
            mHeaderMap.put(key, value);
        }
    }

    /**
     * Set extractHeadersList, the headers in the list will be used for extracting appropriate headers in HTTP response
     */
    public void setHeadersToExtractList(List<String> headersToExtractList) {
        mHeadersToExtractList = headersToExtractList;
    }

    /**
     * Set request property for HttpURLConnection
     */
    public void setRequestPropertiesForConnection(HttpURLConnection connection) {
        synchronized (mHeaderMap) {
            // Must run before the connection connects; an existing request property with the same
            // key is replaced.
            for (String key : mHeaderMap.keySet()) {
                connection.setRequestProperty(key, mHeaderMap.get(key));
            }
        }
    }
}
