/*
 * Fills every PlaceListItem method with a fixed blank value, so a list entry can carry nothing but
 * a location. The text getters build a new empty SpannableString on each call instead of returning
 * null, the icon is resource 0, which Android treats as no resource, and getPlaceData builds a
 * fresh SearchPlaceData from two nulls.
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
public final class BlankPlaceItem implements PlaceListItem {

    /**
     * Public and mutable. It is null until set, getLatLng returns it and setLatLng replaces it.
     */
    public LatLng latLng;

    @Nullable @Override public String getPlaceId() {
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

    @NonNull @Override public SearchPlaceData getPlaceData() {
        return new SearchPlaceData(null, null);
    }
}
