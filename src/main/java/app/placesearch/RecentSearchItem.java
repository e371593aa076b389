/*
 * Behaves the same as BlankPlaceItem: no place ID, empty display text, icon resource 0, and a
 * public location field as its only state.
 */
package app.placesearch;

import android.content.res.Resources;
import android.text.SpannableString;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

/**
 * A {@link PlaceListItem} with empty texts, no icon and no place ID; it only holds a location.
 */
public final class RecentSearchItem implements PlaceListItem {

    /**
     * Starts null; getLatLng returns it and setLatLng overwrites it, null included.
     */
    public LatLng latLng;

    @Nullable
    @Override public String getPlaceId() {
        return null;
    }

    @NonNull @Override public String getDisplayText() {
        return "";
    }

    @Nullable @Override public SpannableString getPrimaryText(@NonNull Resources res) {
        return new SpannableString("");
    }

    @Nullable @Override public SpannableString getSecondaryText(@NonNull Resources res) {
        return new SpannableString("");
    }

    @Override public int getIconImageResource() {
        return 0;
    }

    @Nullable @Override public LatLng getLatLng() {
        return latLng;
    }

    @Override public void setLatLng(@Nullable LatLng latLng) {
        this.latLng = latLng;
    }

    /**
     * Builds a new SearchPlaceData with both arguments null on every call, so two calls never
     * share an instance.
     */
    @NonNull @Override public SearchPlaceData getPlaceData() {
        return new SearchPlaceData(null, null);
    }
}
