package maps.event;

/**
 * Delivers the map controller once it is available.
 */
public interface ValueCallback {

    void onResult(MapController controller);
}
