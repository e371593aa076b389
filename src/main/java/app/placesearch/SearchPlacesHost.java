package app.placesearch;

/**
 * Notified when loading place details fails.
 */
public interface SearchPlacesHost {

    /**
     * Called when a details lookup fails; no error detail is passed.
     */
    void getPlaceDetailsFailed();

}
