/*
 * Search-places listener that also receives a float score for each place item.
 */
package app.placesearch;

public interface PlaceScoreListener extends placesearch.SearchPlacesListener {
    void onPlaceScored(PlaceListItem placeItem, float score);
}
