// Stand-in for com.google.android.libraries.places.api.model.Place (Places SDK). The real SDK talks to
// Google's servers, and the only version to be had (6.x) lacks the classic getters and the
// Place.Field / Place.Type values the app calls; the stand-in client fills in the fields asked for.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    public enum Field {
        ID,
        NAME,
        ADDRESS,
        LAT_LNG,
        ADDRESS_COMPONENTS,
    }

    /** Address component types; AddressComponent.getTypes() holds their lower-case names. */
    public enum Type {
        STREET_NUMBER,
        ROUTE,
        SUBLOCALITY,
        LOCALITY,
        ADMINISTRATIVE_AREA_LEVEL_1,
        COUNTRY,
        POSTAL_CODE,
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final AddressComponents addressComponents;

    public Place(String id, String name, String address, LatLng latLng, AddressComponents addressComponents) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.addressComponents = addressComponents;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }
}
