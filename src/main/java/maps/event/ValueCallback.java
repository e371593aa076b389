/*
 * Declares one callback that hands a GoogleMap instance to its implementer.
 */
package maps.event;

import com.google.android.gms.maps.GoogleMap;

public interface ValueCallback {

    void onResult(GoogleMap controller);
}
