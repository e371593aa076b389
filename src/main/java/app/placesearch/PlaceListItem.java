package app.placesearch;

import android.content.res.Resources;
import android.text.SpannableString;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

/**
 * An entry in the places search list.
 */
public interface PlaceListItem {
    /**
     * Null when the item has no place, as for location-only items.
     */
    @Nullable String getPlaceId();
    /** Returns the text to display for this item. */
    @NonNull String getDisplayText();
    @Nullable android.text.SpannableString getPrimaryText(@NonNull Resources res);
    @Nullable SpannableString getSecondaryText(@NonNull Resources res);
    /**
     * Drawable resource ID; 0 means no icon.
     */
    int getIconImageResource();


    @Nullable LatLng getLatLng();
    /**
     * The location may be null and can be replaced after creation.
     */
    void setLatLng(@Nullable LatLng value);

    @NonNull SearchPlaceData getPlaceData();
}
